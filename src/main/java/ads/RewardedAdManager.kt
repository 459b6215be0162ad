/*
 * Singleton that requests rewarded ads and holds the last one loaded. On first use, loadAd
 * prepares the shared NativeBridge and its "Logo Maker" preferences. It then requests an ad only
 * when none is held. RewardedLoadCallback stores the result in rewardedAd, or clears it on
 * failure, before it calls the caller's callback.
 */
package ads

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import app.image.save.NativeBridge
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel

object RewardedAdManager {
    /**
     * Set by RewardedLoadCallback on a successful load and set back to null on a failed one.
     */
    var rewardedAd: RewardedAd? = null
    var isLoading = false
    var preferences: NativeBridge? = null

    fun loadAd(
        mContext: Activity,
        adId: String?,
        loadCallback: ActionCallback?,
        failureCallback: ActionCallback?
    ) {
        // The bridge is prepared once per process: after the first call, preferences is non-null
        // and this block is skipped.
        if (preferences == null) {
            // Create the shared instance and its preferences on first use
            if (NativeBridge.instance == null || NativeBridge.sharedPreferences == null) {
                val bridge = NativeBridge()
                // Existing preferences are kept; only a missing one is opened, in private mode
                // (0).
                if (NativeBridge.sharedPreferences == null) {
                    NativeBridge.sharedPreferences = mContext.getSharedPreferences("Logo Maker", 0)
                }
                NativeBridge.instance = bridge
            }
            preferences = NativeBridge.instance
        }
        // When an ad is already held, no request is made and neither callback is called.
        if (rewardedAd == null) {
            val adRequest = AdRequest.Builder().build()
            Log.i("AdsInfo", "RewardedVideoAd:: Ad is requesting against ad id- $adId")
            val callback = RewardedLoadCallback(failureCallback, loadCallback, mContext)
            // A null adId falls back to the ad id that AdsViewModel gives for
            // "TEMPLATE_REWARDED_VIDEO_AD".
            RewardedAd.load(mContext, adId ?: AdsViewModel(mContext).getAdData("TEMPLATE_REWARDED_VIDEO_AD").adId, adRequest, callback)
        }
    }

    /** loadAd under the names other screens call it by (a null id is the rewarded placement's). */
    fun loadRewardedAd(mContext: Activity, adId: String?, loadCallback: ActionCallback?, failureCallback: ActionCallback?) =
        loadAd(mContext, adId, loadCallback, failureCallback)

    /**
     * Same as loadAd: this requests an ad and does not show one.
     */
    fun showAd(mContext: Activity, adId: String?, loadCallback: ActionCallback?, failureCallback: ActionCallback?) =
        loadAd(mContext, adId, loadCallback, failureCallback)

    /**
     * Without a different JVM name, this function would clash with the getter generated for the
     * rewardedAd property, which has the same signature.
     */
    @JvmName("rewardedAdOrNull")
    fun getRewardedAd(): RewardedAd? = rewardedAd
}
