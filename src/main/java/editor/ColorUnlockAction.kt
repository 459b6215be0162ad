package editor

import app.tasks.ColorRequest
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen

/** A paid colour after the ad gate: kind 0 the text colour (through the history), 1 the shape colour. */
class ColorUnlockAction(val screen: LogoCreationScreen, val color: Int, val kind: Int) : UnlockAction() {
    override fun run() {
        if (kind == 0) {
            val old = screen.textStickerView?.textView?.currentTextColor ?: -8059386
            LogoCreationScreen.historyStacks.execute(
                ColorRequest(ColorAction(screen, color, 2), ColorAction(screen, color, 3), old, 0)
            )
        } else {
            screen.activeStickerView?.setColor(color)
        }
    }
}
