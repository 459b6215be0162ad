package app.tasks

/** History step that sets a value; [oldValue] is put back on undo (see ValueCommand). */
class AnimatedValueCommand(doAction: () -> Any?, undoAction: () -> Any?, oldValue: Float, kind: Int) :
    ValueCommand(doAction, undoAction, oldValue, kind)
