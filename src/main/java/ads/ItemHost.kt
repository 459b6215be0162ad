package ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

/** Load result of RewardedInterstitialHolder's ad: kept for the next unlock, with its show callbacks. */
class ItemHost(val holder: RewardedInterstitialHolder) : RewardedInterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        holder.rewardedAd = ad
        ad.fullScreenContentCallback = holder.contentCallback
        Log.i("AdsInfo", "RewardedInterstitialAd:: Ad is loaded")
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // Clearing the slot lets the next loadAd request again.
        holder.rewardedAd = null
        Log.i("AdsInfo", "RewardedInterstitialAd:: Ad failed to load with error: " + error.message)
    }
}
