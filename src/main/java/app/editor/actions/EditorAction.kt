package app.editor.actions

import app.tasks.Action

/** History step made of a do part and an undo part that carry their own values. */
class EditorAction(val doAction: () -> Any?, val undoAction: () -> Any?) : Action {
    override fun execute() {
        doAction.invoke()
    }

    override fun getData(): Any? = null

    override fun onComplete() {
        undoAction.invoke()
    }
}
