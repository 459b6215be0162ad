/*
 * Load callback for RewardedAdManager. It records the outcome in the manager's rewardedAd, then
 * calls the matching caller callback. On success it also attaches a paid-event handler to the ad.
 */
package ads

import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import ads.PaidEventHandler

class RewardedLoadCallback(
    val failureCallback: ActionCallback?,
    val loadCallback: ActionCallback?,
    val activity: Activity
) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Clearing the ad lets the next loadAd call send a new request.
        RewardedAdManager.rewardedAd = null
        failureCallback?.invoke()
        val error = "RewardedVideoAd:: Failed to load" + adError.code
    }

    override fun onAdLoaded(ad: RewardedAd) {
        // The ad is stored before loadCallback runs, so the callback can read it through
        // RewardedAdManager.
        RewardedAdManager.rewardedAd = ad
        loadCallback?.invoke()
        // Revenue events of this ad go to PaidEventHandler, together with the activity that
        // requested the ad.
        ad.setOnPaidEventListener(
            PaidEventHandler(13, ad, activity)
        )
    }
}
