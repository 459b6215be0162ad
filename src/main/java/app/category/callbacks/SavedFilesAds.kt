package app.category.callbacks

import ads.OnDemandInterstitialAds
import android.app.Activity
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsData

/**
 * The interstitial before opening a My Work item, with its outcome as a function (SavedFilesCallback
 * passes the opening as a trailing lambda).
 */
fun OnDemandInterstitialAds.showOrLoad(activity: Activity, forceShow: Boolean, adJsonId: String, adData: AdsData, onResult: (Boolean) -> Unit) =
    showAd(activity, forceShow, adJsonId, adData, onResult)
