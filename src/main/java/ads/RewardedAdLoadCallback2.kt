/*
 * Load callback for RewardedInterstitialManager: on success it stores the ad in the parent, runs
 * onLoaded and attaches a PaidEventHandler with code 12; on failure it clears the parent's ad and
 * runs onFailed.
 */
package ads

import ads.PaidEventHandler
import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

class RewardedAdLoadCallback2(
    val parent: RewardedInterstitialManager,
    val onLoaded: (() -> Unit)?, val context: Context, val onFailed: (() -> Unit)?
    ) : RewardedInterstitialAdLoadCallback() {

        override fun onAdLoaded(ad: RewardedInterstitialAd) {
            (parent.rewardedAd) = ad
            onLoaded?.invoke()

            ad.setOnPaidEventListener(
                PaidEventHandler(12, ad, context)
            )

        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            val msg = "RewardedInterstitialAd:: Ad is failed to load with error: " + error.message
            parent.rewardedAd = null
            onFailed?.invoke()
        }
    }
