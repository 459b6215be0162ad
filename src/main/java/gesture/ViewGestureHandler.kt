package gesture

import android.view.MotionEvent
import android.view.View

/** Drags a view with one finger: the offset between finger and view is kept from the press on. */
class ViewGestureHandler {
    var offsetX = 0f
    var offsetY = 0f

    companion object {
        @JvmStatic
        fun handleTouch(handler: ViewGestureHandler, view: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    handler.offsetX = view.x - event.rawX
                    handler.offsetY = view.y - event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    view.x = event.rawX + handler.offsetX
                    view.y = event.rawY + handler.offsetY
                }
                else -> return false
            }
            return true
        }
    }
}
