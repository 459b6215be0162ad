/*
 * Loads and shows one rewarded interstitial. loadAd fills rewardedAd through
 * RewardedAdLoadCallback2; showAd stores the caller's callback, shows a brief dialog, then shows
 * the ad with contentCallback, and FullScreenCallback2 type 2 later invokes resultCallback.
 * isLoading serves as the reward flag between the reward listener and that callback.
 */
package ads

import app.image.save.NativeBridge as AppConfig
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd

class RewardedInterstitialManager {
    var rewardedAd: RewardedInterstitialAd? = null
    var resultCallback: Function1<Boolean, Unit>? = null
    var progressDialog: ProgressDialog? = null
    var isLoading = false
    val contentCallback = FullScreenCallback2(this, 2)

    fun loadAd(mContext: Context, adID: String, onLoaded: (() -> Unit)?, onFailed: (() -> Unit)?) {
        // A held ad blocks new requests, so loadAd is a no-op until the ad is shown or fails.
        if (rewardedAd != null) return
        val adRequest = AdRequest.Builder().build()
        val msg = "RewardedInterstitialAd:: Ad is requested against ad id $adID"

        val loadCallback = RewardedAdLoadCallback2(
            this
            , onLoaded, mContext, onFailed
        )
        RewardedInterstitialAd.load(mContext, adID, adRequest, loadCallback)
    }

    /**
     * Premium or subscribed users and calls with no loaded ad get false immediately; a call while
     * the dialog is already open returns without invoking the callback.
     */
    fun showAd(mContext: Activity, callback: Function1<Boolean, Unit>) {
        resultCallback = callback
        if (AppConfig.instance == null || AppConfig.prefs == null) {
            val appConfig = AppConfig()
            if (AppConfig.prefs == null) {
                AppConfig.prefs = mContext.getSharedPreferences("Logo Maker", Context.MODE_PRIVATE)
            }
            AppConfig.instance = appConfig
        }
        val appConfig = AppConfig.instance
        if (appConfig != null && AppConfig.isPremium() || appConfig != null && AppConfig.isSubscribed()) {
            callback.invoke(false)
            return
        }
        if (progressDialog != null && progressDialog!!.isShowing) return
        if (rewardedAd != null) {
            progressDialog = ProgressDialog(mContext)
            progressDialog!!.setMessage("Ad is Loading ....")
            progressDialog!!.setCancelable(false)
            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog!!.show()
            // After 700 ms on the main thread the dialog is closed and the ad is shown; rewardedAd
            // must still be non-null then.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                if (progressDialog != null && progressDialog!!.isShowing) progressDialog!!.dismiss()
                rewardedAd!!.fullScreenContentCallback = contentCallback
                // The reward listener sets isLoading true, which the dismiss handler passes to
                // resultCallback as the reward result.
                rewardedAd!!.show(mContext) {
                    isLoading = true
                }
            }, 700)
        } else {
            callback.invoke(false)
        }
    }

    /** loadAd under the name other screens call it by. */
    fun showAd(mContext: Context, adID: String, onLoaded: (() -> Unit)?, onFailed: (() -> Unit)?) =
        loadAd(mContext, adID, onLoaded, onFailed)

    /**
     * Alias of progressDialog for callers that use this name.
     */
    var loadingDialog: ProgressDialog?
        get() = progressDialog
        set(value) { progressDialog = value }

    /**
     * Shared static slot; the JVM names on the accessors keep them from clashing with the
     * property's own getter and setter.
     */
    companion object {
        var instance: RewardedInterstitialManager? = null

        @JvmName("instanceOrNull")
        fun getInstance(): RewardedInterstitialManager? = instance

        @JvmName("replaceInstance")
        fun setInstance(manager: RewardedInterstitialManager?) {
            instance = manager
        }
    }
}
