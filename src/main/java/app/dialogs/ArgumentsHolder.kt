package app.dialogs

import android.app.Activity
import app.image.save.ShareUtils

/**
 * What the yearly pro offer dialog's buttons use: the shown [dialog], the preference holder
 * [bridge] and the ads view model [provider] that opening the pro screen needs.
 */
class ArgumentsHolder(var dialog: Any?, var bridge: Any?, var provider: Any?) {
    /** Logs the dialog's analytics event [eventName]. */
    fun logEvent(activity: Activity, eventName: String) {
        ShareUtils.logAnalyticsEvent(activity, eventName, eventName)
    }
}
