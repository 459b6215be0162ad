package app.support

import android.content.ComponentCallbacks
import android.content.Context
import android.net.Uri
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.EdgeEffect
import app.image.save.NativeBridge
/* Library internals that nothing in the app calls (Kotlin compiler, Coil, kotlinx.serialization, concurrent-futures, mediation adapters); their libraries are not in the build.
import bundles.BundleApi34
import classmap.JavaClassMapper
import com.bumptech.glide.d_2
*/
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
/*
import common.BitmapUtils
import components.PaidEventHandler
import config.Params
import config.ParamsBuilder
import database.DatabaseHolder
import descriptors.fqNameSafe
import dimensions.toPx
import encoding.Encoder
import futures.AdaptiveBannerAd
import futures.AsyncResolver
import futures.CompleterScope
import futures.CompleterState
import graphics.isHardware
import holder.SavedFileCallback
import jvm.InternalClassName
import keywords.CollapsibleBannerAd
*/
import kotlinx.coroutines.Deferred
/*
import mapping.computeInternalName
import model.RenderParams
import names.Name
import overscroll.EdgeEffectApi31
import overscroll.EdgeEffectLegacy
import params.ParamRef
import params.ParamsHolder
import params.ParamsTemplate
import parcel.ParcelableType
import resources.CloseableResource
import serial.Serializer
import serialization.DefaultKeySerializer
import serialization.LanguageClickListener
import serialization.NullableSerializer
import sizing.ScaleMode
import sizing.ScaleSpec
import transition.ChildTranslationProvider
import typemapping.TypeMappingConfig
*/
import java.util.Collections
import org.koin.android.ext.android.getKoinScope
import org.koin.core.scope.Scope
import kotlin.math.roundToInt
/*
import sg.bigo.ads.api.AdError as BigoAdError
*/

/**
 * Base type whose children are measured by their vertical translation. The label is supplied by
 * each concrete subclass.
 */
abstract class CommonUtils {
    @JvmField
    val kind: Int = 19

/*
    /**
     * Reports only translationY, so horizontal translation of the child never affects the result.
     */
    override fun getChildTranslation(
        parent: ViewGroup,
        child: View
    ): Float {
        return child.translationY
    }
*/

    companion object {
/*
        @JvmStatic
        fun getOrCreateHolder(refHolder: SavedFileCallback, sqLiteDatabase: SQLiteDatabase): DatabaseHolder {
            var holder = refHolder.holder as DatabaseHolder?
            if (holder == null || holder.database != sqLiteDatabase) {
                holder = DatabaseHolder(sqLiteDatabase)
                refHolder.holder = holder
            }
            return holder
        }
*/

        /**
         * Either flag set to TRUE is enough. Unset or FALSE tags on both do not count as
         * child-directed.
         */
        @JvmStatic
        fun isChildDirected(): Boolean {
            val configuration = MobileAds.getRequestConfiguration()
            return configuration.tagForChildDirectedTreatment == RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE
                    || configuration.tagForUnderAgeOfConsent == RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE
        }

        @JvmStatic
        fun pangleMediationError(errorCode: Int, errorMessage: String): AdError {
            return AdError(errorCode, errorMessage, "com.google.ads.mediation.pangle")
        }

        /**
         * Fixed code 103 in the mediation adapter's domain. It is used when the request
         * configuration marks the user as a child.
         */
        @JvmStatic
        fun childUserError(): AdError {
            return AdError(
                103,
                "MobileAds.getRequestConfiguration() indicates the user is a child. Pangle SDK V71 or higher does not support child users.",
                "com.google.ads.mediation.pangle"
            )
        }

        /**
         * Same shape as pangleMediationError, but the domain marks the error as coming from the
         * SDK rather than the adapter.
         */
        @JvmStatic
        fun pangleSdkError(errorCode: Int, errorMessage: String): AdError {
            return AdError(errorCode, errorMessage, "com.pangle.ads")
        }

/*
        // Maps Bigo error codes onto the mediation error codes; unknown codes become 0.
        @JvmStatic
        fun fromBigoError(error: BigoAdError?): AdError {
            // A null error still yields an AdError, with code 0 and an empty domain, so callers
            // never receive null.
            if (error == null) {
                return AdError(0, "null error msg", "")
            }
            val code = when (error.code) {
                1000, 1002, 1005, 1006 -> 0
                1001 -> 1
                1003 -> 2
                1004 -> 3
                else -> 0
            }
            return AdError(code, error.message, "")
        }
*/

        @JvmStatic
        fun z(context: Context): NativeBridge = NativeBridge.getInstance(context)

        // The names the callers use for z.
        @JvmStatic fun getPreferencesHelper(context: Context): NativeBridge = z(context)
        @JvmStatic fun getPrefs(context: Context): NativeBridge = z(context)
        @JvmStatic fun getAppPrefs(context: Context): NativeBridge = z(context)
        @JvmStatic fun initPrefs(context: Context): NativeBridge = z(context)
        @JvmStatic fun prepare(context: Context): NativeBridge = z(context)

        /** The Koin scope of an Android component (activity, fragment, service). */
        @JvmStatic
        @OptIn(org.koin.core.annotation.KoinInternalApi::class)
        fun getScope(callbacks: ComponentCallbacks): Scope = callbacks.getKoinScope()

        /** A file path for [uri]: its own path for file Uris, else the media store's data column. */
        @JvmStatic
        fun getPath(context: Context, uri: Uri): String? {
            if (uri.scheme == null || uri.scheme == "file") return uri.path
            context.contentResolver.query(uri, arrayOf("_data"), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val column = cursor.getColumnIndex("_data")
                    if (column >= 0 && !cursor.isNull(column)) return cursor.getString(column)
                }
            }
            return uri.toString()
        }


/*
        /**
         * Keywords, and names with any character besides letters, digits or '_', are wrapped in
         * backticks, e.g. "fun" becomes "`fun`" and "my-name" becomes "`my-name`". Letters and
         * digits include non-ASCII ones.
         */
        @JvmStatic
        fun Name.quoteIfNeeded(): String {
            val text = asString()
            if (!CollapsibleBannerAd.keywords.contains(text) &&
                text.all { Character.isLetterOrDigit(it) || it == '_' }
            ) {
                return asString()
            }
            return "`" + asString() + "`"
        }

        /**
         * Each segment is quoted on its own and joined with dots, e.g. [a, fun] gives "a.`fun`".
         */
        @JvmStatic
        fun renderFqName(internalFqName: List<Name>) = buildString {
            for (name in internalFqName) {
                if (isNotEmpty()) append(".")
                append(name.quoteIfNeeded())
            }
        }
*/

        /**
         * Returns null unless both strings carry their prefix. With prefixes
         * "kotlin.collections.", lower "kotlin.collections.List<T>" and upper
         * "kotlin.collections.List<T>?", the result is foldedPrefix + "List<T>!". Equal remainders
         * give no "!".
         */
        @JvmStatic
        inline fun foldFlexibleType(
            lowerRendered: String,
            lowerPrefix: String,
            upperRendered: String,
            upperPrefix: String,
            foldedPrefix: String,
        ): String? {
            if (!lowerRendered.startsWith(lowerPrefix) || !upperRendered.startsWith(upperPrefix)) {
                return null
            }
            val simpleLower = lowerRendered.substring(lowerPrefix.length)
            val simpleUpper = upperRendered.substring(upperPrefix.length)
            val simple = foldedPrefix + simpleLower
            return when {
                simpleLower == simpleUpper -> simple
                isNullableOf(simpleLower, simpleUpper) -> "$simple!"
                else -> null
            }
        }

/*
        /**
         * A mapped class id takes precedence. Only unmapped classes get their internal name
         * computed with the default mapping config. The member name is appended after a dot.
         */
        @JvmStatic
        fun getInternalMemberName(classDescriptor: RenderParams, name: String): String {
            val classId = JavaClassMapper.mapToClassId(classDescriptor.fqNameSafe.toUnsafe())
            val internalName = if (classId != null) {
                InternalClassName.byClassId(classId).internalName
            } else {
                computeInternalName(classDescriptor, TypeMappingConfig.DEFAULT)
            }
            return "$internalName.$name"
        }
*/


        /**
         * Step must be positive, or this throws. Its sign is taken from the range's direction,
         * e.g. stepOf(0..10, 4) gives 0, 4, 8.
         */
        @JvmStatic
        fun stepOf(range: IntRange, step: Int): IntProgression {
            if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.")
            return IntProgression.fromClosedRange(range.first, range.last, if (range.step > 0) step else -step)
        }

        /**
         * Accepts upper as lower with '?' marks added, e.g. "String" and "String?", or lower
         * wrapped in parentheses plus '?', e.g. "(A) -> B" and "((A) -> B)?".
         */
        @JvmStatic
        fun isNullableOf(lower: String, upper: String): Boolean =
            lower == upper.replace("?", "") ||
                    upper.contains("?") && lower + "?" == upper ||
                    "($lower)?" == upper


        @JvmStatic
        fun rangeOrEmpty(from: Int, to: Int): IntRange {
            // to is exclusive, e.g. (2, 5) gives 2..4. Int.MIN_VALUE is special-cased because to -
            // 1 would wrap around to Int.MAX_VALUE.
            if (to <= Int.MIN_VALUE) return IntRange.EMPTY else return IntRange(from, to - 1)
        }

/*
        @JvmStatic
        fun createSerializerAdapter(serializer: Serializer): LanguageClickListener {
            return LanguageClickListener(DefaultKeySerializer, serializer, 1)
        }

        @JvmStatic
        fun asListenableFuture(deferred: Deferred<*>): AdaptiveBannerAd {
            val resolver: AsyncResolver = PaidEventHandler(9, deferred, "Deferred.asListenableFuture")

            return toListenableFuture(resolver)
        }

        /**
         * Scope state and future are wired up before the resolver runs, so it can complete the
         * future through the scope during attachCompleter.
         */
        @JvmStatic
        fun toListenableFuture(resolver: AsyncResolver): AdaptiveBannerAd {
            val scope = CompleterScope()
            scope.state = CompleterState()
            val future = AdaptiveBannerAd(scope)
            scope.future = future
            // The resolver's class is the default tag. A non-null value returned by
            // attachCompleter replaces it.
            scope.tag = resolver.javaClass
            try {
                val resolvedValue = resolver.attachCompleter(scope)
                if (resolvedValue != null) {
                    scope.tag = resolvedValue
                }
            } catch (th: Exception) {
                // An Exception from the resolver fails the returned future instead of propagating.
                // Other Throwables still reach the caller.
                future.completer.setException(th)
            }
            return future
        }


        @JvmStatic
        fun buildParams(holder: ParamsHolder, name: String, params: ParamsTemplate, level: Int): Params {
            val builder = ParamsBuilder()
            builder.name = BitmapUtils.withPrefix(name, params.prefix)
            builder.category = params.category
            builder.type = params.type
            // The fallback is used only when holder.value() is null. It then needs at least one
            // item, with the first being a ParamRef, or it throws.
            builder.setSummary(holder.value() ?: params.format((holder.items[0] as ParamRef).name).toString())
            builder.level = level
            builder.ensureAll()
            return builder.create()
        }

        // Closes the resource; a failure while closing is attached to the original cause if there is one.
        @JvmStatic
        fun closeFinally(resource: CloseableResource?, cause: Throwable?) {
            if (resource != null) {
                // With no pending cause, a failure from close propagates to the caller. A null
                // resource is ignored.
                if (cause == null) {
                    resource.close()
                } else {
                    try {
                        resource.close()
                    } catch (closeException: Throwable) {
                        cause.addSuppressed(closeException)
                    }
                }
            }
        }

        /**
         * Already-nullable serializers are returned as they are, so they are never wrapped twice.
         */
        @JvmStatic
        fun asNullable(serializer: Serializer): Serializer {
            return if (serializer.descriptor.isNullable) serializer
 else NullableSerializer(serializer)
        }
*/
        
        @JvmStatic
        fun coerceAtLeastLong(value: Long, minimumValue: Long): Long = if (value < minimumValue) minimumValue else value
        /**
         * Range is 0..maximumValue, e.g. (15, 10) gives 10 and (-3, 10) gives 0. A negative
         * maximum throws.
         */
        @JvmStatic
        fun coerceInInt(value: Int, maximumValue: Int): Int {
            if (maximumValue < 0) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum 0.")
            return when {
                value < 0 -> 0
                value > maximumValue -> maximumValue
                else -> value
            }
        }
        /**
         * Equal bounds are allowed and pin the result. A minimum above the maximum throws.
         */
        @JvmStatic
        fun coerceInLong(value: Long, minimumValue: Long, maximumValue: Long): Long {
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            return when {
                value < minimumValue -> minimumValue
                value > maximumValue -> maximumValue
                else -> value
            }
        }
        @JvmStatic
        fun currentThreadId(): Long = Thread.currentThread().id

/*
        @JvmStatic
        fun drawableToBitmap(
            drawable: Drawable,
            config: Bitmap.Config?,
            targetSize: ScaleSpec,
            scaleType: ScaleMode,
            relaxed: Boolean,
        ): Bitmap {
            if (drawable is BitmapDrawable) {
                val sourceBitmap = drawable.bitmap
                // A null or hardware config is replaced by ARGB_8888, because a software Canvas
                // cannot draw into a hardware bitmap.
                val expectedConfig = if (config == null || config.isHardware) {
                    Bitmap.Config.ARGB_8888
                } else {
                    config
                }

                // The source bitmap is returned as is only when its config already matches. When
                // relaxed is true, size is ignored; otherwise the computed factor must be exactly
                // 1.0.
                if (sourceBitmap.config == expectedConfig) {
                    if (relaxed) {
                        return sourceBitmap
                    }
                    val inputWidth = sourceBitmap.width
                    val inputHeight = sourceBitmap.height
                    // ORIGINAL keeps the bitmap's own size instead of converting the target to
                    // pixels.
                    val requestedWidth = if (targetSize == ScaleSpec.ORIGINAL) sourceBitmap.width else
                        targetSize.width.toPx(scaleType)
                    val requestedHeight = if (targetSize == ScaleSpec.ORIGINAL) sourceBitmap.height else
                        targetSize.height.toPx(scaleType)
                    val scale = d_2.o(inputWidth, inputHeight, requestedWidth, requestedHeight, scaleType)
                    if (scale == 1.0) {
                        return sourceBitmap
                    }
                }
            }

            val clone = drawable.mutate()
            // Sizes that are unknown or not positive fall back to 512 pixels.
            val baseWidth = ((clone as? BitmapDrawable)?.bitmap?.width ?: clone.intrinsicWidth).takeIf { it > 0 } ?: 512
            val baseHeight = ((clone as? BitmapDrawable)?.bitmap?.height ?: clone.intrinsicHeight).takeIf { it > 0 } ?: 512
            val requestedWidth = if (targetSize == ScaleSpec.ORIGINAL) baseWidth else
                targetSize.width.toPx(scaleType)
            val requestedHeight = if (targetSize == ScaleSpec.ORIGINAL) baseHeight else
                targetSize.height.toPx(scaleType)
            val scale = d_2.o(baseWidth, baseHeight, requestedWidth, requestedHeight, scaleType)

            // Output size is the base size times the factor, rounded, e.g. 512 x 256 at 0.5 gives
            // 256 x 128.
            val scaledWidth = (baseWidth * scale).roundToInt()
            val scaledHeight = (scale * baseHeight).roundToInt()
            val outputBitmap = Bitmap.createBitmap(
                scaledWidth,
                scaledHeight,
                if (config == null || config.isHardware) Bitmap.Config.ARGB_8888 else config
            )
            // The current bounds are saved so they can be restored after drawing at the output
            // size.
            val bounds = clone.bounds
            val l = bounds.left
            val t = bounds.top
            val r = bounds.right
            val b = bounds.bottom
            clone.setBounds(0, 0, scaledWidth, scaledHeight)
            clone.draw(Canvas(outputBitmap))
            clone.setBounds(l, t, r, b)
            return outputBitmap
        }
*/

        @JvmStatic
        inline fun checkToIndex(toIndex: Int, size: Int) {
            // toIndex equal to size is allowed, because it is an exclusive end.
            if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }

        // True when both are equal, or when current is wrapped in one outer pair of parentheses around other.
        @JvmStatic
        fun defaultValueEquals(current: String, other: String?): Boolean {
            if (current == other) {
                return true
            }
            // Only one outer pair is removed and the rest is trimmed. "( 42 )" matches "42", but
            // "((42))" does not.
            if (current.length != 0) {
                var depth = 0
                for ((index, c) in current.withIndex()) {
                    if (index == 0 && c != '(') {
                        return false
                    }
                    if (c == '(') {
                        depth++
                    } else if (c == ')') {
                        depth--
                        if (depth == 0 && index != current.length - 1) {
                            return false
                        }
                    }
                }
                if (depth == 0) {
                    return current.substring(1, current.length - 1).trim() == other
                }
                // Unbalanced text such as "((42)" never matches.
                return false
            }
            return false
        }

        /**
         * Looked up by reflection, so platforms without the class or method yield an empty set.
         * Any failure, or any non-IntArray element, also yields an empty set.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun loadEmojiConsistencySet(): Set<IntArray> {
            try {
                val clazz = Class.forName("android.text.EmojiConsistency")
                val method = clazz.getMethod("getEmojiConsistencySet")
                val result = method.invoke(null)
                return if (result != null) {
                    val castResult = result as Set<*>
                    if (castResult.all { it is IntArray }) castResult as Set<IntArray> else Collections.emptySet()
                } else {
                    Collections.emptySet()
                }
            } catch (ignored: Throwable) {

            }
            return Collections.emptySet()
        }

/*
        /**
         * A nullable serializer handles null itself. For the others, null is written with
         * encodeNull.
         */
        @JvmStatic
        fun Encoder.encodeNullable(serializer: Serializer, value: Any?) {
            if (serializer.descriptor.isNullable) {
                encodeSerializableValue(serializer, value)
            } else {
                if (value == null) encodeNull() else encodeSerializableValue(serializer, value)
            }
        }
*/

        /**
         * A non-empty collection puts each element on its own line, indented four spaces and
         * separated by commas, followed by "},". An empty collection gives " }".
         */
        @JvmStatic
        fun joinCollection(collection: Collection<*>): String =
            if (collection.isNotEmpty()) collection.joinToString(",\n", prefix = "\n", postfix = "\n")
                .prependIndent() + "},"
            else " }"

/*
        @JvmStatic
        fun getParcelableCompat(bundle: Bundle, key: String): Any? {
            // Below API 34 the untyped getter is used, and any value that is not a ParcelableType
            // is returned as null.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                BundleApi34.getParcelable(bundle, key)
            } else {
                @Suppress("DEPRECATION")
                val parcelable = bundle.getParcelable<Parcelable>(key)
                if (ParcelableType::class.java.isInstance(parcelable)) parcelable else null
            }
        }

        @JvmStatic
        fun onPullDistance(
            edgeEffect: EdgeEffect,
            deltaDistance: Float,
            overscrollFraction: Float
        ): Float =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From API 31 the platform reports how much of the pull it consumed.
                EdgeEffectApi31.onPullDistance(
                    edgeEffect,
                    deltaDistance,
                    overscrollFraction
                )
            } else {
                EdgeEffectLegacy.onPull(
                    edgeEffect,
                    deltaDistance,
                    overscrollFraction
                )
                // Older versions apply the pull and report the whole delta as consumed.
                deltaDistance
            }

        @JvmStatic
        fun getPullDistance(edgeEffect: EdgeEffect): Float {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                EdgeEffectApi31.getDistance(edgeEffect)
            } else {
                // Before API 31 the distance cannot be read, so it is reported as 0.
                0f
            }
        }
*/
    }

    abstract val label: String

    override fun toString(): String {
        return when (kind) {
            19 -> label
            else -> super.toString()
        }
    }
}
