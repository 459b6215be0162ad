/*
 * Logs the outcome of one placement's native ad request under adsData.adIdentifier, and hides the
 * slot when loading fails.
 */
package ads

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsData

/** Load events of a native ad placement ([kind] 1: NativeAdLoader); a failure hides its slot. */
class AdEventListener(val kind: Int, val adsData: AdsData, val container: FrameLayout) : AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.i("AdsInfo", "NativeAd(${adsData.adIdentifier}): Ad failed to load - ${adError.message}")
        // Clearing the container and setting it to GONE keeps an empty ad slot from taking space
        // in the layout.
        container.removeAllViews()
        container.visibility = View.GONE
    }

    override fun onAdLoaded() {
        Log.i("AdsInfo", "NativeAd(${adsData.adIdentifier}): Ad is loaded successfully")
    }
}
