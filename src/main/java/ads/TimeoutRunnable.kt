package ads

import android.util.Log

/**
 * Runs when the splash stops waiting: kind 1 after the app-open ad did not answer in time, kind 0
 * when no ad was requested. Either way [onTimeout] is told that no ad was shown.
 */
class TimeoutRunnable(
    val kind: Int,
    val onTimeout: (Boolean) -> Unit,
    val onOther: (Boolean) -> Unit
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                Log.i("AdsInfo", "SplashAppOpen: timed out waiting for the ad")
                onTimeout(false)
            }
            else -> onTimeout(false)
        }
    }
}
