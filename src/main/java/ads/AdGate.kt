package ads

import android.app.Activity
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel

/**
 * The editor's gate before a paid item or a save: the app-wide interstitial placement
 * ("UNIVERSAL_IN_APP_INTERSTITIAL") under OnDemandInterstitialAds' rules ([forceShow] skips the
 * frequency count), then [callback] hears whether an ad was shown. With the placement off or not
 * an interstitial, the callback hears false at once.
 */
class AdGate {
    fun show(activity: Activity, forceShow: Boolean, callback: AdListener2) {
        val data = AdsViewModel(activity).getAdData("UNIVERSAL_IN_APP_INTERSTITIAL")
        if (!data.adShow || !Regex("Interstitial").matches(data.adFormat)) {
            callback.onResult(false)
            return
        }
        AdsInitializer.getInstance().showOrLoad(activity, forceShow, data.adId, data, callback)
    }

    companion object {
        @JvmStatic
        var instance: AdGate? = null
    }
}
