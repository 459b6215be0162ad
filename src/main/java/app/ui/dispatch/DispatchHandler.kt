package app.ui.dispatch

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener

/* Imports of the library-internal members below.
import extractor.Extractor
import extractor.ExtractorsFactory
*/

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.view.View

/*
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar

import stream.StreamEvent
import stream.StreamEventSource
import stream.StreamListener

import java.io.ByteArrayOutputStream
import java.util.Objects

import wrapper.CaptionWrapper
import wrapper.ExtractorWrapper

import defaultextractor.DefaultExtractor

import sdkinfo.SdkInfoProvider

import registrar.ComponentRegistrar

import components.ComponentContainer

import signature.SignatureMatcher

import codec.CodecType
import codec.TimestampHolder

import pairs.LabelValuePair

import spans.SpanConfig
import spans.SpanBundleCodec
import spans.EmptySpan
import spans.FontSpan
import spans.RelativeSpan
import spans.LinkSpan

import util.BitmapUtils

import app.delegate.ExtractorProvider
*/

/**
 * kind picks the behaviour in every method. Each method ends in an else branch, so every kind gets
 * some behaviour from each interface, even kinds a method never names.
 */
/* Library internals (Firebase registrars, media3 extractors and captions, SDK info) that nothing in the app calls; not in the build.
class DispatchHandler(val kind: Int) : ComponentRegistrar, StreamEventSource, SignatureMatcher,
     OnApplyWindowInsetsListener, SdkInfoProvider, ExtractorsFactory, ExtractorProvider {
*/
class DispatchHandler(val kind: Int) : OnApplyWindowInsetsListener {
/*
    override fun createComponent(container: ComponentContainer): Any{
        when (kind) {
            0 -> {
                // Only kind 0 builds the installations component; every other kind builds the
                // performance component.
                return FirebaseInstallationsRegistrar.a(container)
            }
            else -> {
                return FirebasePerfRegistrar.a(container)
            }
        }
    }

    override fun apply(input: Any?): Any? {
        when (kind) {
            // Only a cast: null passes through, and any other type throws ClassCastException.
            16 -> return input as CaptionWrapper?
            23 -> {
                val bundle = input as Bundle
                var text: CharSequence? = bundle.getCharSequence(SpanConfig.KEY_TEXT)
                if (text != null) {
                    // Spans are applied only when text exists; with no text, any stored spans are
                    // ignored.
                    val spanBundles = bundle.getParcelableArrayList<Bundle>(SpanConfig.KEY_SPANS)
                    if (spanBundles != null) {
                        val spannable = SpannableString.valueOf(text)
                        text = spannable
                        for (spanBundle in spanBundles) {
                            val start = spanBundle.getInt(SpanBundleCodec.KEY_START)
                            val end = spanBundle.getInt(SpanBundleCodec.KEY_END)
                            val flags = spanBundle.getInt(SpanBundleCodec.KEY_FLAGS)
                            // A missing type reads as -1, and any code outside 1 to 4 matches no
                            // branch, so that span is skipped silently.
                            val type = spanBundle.getInt(SpanBundleCodec.KEY_TYPE, -1)
                            val extra = spanBundle.getBundle(SpanBundleCodec.KEY_EXTRA)
                            when (type) {
                                // A missing extra bundle or family string throws here instead of
                                // skipping the span.
                                1 -> { spannable.setSpan(FontSpan(Objects.requireNonNull(
                                    extra!!.getString(FontSpan.KEY_FAMILY)), extra.getInt(
                                    FontSpan.KEY_SIZE)), start, end, flags)
                                }
                                2 -> { spannable.setSpan(RelativeSpan(extra!!.getInt(RelativeSpan.KEY_FIRST), extra.getInt(
                                    RelativeSpan.KEY_SECOND), extra.getInt(RelativeSpan.KEY_THIRD)), start, end,
                                    flags)
                                }
                                // This span type carries no extra bundle.
                                3 -> {
                                    spannable.setSpan(
                                        EmptySpan(), start, end, flags)
                                }
                                4 -> {
                                    val linkSpan = LinkSpan(Objects.requireNonNull(
                                        extra!!.getString(LinkSpan.KEY_URL)))
                                    spannable.setSpan(linkSpan, start, end, flags)
                                }
                            }
                        }
                    }
                }
                val alignment = bundle.getSerializable(SpanConfig.KEY_ALIGNMENT) as Layout.Alignment?
                val secondaryAlignment = bundle.getSerializable(SpanConfig.KEY_SECONDARY_ALIGNMENT) as Layout.Alignment?
                var bitmap = bundle.getParcelable<Bitmap>(SpanConfig.KEY_BITMAP)
                // A bitmap, stored directly or as bytes, replaces the text
                if (bitmap == null) {
                    // The byte form is checked only when no parcelable bitmap was stored.
                    val bitmapBytes = bundle.getByteArray(SpanConfig.KEY_BITMAP_BYTES)
                    if (bitmapBytes != null) {
                        // If the bytes cannot be decoded this yields null, yet the text is still
                        // cleared below, so both come back null.
                        bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.size)
                        text = null
                    }
                } else {
                    text = null
                }
                // -3.4028235E38f is -Float.MAX_VALUE, and together with Int.MIN_VALUE it marks a
                // field as unset. The writer stores these markers as ordinary values, so a round
                // trip keeps them.
                var spacingFloat = -3.4028235E38f
                var spacingInt = Int.MIN_VALUE
                // Spacing is read only when both of its keys are present. If just one exists, both
                // keep their unset markers.
                if (bundle.containsKey(SpanConfig.KEY_SPACING_FLOAT) && bundle.containsKey(SpanConfig.KEY_SPACING_INT)) {
                    spacingFloat = bundle.getFloat(SpanConfig.KEY_SPACING_FLOAT)
                    spacingInt = bundle.getInt(SpanConfig.KEY_SPACING_INT)
                }
                val firstInt = if (bundle.containsKey(SpanConfig.KEY_FIRST_INT)) bundle.getInt(SpanConfig.KEY_FIRST_INT) else Int.MIN_VALUE
                val firstFloat = if (bundle.containsKey(SpanConfig.KEY_FIRST_FLOAT)) bundle.getFloat(SpanConfig.KEY_FIRST_FLOAT) else -3.4028235E38f
                val secondInt = if (bundle.containsKey(SpanConfig.KEY_SECOND_INT)) bundle.getInt(SpanConfig.KEY_SECOND_INT) else Int.MIN_VALUE
                val thirdFloat: Float
                val thirdInt: Int
                // As with spacing, the third float and int are kept or dropped together.
                if (bundle.containsKey(SpanConfig.KEY_THIRD_FLOAT) && bundle.containsKey(SpanConfig.KEY_THIRD_INT)) {
                    thirdFloat = bundle.getFloat(SpanConfig.KEY_THIRD_FLOAT)
                    thirdInt = bundle.getInt(SpanConfig.KEY_THIRD_INT)
                } else {
                    thirdFloat = -3.4028235E38f
                    thirdInt = Int.MIN_VALUE
                }
                val fourthFloat = if (bundle.containsKey(SpanConfig.KEY_FOURTH_FLOAT)) bundle.getFloat(SpanConfig.KEY_FOURTH_FLOAT) else -3.4028235E38f
                val fifthFloat = if (bundle.containsKey(SpanConfig.KEY_FIFTH_FLOAT)) bundle.getFloat(SpanConfig.KEY_FIFTH_FLOAT) else -3.4028235E38f
                var hasFourthInt = true
                val fourthInt: Int
                if (bundle.containsKey(SpanConfig.KEY_FOURTH_INT)) {
                    fourthInt = bundle.getInt(SpanConfig.KEY_FOURTH_INT)
                } else {
                    // Used only when the key is absent; hasFourthInt then records that it was
                    // missing.
                    fourthInt = -16777216
                    hasFourthInt = false
                }
                // The stored flag survives only when the fourth int was also stored. If that key
                // is missing, the flag reads as false even when it was saved as true.
                val flag = if (!bundle.getBoolean(SpanConfig.KEY_FLAG, false)) false else hasFourthInt
                val seventhInt = if (bundle.containsKey(SpanConfig.KEY_SEVENTH_INT)) bundle.getInt(SpanConfig.KEY_SEVENTH_INT) else Int.MIN_VALUE
                // These two fields default to 0 rather than to an unset marker.
                val seventhFloat = if (bundle.containsKey(SpanConfig.KEY_SEVENTH_FLOAT)) bundle.getFloat(SpanConfig.KEY_SEVENTH_FLOAT) else 0.0f
                val eighthInt = if (bundle.containsKey(SpanConfig.KEY_EIGHTH_INT)) bundle.getInt(SpanConfig.KEY_EIGHTH_INT) else 0
                // The constructor's argument order differs from the read order above: thirdInt
                // comes before thirdFloat, and fourthInt comes after flag.
                return SpanConfig(text, alignment, secondaryAlignment, bitmap, spacingFloat, spacingInt, firstInt, firstFloat, secondInt, thirdInt, thirdFloat, fourthFloat, fifthFloat, flag, fourthInt, seventhInt, seventhFloat, eighthInt)
            }
            24 -> {
                val config = input as SpanConfig
                val bundle = Bundle()
                val text = config.text
                if (text != null) {
                    bundle.putCharSequence(SpanConfig.KEY_TEXT, text)
                    // Only the four span classes below are written, with type codes 1 to 4
                    // matching the reader. Any other span on the text is lost, and plain
                    // non-Spanned text is written without a span list.
                    if (text is Spanned) {
                        val spanned = text
                        val spanBundles = ArrayList<Bundle>()
                        for (fontSpan in spanned.getSpans(0, spanned.length, FontSpan::class.java)) {
                            val extra = Bundle()
                            extra.putString(FontSpan.KEY_FAMILY, fontSpan.family)
                            extra.putInt(FontSpan.KEY_SIZE, fontSpan.size)
                            spanBundles.add(SpanBundleCodec.toBundleEntry(spanned, fontSpan, 1, extra))
                        }
                        val relativeSpans = spanned.getSpans(0, spanned.length, RelativeSpan::class.java)
                        for (relativeSpan in relativeSpans) {
                            val extra = Bundle()
                            extra.putInt(RelativeSpan.KEY_FIRST, relativeSpan.first)
                            extra.putInt(RelativeSpan.KEY_SECOND, relativeSpan.second)
                            extra.putInt(RelativeSpan.KEY_THIRD, relativeSpan.third)
                            spanBundles.add(SpanBundleCodec.toBundleEntry(spanned, relativeSpan, 2, extra))
                        }
                        val emptySpans = spanned.getSpans(0, spanned.length, EmptySpan::class.java)
                        for (emptySpan in emptySpans) {
                            spanBundles.add(SpanBundleCodec.toBundleEntry(spanned, emptySpan, 3, null))
                        }
                        val linkSpans = spanned.getSpans(0, spanned.length, LinkSpan::class.java)
                        for (linkSpan in linkSpans) {
                            val extra = Bundle()
                            extra.putString(LinkSpan.KEY_URL, linkSpan.url)
                            spanBundles.add(SpanBundleCodec.toBundleEntry(spanned, linkSpan, 4, extra))
                        }
                        // The span list key is written only when at least one span was found; the
                        // reader then keeps the text exactly as stored.
                        if (spanBundles.isEmpty().not()) {
                            bundle.putParcelableArrayList(SpanConfig.KEY_SPANS, spanBundles)
                        }
                    }
                }
                bundle.putSerializable(SpanConfig.KEY_ALIGNMENT, config.alignment)
                bundle.putSerializable(SpanConfig.KEY_SECONDARY_ALIGNMENT, config.secondaryAlignment)
                bundle.putFloat(SpanConfig.KEY_SPACING_FLOAT, config.spacingFloat)
                bundle.putInt(SpanConfig.KEY_SPACING_INT, config.spacingInt)
                bundle.putInt(SpanConfig.KEY_FIRST_INT, config.firstInt)
                bundle.putFloat(SpanConfig.KEY_FIRST_FLOAT, config.firstFloat)
                bundle.putInt(SpanConfig.KEY_SECOND_INT, config.secondInt)
                bundle.putInt(SpanConfig.KEY_THIRD_INT, config.thirdInt)
                bundle.putFloat(SpanConfig.KEY_THIRD_FLOAT, config.thirdFloat)
                bundle.putFloat(SpanConfig.KEY_FOURTH_FLOAT, config.fourthFloat)
                bundle.putFloat(SpanConfig.KEY_FIFTH_FLOAT, config.fifthFloat)
                bundle.putBoolean(SpanConfig.KEY_FLAG, config.flag)
                bundle.putInt(SpanConfig.KEY_FOURTH_INT, config.fourthInt)
                bundle.putInt(SpanConfig.KEY_SEVENTH_INT, config.seventhInt)
                bundle.putFloat(SpanConfig.KEY_SEVENTH_FLOAT, config.seventhFloat)
                bundle.putInt(SpanConfig.KEY_EIGHTH_INT, config.eighthInt)
                // The bitmap is always written as PNG bytes under the bytes key, never as a
                // parcelable. The reader accepts either form. Text is still written alongside it,
                // but the reader drops the text whenever a bitmap is found.
                val bitmap = config.bitmap
                if (bitmap != null) {
                    val stream = ByteArrayOutputStream()
                    // PNG is lossless, so the quality argument 0 has no effect on the output.
                    BitmapUtils.checkCompressed(bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream))
                    bundle.putByteArray(SpanConfig.KEY_BITMAP_BYTES, stream.toByteArray())
                }
                return bundle
            }
            25 -> {
                val timestamp = (input as TimestampHolder).timestamp
                // The value one above Long.MIN_VALUE is mapped to 0; every other timestamp is
                // returned unchanged.
                return if (timestamp == -9223372036854775807L) 0L else timestamp
            }
            else -> {
                val pair = input as LabelValuePair
                // A pair with label "size" and value 4 gives "size: 4".
                return "${pair.label}: ${pair.value}"
            }
        }
    }

    override fun isFourCcMatch(version: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        when (kind) {
            // Kind 6 rejects every id; all other kinds use the check below.
            6 -> {
                return false
            }
            else -> {
                // "COMM" or "MLLT"; with version 2 only the first three characters count
                return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || version == 2) || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || version == 2)
            }
        }
    }
*/

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            9 -> {
                // The insets are returned unconsumed, so child views still receive them.
                val systemInsets = insets.getInsets(7)
                view.setPadding(systemInsets.left, 0, systemInsets.right, systemInsets.bottom)
                return insets
            }
            10 -> {
                // Kind 10 is the only kind that also pads the top. Every other kind pads left,
                // right and bottom only, with the top set to 0.
                val systemInsets = insets.getInsets(7)
                view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom)
                return insets
            }
            11 -> {
                val systemInsets = insets.getInsets(7)
                view.setPadding(systemInsets.left, 0, systemInsets.right, systemInsets.bottom)
                return insets
            }
            12 -> {
                val systemInsets = insets.getInsets(7)
                view.setPadding(systemInsets.left, 0, systemInsets.right, systemInsets.bottom)
                return insets
            }
            13 -> {
                val systemInsets = insets.getInsets(7)
                view.setPadding(systemInsets.left, 0, systemInsets.right, systemInsets.bottom)
                return insets
            }
            14 -> {
                val systemInsets = insets.getInsets(7)
                view.setPadding(systemInsets.left, 0, systemInsets.right, systemInsets.bottom)
                return insets
            }
            18 -> {
                val systemInsets = insets.getInsets(7)
                view.setPadding(systemInsets.left, 0, systemInsets.right, systemInsets.bottom)
                return insets
            }
            19 -> {
                val systemInsets = insets.getInsets(7)
                view.setPadding(systemInsets.left, 0, systemInsets.right, systemInsets.bottom)
                return insets
            }
            20 -> {
                val systemInsets = insets.getInsets(7)
                view.setPadding(systemInsets.left, 0, systemInsets.right, systemInsets.bottom)
                return insets
            }
            21 -> {
                val systemInsets = insets.getInsets(7)
                view.setPadding(systemInsets.left, 0, systemInsets.right, systemInsets.bottom)
                return insets
            }
            else -> {
                val systemInsets = insets.getInsets(7)
                view.setPadding(systemInsets.left, 0, systemInsets.right, systemInsets.bottom)
                return insets
            }
        }
    }

/*
    override fun getSdkVersionString(context: Context): String {
        when (kind) {
            28 -> {
                val info = context.applicationInfo
                // Kind 28 reports the target SDK and every other kind the minimum SDK. Without
                // application info, the result is an empty string.
                return if (info != null) {
                    val version = info.targetSdkVersion
                    Integer.toString(version)
                } else ""
            }
            else -> {
                val info = context.applicationInfo
                return if (info != null) {
                    val version = info.minSdkVersion
                    Integer.toString(version)
                } else ""
            }
        }
    }

    override fun createExtractors(): Array<Extractor> {
        when (kind) {
            // Kind 17 returns a single wrapper extractor; all other kinds return the default one.
            17 -> {
                return arrayOf<Extractor>(ExtractorWrapper(16, CodecType.I8))
            }
            else -> {
                return arrayOf<Extractor>(DefaultExtractor())
            }
        }
    }

    override fun dispatchEvent(listener: StreamListener, event: StreamEvent, flag: Boolean) {
        when (kind) {
            // Kinds 1 to 3 forward the event and kind 4 opens. Any other kind closes, and the
            // event is then not passed on.
            1 -> {
                listener.onEventAdded(event)
            }
            2 -> {
                listener.onEventUpdated(event)
            }
            3 -> {
                listener.onEventRemoved(event)
            }
            4 -> {
                listener.onOpened()
            }
            else -> {
                listener.onClosed()
            }
        }
    }
*/

}
