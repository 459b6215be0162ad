package app.sticker

import android.view.View
import com.obvovex.create.design.logo.maker.logo_module.Models.ModelPositions
import kotlin.jvm.internal.Ref

/**
 * Moves a dragged sticker for the undo history. Kinds 0 (vector) and 2 (text) redo a drag: they
 * put the view at the drag's end point. Kinds 1 and 3 undo it: they put the view back at the first
 * recorded position. The view and the position list may come in either order.
 */
class StickerPositionAnimator(
    val state: Ref.IntRef,
    first: Any,
    second: Any,
    val kind: Int
) {
    val view: View = (first as? View) ?: second as View

    @Suppress("UNCHECKED_CAST")
    val positions: Ref.ObjectRef<MutableList<ModelPositions>> =
        ((first as? Ref.ObjectRef<*>) ?: second as Ref.ObjectRef<*>) as Ref.ObjectRef<MutableList<ModelPositions>>

    /** Applies this step; [endX]/[endY] are the drag's end point. */
    fun apply(endX: Float, endY: Float) {
        when (kind) {
            0, 2 -> {
                view.x = endX
                view.y = endY
            }
            else -> {
                val start = positions.element.firstOrNull() ?: return
                view.x = start.positionX
                view.y = start.positionY
            }
        }
        state.element = kind
    }
}
