/*
 * Holds one rewarded interstitial for flows that report through BackgroundResultCallback;
 * FullScreenCallback2 with type 1 clears, reloads and reports on it. loadAd first makes sure the
 * static AppConfig instance and prefs exist, then reads the ad unit ID from prefs and loads with
 * an ItemHost callback.
 */
package ads

import app.category.callbacks.BackgroundResultCallback
import app.image.save.NativeBridge as AppConfig
import android.app.ProgressDialog
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd

class RewardedInterstitialHolder {
    var rewardedAd: RewardedInterstitialAd? = null
    var callback: BackgroundResultCallback? = null
    var requested = false
    var rewarded = false
    var progressDialog: ProgressDialog? = null
    val contentCallback = FullScreenCallback2(this, 1)

    fun loadAd(mContext: Context) {
        requested = true
        // Only one ad is held, so calls while one is loaded return early; requested is still set.
        if (rewardedAd != null) return
        if (AppConfig.instance == null || AppConfig.prefs == null) {
            val appConfig = AppConfig()
            if (AppConfig.prefs == null) {
                AppConfig.prefs = mContext.getSharedPreferences("Logo Maker", Context.MODE_PRIVATE)
            }
            AppConfig.instance = appConfig
        }
        AppConfig.instance!!
        // When the key is absent the built-in default ID is used.
        val adId = AppConfig.prefs!!.getString("setAdIdRewardedInterstitial", "FKa2mDH")

        val adRequest = AdRequest.Builder().build()
        val loadCallback = ItemHost(this)
        RewardedInterstitialAd.load(mContext, adId, adRequest, loadCallback)
    }

    companion object {
        var instance: RewardedInterstitialHolder? = null
    }

}
