package ads

import android.os.Handler

/**
 * The splash's app-open ad timeout: the runnable posted on [handler] after [timeoutMillis]. The
 * load and show callbacks remove it once the ad has answered.
 */
class TimeoutHolder {
    var timeoutMillis: Int = 0
    var handler: Handler? = null
    var timeoutRunnable: Runnable? = null

    /** The posted runnable, as the ad callbacks name it. */
    var task: Runnable?
        get() = timeoutRunnable
        set(value) {
            timeoutRunnable = value
        }
}
