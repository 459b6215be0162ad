/*
 * Runnable that ends an on-demand interstitial wait without an ad: it hides the controller's
 * loading dialog, reports false, and sets the flag that the load callback checks before it shows
 * an ad.
 */
package ads

import kotlin.jvm.internal.Ref

class DismissDialogRunnable(
    val controller: OnDemandInterstitialAds,
    val doneFlag: Ref.BooleanRef,
    val mode: Int
) : Runnable {
    override fun run() {
        // Both branches run the same steps, so the value of mode does not change the outcome.
        when (mode) {
            0 -> {
                controller.loadingDialog?.dismiss()
                // resultCallback must be set before this runs; if it is null, the !! throws, and
                // the flag is never set.
                controller.resultCallback!!.onResult(false)
                doneFlag.element = true
            }
            else -> {
                controller.loadingDialog?.dismiss()
                controller.resultCallback!!.onResult(false)
                doneFlag.element = true
            }
        }
    }
}
