package app.sticker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Shader
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.image.save.StickerTouchListener
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.StickerPositionsModel
import java.io.File

/**
 * A text sticker on the editor canvas: a frame ([controlsLayer], which shows the selection
 * border) around one [textView]. A touch down calls [textItemClicked] with this view; moves and
 * pinches go through StickerTouchListener (any mode above 3).
 */
@SuppressLint("ViewConstructor")
class TextStickerView(
    context: Context,
    val textItemClicked: (Boolean, TextStickerView) -> Unit
) : FrameLayout(context) {

    val controlsLayer: FrameLayout = FrameLayout(context)
    val textView: TextView = TextView(context)

    /** The view that carries the text's own alpha and 3D rotations. */
    @JvmField
    val contentView: View = textView

    /** The sticker's font as loaded from its file, restored when bold or italic is turned off. */
    var typeface: Typeface? = null

    /** Path of the font file the text is set in, kept for drafts. */
    var fontFile: String? = null

    /** Position from a draft; when set, the sticker is placed there. */
    var draftPosition: StickerPositionsModel? = null
    var moveCallback: TextMoveCallback? = null

    // Spacing of the frame around the text, in px.
    var topSpacing = 0
    var bottomSpacing = 0

    // Touch state kept between the events of one gesture.
    var oldXTextView = 0f
    var oldYTextView = 0f
    var lastTouchX = 0f
    var lastTouchY = 0f
    val anchorPoint = PointF()
    var touchMode = 0
    val stateIdle = 1
    val stateActive = 2
    var editing = false
    var startScale = 0f
    var startRotation = 0f
    var startSpacing = 0f
    var scaleFactor = 0f
    var textScale = 1f
    var matrixValues: FloatArray? = null

    init {
        val pad = (8 * resources.displayMetrics.density).toInt()
        topSpacing = pad
        bottomSpacing = pad
        controlsLayer.setPadding(pad, pad, pad, pad)
        textView.setTextColor(Color.BLACK)
        textView.gravity = Gravity.CENTER
        controlsLayer.addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(controlsLayer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnTouchListener(StickerTouchListener(this, 4))
    }

    /** The sticker's text. */
    val stickerText: String
        get() = textView.text.toString()

    fun setStickerText(text: String) {
        textView.text = text
    }

    /** Loads the font file at [path] and applies it; a file that is no font leaves the text as is. */
    fun setFontFromFile(path: String) {
        try {
            val file = File(path)
            if (file.exists() && file.length() > 0) {
                val font = Typeface.createFromFile(file)
                typeface = font
                fontFile = path
                textView.typeface = font
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    /** Sets a plain text colour, dropping any gradient. */
    fun setColorFromAdpter(color: Int) {
        textView.paint.shader = null
        textView.setTextColor(color)
        textView.invalidate()
    }

    fun setGradinatTextColor(shader: Shader?) {
        textView.paint.shader = shader
        textView.invalidate()
    }

    /** Letter spacing from a 0..100 slider (hundredths of an em). */
    fun setHorizontalSpacing(value: Int) {
        textView.letterSpacing = value / 100f
    }

    /** Extra line spacing in px. */
    fun setVerticalSpacing(value: Int) {
        textView.setLineSpacing(value.toFloat(), 1f)
    }

    /** A shadow of the given radius, offset by a third of it, in the given colour. */
    fun setShadowStrength(radius: Float, color: Int) {
        if (radius <= 0f) {
            textView.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
        } else {
            textView.setShadowLayer(radius, radius / 3f, radius / 3f, color)
        }
    }

    /** Sets the text size in px on [target]. */
    fun scaleTextView(size: Float, target: TextView) {
        target.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    fun setTextStickerPositions(positions: StickerPositionsModel?) {
        draftPosition = positions
    }

    @JvmName("attachMoveCallback")
    fun setMoveCallback(callback: TextMoveCallback?) {
        moveCallback = callback
    }

    /** Moves the sticker 5 px in the given direction ("up", "down", "left", "right"). */
    fun moveByDirection(direction: String) {
        when (direction) {
            "up" -> y -= 5f
            "down" -> y += 5f
            "left" -> x -= 5f
            "right" -> x += 5f
        }
    }

    companion object {
        @JvmStatic
        fun calculateSpacing(event: MotionEvent): Float = StickerView.calculateSpacing(event)

        @JvmStatic
        fun calculateAngle(event: MotionEvent): Float = StickerView.calculateAngle(event)

        /** Number of visible text stickers directly inside [parent]. */
        @JvmStatic
        fun countStickers(parent: ViewGroup): Int {
            var count = 0
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                if (child is TextStickerView && child.visibility == View.VISIBLE) count++
            }
            return count
        }
    }
}
