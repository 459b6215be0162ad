/*
 * Load callback for an on-demand interstitial. A failed load reports false to the controller and
 * cancels the pending load. A successful load stores the ad on the controller and, if the shared
 * flag is still false, shows the ad at once. Both outcomes reset the static adState to 0. A
 * successful load also attaches a PaidEventLogger.
 */
package ads

import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsData
import kotlin.jvm.internal.Ref

class OnDemandInterstitialLoadCallback(
    val adsData: AdsData,
    val controller: OnDemandInterstitialAds,
    val doneFlag: Ref.BooleanRef,
    val activity: Activity,
    val mode: Int
) : InterstitialAdLoadCallback() {
    /**
     * Failure path: the controller gets false, and no ad is stored on it.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        when (mode) {
            0 -> {
                super.onAdFailedToLoad(loadAdError)
                val message =
                    "OnDemandInterstitial(${adsData.adIdentifier}): Ad failed to load due to error -> $loadAdError"
                controller.resultCallback!!.onResult(false)
                controller.cancelPendingLoad()
                // adState goes back to 0 after a failure, the same as after a load.
                OnDemandInterstitialAds.adState = 0
            }
            else -> {
                super.onAdFailedToLoad(loadAdError)
                val message =
                    "OnDemandInterstitial(${adsData.adIdentifier}): Ad failed to load due to error -> $loadAdError"
                controller.resultCallback!!.onResult(false)
                controller.cancelPendingLoad()
                OnDemandInterstitialAds.adState = 0
            }
        }
    }

    /**
     * The only difference between the branches is the mode handed to PaidEventLogger: 0 here, 1 in
     * the other branch.
     */
    override fun onAdLoaded(ad: InterstitialAd) {
        when (mode) {
            0 -> {
                val e = activity
                super.onAdLoaded(ad)
                // The ad is stored even when it is not shown, so it stays on the controller if the
                // dismiss runnable has already finished the wait.
                controller.interstitialAd = ad
                val message = "OnDemandInterstitial(${adsData.adIdentifier}): Ad loaded successfully"
                try {
                    // Skipped once the dismiss runnable has already set the flag
                    if (!doneFlag.element) {
                        // The loadingTask must be installed before show, so that dismiss and
                        // show-failure events of this display reach it.
                        controller.interstitialAd!!.fullScreenContentCallback =
                            controller.loadingTask
                        controller.interstitialAd!!
                        controller.interstitialAd!!.show(activity)
                        // cancelPendingLoad runs only after a successful show call; the catch
                        // below covers the failing case.
                        controller.cancelPendingLoad()
                    }
                } catch (e: Exception) {
                    // An exception from show becomes a false result, as in
                    // InterstitialShowRunnable.
                    controller.resultCallback!!.onResult(false)
                    controller.cancelPendingLoad()
                    e.printStackTrace()
                }
                // Reset whether the ad was shown, skipped because of the flag, or failed to show.
                OnDemandInterstitialAds.adState = 0
                // The listener is attached after show. It logs the revenue of this ad against the
                // activity that requested it.
                ad.setOnPaidEventListener(
                    PaidEventLogger(ad, e, 0)
                )
            }
            else -> {
                val e = activity
                super.onAdLoaded(ad)
                controller.interstitialAd = ad
                val message = "OnDemandInterstitial(${adsData.adIdentifier}): Ad loaded successfully"
                try {
                    // Skipped once the dismiss runnable has already set the flag
                    if (!doneFlag.element) {
                        controller.interstitialAd!!.fullScreenContentCallback =
                            controller.loadingTask
                        controller.interstitialAd!!
                        controller.interstitialAd!!.show(activity)
                        controller.cancelPendingLoad()
                    }
                } catch (e: Exception) {
                    controller.resultCallback!!.onResult(false)
                    controller.cancelPendingLoad()
                    e.printStackTrace()
                }
                OnDemandInterstitialAds.adState = 0
                ad.setOnPaidEventListener(
                    PaidEventLogger(ad, e, 1)
                )
            }
        }
    }
}
