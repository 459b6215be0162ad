package app.binding

import app.tasks.Action
import java.util.Stack

/**
 * The editor's undo/redo history. A new step runs at once (execute/submit) or is recorded as done
 * (addAction), goes on the undo stack and clears the redo stack; [onHistoryChanged] (also set as
 * [listener]) runs after every change.
 */
class CreationSession {
    @JvmField
    val undoStack = Stack<Action>()

    @JvmField
    val redoStack = Stack<Action>()

    var onHistoryChanged: (() -> Any?)? = null

    var listener: (() -> Any?)?
        get() = onHistoryChanged
        set(value) {
            onHistoryChanged = value
        }

    /** Runs [action] and records it. */
    fun execute(action: Action) {
        action.execute()
        undoStack.push(action)
        redoStack.clear()
        onHistoryChanged?.invoke()
    }

    fun submit(action: Action) = execute(action)

    /** Records [action] as done already (e.g. a finished drag), without running it. */
    fun addAction(action: Action) {
        undoStack.push(action)
        redoStack.clear()
        onHistoryChanged?.invoke()
    }

    /** Takes back the last step; false when there is none. */
    fun undo(): Boolean {
        if (undoStack.isEmpty()) return false
        val action = undoStack.pop()
        action.revert()
        redoStack.push(action)
        onHistoryChanged?.invoke()
        return true
    }

    /** Applies the last undone step again; false when there is none. */
    fun redo(): Boolean {
        if (redoStack.isEmpty()) return false
        val action = redoStack.pop()
        action.execute()
        undoStack.push(action)
        onHistoryChanged?.invoke()
        return true
    }

    /** Forgets every step, e.g. when a new design is opened. */
    fun clear() {
        undoStack.clear()
        redoStack.clear()
        onHistoryChanged?.invoke()
    }
}
