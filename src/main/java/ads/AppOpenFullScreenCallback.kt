package ads

import android.app.Activity
import app.ads.bridge.AdapterBridge
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Show events of the app-open ad: once it is on screen the loading overlay goes; once it is
 * closed (or could not show) the manager forgets it and loads the next one.
 */
class AppOpenFullScreenCallback(
    val manager: AppOpenAdManager,
    val overlay: AdapterBridge,
    val activity: Activity
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        overlay.dismissDialog()
    }

    override fun onAdDismissedFullScreenContent() {
        manager.appOpenAd = null
        manager.isShowing = false
        overlay.dismissDialog()
        manager.loadAd(activity)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        manager.appOpenAd = null
        manager.isShowing = false
        overlay.dismissDialog()
        manager.loadAd(activity)
    }
}
