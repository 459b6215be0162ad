package editor

import app.tasks.RestoringAction
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen

/** Sets the selected text sticker's colour (kind 2) and puts the old one back on undo (kind 3). */
class ColorAction(val screen: LogoCreationScreen, val color: Int, val kind: Int) : RestoringAction {
    override fun invoke() {
        screen.textColor = color
        screen.textStickerView?.setColorFromAdpter(color)
    }

    override fun restore(old: Any?) {
        val oldColor = old as? Int ?: return
        screen.textColor = oldColor
        screen.textStickerView?.setColorFromAdpter(oldColor)
    }
}
