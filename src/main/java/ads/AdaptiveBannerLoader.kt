/*
 * Builds and loads an anchored adaptive banner for an activity. It skips the banner when
 * NativeBridge reports a purchase or subscription, or when the stored banner flag is false; in
 * both cases it hides the placeholder and logs why. The banner is sized from the placeholder's
 * current width, falling back to the screen width when the placeholder is not laid out yet. An
 * AdaptiveBannerListener, given this loader, the placeholder and the ads data, is attached after
 * the load is started. loadBanner and loadAd forward to the same load.
 */
package ads

import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.image.save.NativeBridge
import app.support.CommonUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsData

class AdaptiveBannerLoader(val activity: AppCompatActivity) {
    /**
     * Assigned only on the load path, so reading it before a load, or after either early exit,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var adView: AdView

    fun loadAdaptiveBanner(
        llAdsPlaceholder: LinearLayout,
        adUnitId: String,
        adsData: AdsData
    ) {

        // Purchased or subscribed: no banner
        if (run { CommonUtils.initPrefs(activity); NativeBridge.hasPurchase() } ||
            run { CommonUtils.initPrefs(activity); NativeBridge.hasSubscription() }
        ) {
            llAdsPlaceholder.visibility = View.GONE
            Log.i(
                "AdsInfo",
                "AdaptiveBannerAd(${adsData.adIdentifier}): Ad failed to load as app is purchased"
            )
        } else {
            CommonUtils.initPrefs(activity)
            // A missing key counts as true, so the banner loads unless the flag was stored as
            // false. prefs is dereferenced with !!, so it must already be set, here after
            // initPrefs.
            if (!NativeBridge.prefs!!.getBoolean(
                    "setIsBannerActive",
                    true
                )
            ) {
                llAdsPlaceholder.visibility = View.GONE
                Log.i(
                    "AdsInfo",
                    "AdaptiveBannerAd(${adsData.adIdentifier}): Ad failed to load as banner is not active"
                )
                return
            }

            adView = AdView(activity)
            adView?.adUnitId = adUnitId

            val adWidth = AdSize.FULL_WIDTH
            adView?.adSize = getAdSize(llAdsPlaceholder)

            val adRequest = AdRequest.Builder().build()
            adView?.loadAd(adRequest)

            adView?.adListener = AdaptiveBannerListener(this, llAdsPlaceholder, adsData)
        }
    }

    private fun getAdSize(llAdsPlaceholder: LinearLayout): AdSize {
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        var adWidthPixels = llAdsPlaceholder.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        // Converts pixels to dp. For example, a placeholder not yet laid out on a 1080 px wide
        // screen at density 2.75 gives 1080 / 2.75 = 392.7, which is truncated to 392.
        val adWidth = (adWidthPixels / density).toInt()

        // Use the current orientation
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    /** The same load, under the names other screens call it by. */
    fun loadBanner(llAdsPlaceholder: LinearLayout?, adUnitId: String, adsData: AdsData) {
        // A null placeholder makes this a no-op, and nothing is logged.
        if (llAdsPlaceholder != null) loadAdaptiveBanner(llAdsPlaceholder, adUnitId, adsData)
    }

    fun loadAd(bannerContainer: LinearLayout, adUnitId: String, data: AdsData) =
        loadAdaptiveBanner(bannerContainer, adUnitId, data)
}
