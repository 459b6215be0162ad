package app.editor.actions

import app.tasks.ValueCommand

/** History step of the layers panel (e.g. show/hide); [oldValue] is the replaced state. */
class ValueEditorAction(doAction: () -> Any?, undoAction: () -> Any?, oldValue: Int, kind: Int) :
    ValueCommand(doAction, undoAction, oldValue, kind)
