package editor

import app.tasks.FontRequest
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import logo.editor.callbacks.EditorCallable

/**
 * Applies a paid font after the ad gate let the user through (kind 2): the change goes through the
 * history like a paying user's, with the previous typeface kept for undo.
 */
class FontUnlockAction(val kind: Int, val screen: LogoCreationScreen, val fontPath: String) :
    UnlockAction() {
    override fun run() {
        val old = screen.textStickerView?.textView?.typeface
        LogoCreationScreen.historyStacks.execute(
            FontRequest(EditorCallable(screen, fontPath, kind), EditorCallable(screen, fontPath, kind + 1), old, 0)
        )
    }
}
