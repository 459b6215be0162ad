package app.tasks

import android.graphics.Typeface
import logo.editor.callbacks.EditorCallable
import logo.editor.callbacks.EditorUpdateCallback
import logo.editor.callbacks.ViewUpdateAction

/**
 * A history step that sets a value: [doAction] applies the new value; on revert [undoAction] is
 * run with the [oldValue] it replaced where it carries a value of its own (see [restore]),
 * otherwise as it is.
 */
open class ValueCommand(
    val doAction: () -> Any?,
    val undoAction: () -> Any?,
    val oldValue: Any?,
    val kind: Int
) : Action {
    override fun execute() {
        doAction.invoke()
    }

    override fun getData(): Any? = oldValue

    override fun onComplete() {
        restore(undoAction, oldValue)
    }

    companion object {
        /** Runs [undo] so that it puts back [old]. */
        @JvmStatic
        fun restore(undo: () -> Any?, old: Any?) {
            when {
                undo is RestoringAction -> undo.restore(old)
                undo is EditorUpdateCallback && old is Number ->
                    EditorUpdateCallback(old.toInt(), undo.event, undo.context).invoke()
                undo is ViewUpdateAction && old is Number ->
                    ViewUpdateAction(undo.screen, old.toFloat(), undo.kind).invoke()
                undo is EditorCallable && old is String && (undo.actionType == 0 || undo.actionType == 1) ->
                    EditorCallable(undo.screen, old, undo.actionType).invoke()
                undo is EditorCallable && (old == null || old is Typeface) -> {
                    val sticker = undo.screen.textStickerView
                    if (sticker != null) {
                        sticker.textView.typeface = old as Typeface?
                    }
                }
                else -> undo.invoke()
            }
        }
    }
}

/** An undo part that can put back a given old value itself. */
interface RestoringAction : () -> Any? {
    fun restore(old: Any?)
}
