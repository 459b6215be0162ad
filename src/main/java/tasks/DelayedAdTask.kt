package tasks

import android.app.Activity
import ads.InterstitialAdManager
import app.category.callbacks.BackgroundResultCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Shows the loaded interstitial once its loading dialog has been up a moment (kind 3); when the ad
 * is closed (or cannot show) [callback] goes on to the editor and the next ad is loaded.
 */
class DelayedAdTask(
    val manager: InterstitialAdManager,
    val activity: Activity,
    val callback: BackgroundResultCallback,
    val kind: Int
) : Runnable {
    override fun run() {
        manager.loadingDialog?.dismiss()
        manager.loadingDialog = null
        val ad = manager.interstitialAd
        if (ad == null || activity.isFinishing) {
            callback.proceedToEditor(true)
            return
        }
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                manager.interstitialAd = null
                callback.proceedToEditor(true)
                manager.loadAd(activity)
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                manager.interstitialAd = null
                callback.proceedToEditor(true)
            }
        }
        ad.show(activity)
    }
}
