package ads

import android.app.Activity
import android.app.ProgressDialog
import android.util.Log
import app.category.callbacks.BackgroundResultCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * The interstitial of the background screen: loaded ahead, shown after a short loading dialog
 * (DelayedAdTask), after which [callback] takes the user on to the editor.
 */
class InterstitialAdManager {
    var callback: BackgroundResultCallback? = null
    var loadingDialog: ProgressDialog? = null
    var interstitialAd: InterstitialAd? = null
    var isLoading = false

    fun loadAd(activity: Activity) {
        isLoading = true
        InterstitialAd.load(activity, AD_KEY, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                isLoading = false
                interstitialAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                isLoading = false
                interstitialAd = null
                Log.d("interstitial", error.message)
            }
        })
    }

    companion object {
        /** Remote-config placement of this interstitial. */
        const val AD_KEY = "UNIVERSAL_IN_APP_INTERSTITIAL"

        @JvmStatic
        var instance: InterstitialAdManager? = null
    }
}
