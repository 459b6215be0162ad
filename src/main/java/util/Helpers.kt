package util

import ads.NativeAdLoader
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
/* Library internals (AppLovin SDK, Koin, androidx fragment) that nothing in the app calls; not in the build.
import com.applovin.impl.sdk.o_2
import com.applovin.impl.sdk.utils.JsonUtils
import com.applovin.impl.v4_2
import com.applovin.mediation.MaxAdListener
import di.InstanceParameters
import di.InstanceQualifier
import di.InstanceScope
import enums.EnumOrdinal
*/
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
/*
import kotlin.jvm.internal.B_2
*/
import org.json.JSONArray
import org.json.JSONObject

/**
 * Only 1 to 4 have names. Any other value gives the four-letter text "null", not a null reference.
 */
fun operationStateName(value: Int): String = when(value) {
    1 -> "REMOVED"
    2 -> "VISIBLE"
    3 -> "GONE"
    4 -> "INVISIBLE"
    else -> "null"
}

/**
 * Covers codes 1 to 10. Anything outside that range gives the text "null", so callers cannot tell
 * an unknown code from a real name by nullness.
 */
fun jsonTokenTypeName(value: Int): String = when(value) {
    1 -> "BEGIN_ARRAY"
    2 -> "END_ARRAY"
    3 -> "BEGIN_OBJECT"
    4 -> "END_OBJECT"
    5 -> "NAME"
    6 -> "STRING"
    7 -> "NUMBER"
    8 -> "BOOLEAN"
    9 -> "NULL"
    10 -> "END_DOCUMENT"
    else -> "null"
}

/* Library internals (androidx fragment SpecialEffectsController) that nothing in the app calls; not in the build.
/**
 * Ordinal 0 detaches the view, 1 attaches and shows it, 2 and 3 only change visibility. Any other
 * ordinal leaves the view untouched.
 */
public fun applyVisibility(state: Int, view: View, container: ViewGroup) {
    var group: ViewGroup? = null
    when (EnumOrdinal.ordinal(state)) {
        0 -> {
            // The view is removed only when its parent is a ViewGroup. A detached view is left as
            // is.
            val parent = view.parent
            if (parent is ViewGroup) {
                group = parent
            }
            if (group != null) {
                if (false) Log.v("FragmentManager", "SpecialEffectsController: Removing view $view from container $group")
                group.removeView(view)
            }
        }
        1 -> {
            if (false) Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to VISIBLE")
            val parent = view.parent
            // `group` is still null in this branch, so this only asks whether the view already has
            // a ViewGroup parent. Adding a view that still has a parent throws
            // IllegalStateException.
            if ((if (parent is ViewGroup) parent else group) == null) {
                if (false) Log.v("FragmentManager", "SpecialEffectsController: Adding view $view to Container $container")
                container.addView(view)
            }
            view.visibility = View.VISIBLE
        }
        2 -> {
            if (false) Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to GONE")
            view.visibility = View.GONE
        }
        3 -> {
            if (false) Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to INVISIBLE")
            view.visibility = View.INVISIBLE
        }
    }
}
*/

/**
 * 3 and 4 count as hidden and 1 and 2 as shown. Any other value throws NullPointerException, so
 * callers must stay within 1 to 4.
 */
public fun isVisibilityHidden(visibility: Int): Boolean = when (visibility) {
    1 -> false
    2 -> false
    3 -> true
    4 -> true
    else -> throw NullPointerException()
}

/**
 * The multiply comes before the divide, so integer truncation happens once. Example: (5, 3, 2, 10)
 * gives 15 / 2 = 7, plus 10 = 17. A zero oldUpperBound throws ArithmeticException, and a large
 * product can overflow Int.
 */
public inline fun scaleWithOffset(value: Int, oldLowerBound: Int, oldUpperBound: Int, newLowerBound: Int): Int {
    return (value * oldLowerBound) / oldUpperBound + newLowerBound
}

/**
 * Other values give the text "null".
 */
public fun operationTypeName(value: Int): String = when(value) {
    1 -> "NONE"
    2 -> "ADDING"
    3 -> "REMOVING"
    else -> "null"
}

/**
 * This returns a new NativeAdLoader on every call. The loader is not tied to the layout.
 */
fun setLayoutVisibility(layout: LinearLayout, visibility: Int): NativeAdLoader {
    layout.visibility = visibility
    return NativeAdLoader()
}

/* Library internals (AppLovin SDK; Koin, see Helpers.resolveInstance below) that nothing in the app calls; not in the build.
/**
 * The duration is converted to milliseconds before the call. Example: 2 with SECONDS passes 2000.
 */
fun createTimedValue(name: String, duration: Long, unit: TimeUnit): v4_2 {
    return v4_2.a(name, unit.toMillis(duration))
}

public fun resolveInstance(
    reflection: B_2,
    type: Class<*>,
    scope: InstanceScope,
    qualifier: InstanceQualifier?,
    parameters: InstanceParameters?
): Any? {
    val kClass = reflection.b(type)
    return scope.get(kClass, parameters, qualifier)
}
*/

/**
 * Example: (3, 4, "(", ",") gives "(3,4". Nothing is appended after the second value.
 */
fun joinIntPair(first: Int, second: Int, prefix: String, separator: String): String {
    return StringBuilder(prefix).append(first).append(separator).append(second).toString()
}

/**
 * A null suffix is appended as the text "null".
 */
fun wrapInt(value: Int, prefix: String, suffix: String?): String {
    return StringBuilder(prefix).append(value).append(suffix).toString()
}

fun wrapLong(value: Long, prefix: String, suffix: String?): String {
    return StringBuilder(prefix).append(value).append(suffix).toString()
}

/* Library internals (RecyclerView) that nothing in the app calls; not in the build.
fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
    builder.append(view.exceptionLabel())
    return builder.toString()
}
*/

fun prefixClass(type: Class<*>?, prefix: String): String {
    return StringBuilder(prefix).append(type).toString()
}

fun wrapFragment(prefix: String, fragment: Fragment?, suffix: String?): String {
    return StringBuilder(prefix).append(fragment).append(suffix).toString()
}

/**
 * The caller's builder is changed in place, and its full contents are returned.
 */
fun appendIntAndChar(builder: StringBuilder, value: Int, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendStrings(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?): String {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
    return builder.toString()
}

fun appendBooleanAndChar(builder: StringBuilder, value: Boolean, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

/**
 * Only text and locale affect the result.
 */
fun toLowerCaseLocale(
    checkedLocale: Locale,
    localeExpression: String,
    text: String,
    locale: Locale,
    resultExpression: String
): String {
    return text.lowercase(locale)
}

/**
 * No separator comes before the first element. An empty array gives "", and null elements show as
 * "null". Example: ["a", "b"] gives "a,b".
 */
fun joinWithComma(sequences: Array<out CharSequence?>): String {
    val builder = StringBuilder()
    if (sequences.size > 0) {
        builder.append(sequences[0])
        for (i in 1 until sequences.size) {
            builder.append(",")
            builder.append(sequences[i])
        }
    }
    return builder.toString()
}

fun startBuilder(value: Int, prefix: String, suffix: String?): StringBuilder {
    return StringBuilder(prefix).append(value).append(suffix)
}

/**
 * Single calls are synchronized, but iterating the map still needs a lock on the map itself.
 */
fun synchronizedHashMap(): MutableMap<Any?, Any?> {
    return Collections.synchronizedMap(HashMap())
}

/* Library internals (AppLovin SDK) that nothing in the app calls; not in the build.
/**
 * A new empty array is passed as the fallback on every call.
 */
fun getJsonArrayOrEmpty(json: JSONObject?, key: String?): JSONArray? {
    return JsonUtils.getJSONArray(json, key, JSONArray())
}
*/

fun appendClassName(type: Class<*>, builder: StringBuilder, suffix: String?) {
    builder.append(type.name)
    builder.append(suffix)
}

/**
 * This always throws, whatever the value is.
 */
fun throwClassCastException(value: Any?) {
    throw ClassCastException()
}

/* Library internals (AppLovin SDK) that nothing in the app calls; not in the build.
fun logConcat(prefix: String, message: String?, logger: o_2, tag: String?) {
    logger.a(tag, StringBuilder(prefix).append(message).toString())
}

/**
 * The builder is changed in place before it is logged.
 */
fun logWithListener(builder: StringBuilder, listener: MaxAdListener?, logger: o_2, tag: String?) {
    builder.append(listener)
    logger.a(tag, builder.toString())
}

fun logAppended(builder: StringBuilder, text: String?, logger: o_2, tag: String?) {
    builder.append(text)
    logger.a(tag, builder.toString())
}
*/

/**
 * The functions above as the screens call them: `Helpers.name(args)`.
 */
object Helpers {
    @JvmStatic fun setLayoutVisibility(layout: LinearLayout, visibility: Int) = util.setLayoutVisibility(layout, visibility)
    @JvmStatic fun nativeAdLoader(layout: LinearLayout, visibility: Int) = util.setLayoutVisibility(layout, visibility)

    /** The Koin instance of [type] in [scope]; the first argument is not used. */
    @JvmStatic
    fun resolveInstance(reflection: Any?, type: Class<*>, scope: org.koin.core.scope.Scope, qualifier: org.koin.core.qualifier.Qualifier?, parameters: org.koin.core.parameter.ParametersHolder?): Any? =
        scope.get<Any?>(type.kotlin, qualifier, if (parameters == null) null else ({ parameters }))
}
