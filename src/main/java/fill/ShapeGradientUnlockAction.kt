package fill

import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.LinearGradientShaderClass
import editor.UnlockAction

/** A paid gradient on the selected shape once the ad gate is passed (kind 3). */
class ShapeGradientUnlockAction(val kind: Int, val gradient: LinearGradientShaderClass?, val screen: LogoCreationScreen) :
    UnlockAction() {
    override fun run() {
        val sticker = screen.activeStickerView ?: return
        sticker.setGradientColor(gradient?.getTextShader(sticker.width, sticker.height))
    }
}
