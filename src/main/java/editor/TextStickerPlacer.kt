package editor

import app.sticker.TextStickerView
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import kotlin.jvm.internal.Ref

/**
 * Puts a new text sticker on the canvas: adds it (unless it is there already), then places it
 * from a draft position or from the template's translate (the text's baseline start, in view-box
 * units times the screen's zoomScale) and scale once it has been measured.
 */
class TextStickerPlacer(
    val view: TextStickerView,
    val screen: LogoCreationScreen,
    val translate: Ref.FloatRef,
    val scale: Ref.FloatRef,
    val scaleY: Ref.FloatRef,
    val scaleX: Ref.FloatRef
) : Runnable {
    override fun run() {
        val canvas = screen.activityBinding.mainEditingView
        if (view.parent == null) canvas.addView(view)
        val draft = view.draftPosition
        view.post {
            if (draft != null) {
                view.x = draft.stickerPositionX
                view.y = draft.stickerPositionY
            } else {
                val zoom = screen.zoomScale.toFloat()
                view.pivotX = 0f
                view.pivotY = 0f
                view.scaleX = scaleX.element
                view.scaleY = scaleY.element
                // The frame's top spacing and the text's ascent lie above the baseline.
                val ascent = -view.textView.paint.fontMetrics.ascent
                view.x = translate.element * zoom - view.topSpacing * scaleX.element
                view.y = scale.element * zoom - (ascent + view.topSpacing) * scaleY.element
            }
            screen.addLayer(view, "TEXT")
        }
    }
}
