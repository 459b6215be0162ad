/*
 * Places and scales a text sticker view for preview, using values held in Ref boxes and the
 * screen's scaleFactor.
 */
package logo.editor.callbacks

import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen

import kotlin.jvm.internal.Ref

import app.sticker.TextStickerView

class PreviewLayoutUpdater(
    val translationRef: Ref.FloatRef,
    val screen: LogoCreationScreen,
    val heightRef: Ref.FloatRef,
    val view: TextStickerView,
    val scaleYRef: Ref.FloatRef,
    val scaleXRef: Ref.FloatRef
) : () -> Any {
    override fun invoke(): Any {
        val translationX = translationRef.element * screen.scaleFactor.toFloat()
        val translationY = heightRef.element * screen.scaleFactor.toFloat()
        view.translationX = translationX
        // The view is raised by half its height, using integer division, and by both spacing
        // magnitudes. For example, heightRef 100, scaleFactor 2, height 40 and spacings -3 and 5
        // give 200 - 20 - 8 = 172.
        view.translationY = translationY - (view.height / 2) - (Math.abs(view.topSpacing) + Math.abs(
            view.bottomSpacing
        ))
        view.pivotX = 0.0f
        view.pivotY = 0.0f
        // A scale of exactly 1 is kept. Any other value is cut by 0.1, so 1.5 becomes 1.4.
        if (scaleYRef.element == 1.0f) {
            view.scaleY = 1.0f
        } else {
            view.scaleY = scaleYRef.element - 0.1f
        }
        if (scaleXRef.element == 1.0f) {
            view.scaleX = 1.0f
        } else {
            view.scaleX = scaleXRef.element - 0.1f
        }
        return Unit
    }
}
