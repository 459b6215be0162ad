package app.tasks

import app.sticker.StickerPositionAnimator

/** History step for a sticker drag: execute puts it at ([endX], [endY]), revert where it started. */
class UndoAction(
    val redoAnimator: StickerPositionAnimator,
    val undoAnimator: StickerPositionAnimator,
    val endX: Float,
    val endY: Float
) : Action {
    override fun execute() {
        redoAnimator.apply(endX, endY)
    }

    override fun getData(): Any? = undoAnimator.positions.element.firstOrNull()

    override fun onComplete() {
        undoAnimator.apply(endX, endY)
    }
}
