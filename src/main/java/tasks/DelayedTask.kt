package tasks

import ads.AppOpenAdManager

/**
 * Work posted for later: kind 4 shows the app-open ad on the activity in front, a moment after
 * the app came back to the foreground (while its loading overlay is up).
 */
class DelayedTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                val manager = target as AppOpenAdManager
                manager.currentActivity?.let { manager.showAdIfNeeded(it) }
            }
        }
    }
}
