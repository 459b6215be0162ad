/*
 * Runnable that shows the controller's loaded interstitial on the given activity and then cancels
 * the pending load, whatever the outcome. A failure while showing reports false to the result
 * callback.
 */
package ads

import android.app.Activity

class InterstitialShowRunnable(
    val controller: OnDemandInterstitialAds,
    val activity: Activity,
    val mode: Int
) : Runnable {
    override fun run() {
        // Both branches are identical, so the value of mode has no effect here.
        when (mode) {
            0 -> {
                try {
                    // The controller's loadingTask is installed as the full-screen callback before
                    // show is called, so it receives the events of this display.
                    controller.interstitialAd?.fullScreenContentCallback =
                        controller.loadingTask
                    // If no ad has loaded yet, nothing is shown, but cancelPendingLoad still runs
                    // and the callback gets no result.
                    controller.interstitialAd ?.let {
                                it.show(activity)
                            }
                    controller.cancelPendingLoad()
                } catch (e: Exception) {
                    // Any exception from show is turned into a false result; the pending load is
                    // cancelled on this path as well.
                    controller.resultCallback!!.onResult(false)
                    controller.cancelPendingLoad()
                    e.printStackTrace()
                }
            }
            else -> {
                try {
                    controller.interstitialAd?.fullScreenContentCallback =
                        controller.loadingTask
                    controller.interstitialAd ?.let {
                                it.show(activity)
                            }
                    controller.cancelPendingLoad()
                } catch (e: Exception) {
                    controller.resultCallback!!.onResult(false)
                    controller.cancelPendingLoad()
                    e.printStackTrace()
                }
            }
        }
    }
}
