package tasks

import android.graphics.Color
import app.sticker.TextStickerView
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import kotlin.jvm.internal.Ref

/**
 * UI work posted by the editor: kind 4 fills the canvas's background (under the stickers, where a
 * picked background image goes too) with the colour held in [first] (a Ref.ObjectRef of a colour
 * code); kind 5 runs once a new text sticker is on screen and shows the
 * text controls for it.
 */
class UiTask(val kind: Int, val first: Any?, val screen: LogoCreationScreen) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val code = (first as Ref.ObjectRef<String>).element ?: return
                try {
                    screen.activityBinding.backgroundView.setBackgroundColor(Color.parseColor(code))
                } catch (e: IllegalArgumentException) {
                    screen.activityBinding.backgroundView.setBackgroundColor(Color.WHITE)
                }
            }
            else -> {
                val sticker = first as TextStickerView
                screen.textStickerView = sticker
            }
        }
    }
}
