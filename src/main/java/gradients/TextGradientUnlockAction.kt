package gradients

import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.LinearGradientShaderClass
import editor.UnlockAction

/** A paid gradient on the selected text once the ad gate is passed (kind 2). */
class TextGradientUnlockAction(val kind: Int, val gradient: LinearGradientShaderClass?, val screen: LogoCreationScreen) :
    UnlockAction() {
    override fun run() {
        val sticker = screen.textStickerView ?: return
        sticker.setGradinatTextColor(gradient?.getTextShader(sticker.textView.width, sticker.textView.textSize.toInt()))
    }
}
