package app.callbacks

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
/*
import app.events.EventTarget
*/
import app.image.save.CategoryVisibilityClickListener
import app.image.save.StickerTouchListener
import java.lang.ref.WeakReference

/**
 * createAnimator casts target to a WeakReference, so it can build an animator only when target
 * holds one.
 */
class PressAnimator private constructor(val target: Any, val scale: Float, val duration: Long) {

/* Library internals (an event-target animator form) that nothing in the app calls; not in the build.
    constructor(target: EventTarget, delay: Long, scale: Float, reverse: Boolean, duration: Long) : this(target, scale, delay)
*/

    // The view is held weakly so the animator does not keep it alive.
    constructor(view: View, scale: Float, duration: Long) : this(WeakReference(view), scale, duration) {
        view.apply {
            // An existing click handler is kept. A listener is added only when the view has none.
            if (!hasOnClickListeners()) setOnClickListener(CategoryVisibilityClickListener(0))
            setOnTouchListener(StickerTouchListener(this@PressAnimator, 0))
        }
    }

    fun createAnimator(): ObjectAnimator? {
        // Returns null once the view has been garbage collected, so callers must handle a missing
        // animator.
        val targetView = (target as WeakReference<*>).get() as View? ?: return null
        // The animation goes from the pressed scale and 0.7 alpha back to full size and full
        // opacity.
        return ObjectAnimator.ofPropertyValuesHolder(targetView,
            PropertyValuesHolder.ofFloat(View.SCALE_X, scale, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, scale, 1f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 0.7f, 1f)).apply {
            this.duration = this@PressAnimator.duration
        }
    }
}
