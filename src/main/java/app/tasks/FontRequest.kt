package app.tasks

/**
 * History step that changes a text sticker's text or font; [oldValue] is the text (String) or the
 * typeface (Typeface, may be null) that it replaced and is put back on undo.
 */
class FontRequest(doAction: () -> Any?, undoAction: () -> Any?, oldValue: Any?, kind: Int) :
    ValueCommand(doAction, undoAction, oldValue, kind)
