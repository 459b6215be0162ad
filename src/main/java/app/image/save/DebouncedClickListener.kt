/*
 * Runs clickAction only when at least debounceIntervalMs has passed since the last run by any
 * instance, because the timestamp lives in NativeBridge.lastShownTime. Exceptions are printed, not
 * rethrown.
 */
package app.image.save

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(
    val debounceIntervalMs: Long,
    val clickAction: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        try {
            if (SystemClock.elapsedRealtime() - NativeBridge.lastShownTime < debounceIntervalMs) return
            clickAction(v)
            NativeBridge.lastShownTime = SystemClock.elapsedRealtime()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
