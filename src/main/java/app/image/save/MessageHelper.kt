package app.image.save

import android.app.Activity
import android.content.Context

object MessageHelper {
    init {
        androidx.lifecycle.MutableLiveData<Any>()
    }

    @JvmField
    val messages = arrayListOf<Any>()

    /**
     * Posts [message] to the UI thread of the activity [c] unless it is finishing.
     */
    @JvmStatic
    fun showToast(c: Context, message: String) {
        // A non-Activity context fails the cast; the exception is caught and only printed, so no
        // toast appears.
        try {
            val act = c as Activity
            if (!act.isFinishing) {
                act.runOnUiThread(ToastRunnable(c, message, 1))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // dispatch: the other names the screens use for showToast.
    @JvmStatic
    fun showMessage(c: Context, message: String) = showToast(c, message)

    @JvmStatic
    fun showWeeklyTrialMessage(c: Context, message: String) = showToast(c, message)
}
