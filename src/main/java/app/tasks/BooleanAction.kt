package app.tasks

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Locks (kind 1) the layer view held in [target]: a locked sticker takes no touches, so it can no
 * longer be moved, scaled or picked. [locked] is the layer's state before the tap; the step
 * toggles it.
 */
class BooleanAction(val target: Ref.ObjectRef<Any?>, val locked: Boolean, val kind: Int) : () -> Unit {
    override fun invoke() {
        val view = target.element as View? ?: return
        view.isEnabled = locked
        view.tag = !locked
    }
}
