package editor

import android.view.View
import app.tasks.FontRequest
import app.tasks.ScheduledAction
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import databinding.TextControlsBinding
import logo.editor.callbacks.EditorCallable
import logo.editor.callbacks.ScreenToggleAction
import logo.editor.callbacks.TextStyleClickListener

/**
 * Buttons of the text controls. Alignment, bold, italic, underline and strike-through are the text
 * style listener's cases; 7 and 8 make the text upper or lower case and 10 and 1 flip it
 * horizontally or vertically, each through the history.
 */
class TextControlsClickListener(val screen: LogoCreationScreen, val controls: TextControlsBinding, val kind: Int) :
    View.OnClickListener {

    /** Same as the primary constructor with the first two arguments swapped. */
    constructor(controls: TextControlsBinding, screen: LogoCreationScreen, kind: Int) : this(screen, controls, kind)

    override fun onClick(v: View?) {
        val styleCase = when (kind) {
            0 -> 0
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 6
            6 -> 8
            9 -> 9
            else -> -1
        }
        if (styleCase >= 0) {
            TextStyleClickListener(screen, controls, styleCase).onClick(v)
            return
        }
        val sticker = screen.textStickerView ?: return
        when (kind) {
            7, 8 -> {
                val old = sticker.stickerText
                val changed = if (kind == 7) old.uppercase() else old.lowercase()
                LogoCreationScreen.historyStacks.execute(
                    FontRequest(EditorCallable(screen, changed, 0), EditorCallable(screen, changed, 1), old, 1)
                )
            }
            10 -> LogoCreationScreen.historyStacks.execute(
                ScheduledAction(ScreenToggleAction(screen, 0), ScreenToggleAction(screen, 1), sticker.scaleX.toInt(), 0)
            )
            else -> LogoCreationScreen.historyStacks.execute(
                ScheduledAction(ScreenToggleAction(screen, 2), ScreenToggleAction(screen, 3), sticker.scaleY.toInt(), 0)
            )
        }
    }
}
