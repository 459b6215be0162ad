package ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

/** Load result of the app-open ad that AppOpenAdManager keeps for the next return to the app. */
class AppOpenLoadCallback(val manager: AppOpenAdManager) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(ad: AppOpenAd) {
        manager.appOpenAd = ad
        manager.isLoading = false
        // The age check in isAdAvailable counts from here.
        manager.loadTime = Date().time
        manager.currentActivity?.let { ad.onPaidEventListener = PaidEventHandler(10, ad, it) }
        Log.i("AdsInfo", "App open ad is loaded")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        manager.isLoading = false
        Log.i("AdsInfo", "App open ad failed to load - ${loadAdError.message}")
    }
}
