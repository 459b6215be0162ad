package analytics

import android.app.Activity
import app.image.save.ShareUtils

/** Logs the analytics event [eventName] with [key] as its bundle key. */
object EventLogger {
    @JvmStatic
    fun log(activity: Activity, key: String, eventName: String) {
        ShareUtils.logAnalyticsEvent(activity, key, eventName)
    }
}
