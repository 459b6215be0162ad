package app.tasks

/** History step that sets a value; [oldValue] is put back on undo (see ValueCommand). */
class IntValueCommand(doAction: () -> Any?, undoAction: () -> Any?, oldValue: Int, kind: Int) :
    ValueCommand(doAction, undoAction, oldValue, kind)
