package editor

import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen

/** Told of every history change (kind 4): keeps the undo and redo buttons in step with the stacks. */
class HistoryChangeListener(val screen: LogoCreationScreen, val kind: Int) : () -> Unit {
    override fun invoke() {
        screen.updateUndoRedoIcons()
    }
}
