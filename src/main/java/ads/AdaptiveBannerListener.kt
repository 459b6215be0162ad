package ads

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsData

/**
 * Puts the loader's banner into [llAdsPlaceholder] once it has loaded (with revenue logging), or
 * hides the placeholder when it fails.
 */
class AdaptiveBannerListener(
    val loader: AdaptiveBannerLoader,
    val llAdsPlaceholder: LinearLayout,
    val adsData: AdsData = AdsData("", true, "", "", "")
) : AdListener() {

    override fun onAdLoaded() {
        Log.i("AdsInfo", "AdaptiveBannerAd(${adsData.adIdentifier}): Ad is loaded successfully")
        val adView = loader.adView
        // A view has one parent, so the banner leaves any earlier one first.
        (adView.parent as ViewGroup?)?.removeView(adView)
        llAdsPlaceholder.removeAllViews()
        llAdsPlaceholder.addView(adView)
        llAdsPlaceholder.visibility = View.VISIBLE
        adView.onPaidEventListener = DispatchListener(this, 0)
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.i("AdsInfo", "AdaptiveBannerAd(${adsData.adIdentifier}): Ad failed to load - ${adError.message}")
        llAdsPlaceholder.removeAllViews()
        llAdsPlaceholder.visibility = View.GONE
    }
}
