/*
 * Reacts to the outcome of a collapsible banner load started by CollapsibleBannerLoader. On
 * success it moves the loader's current AdView into the placeholder and registers paid-event
 * handling. On failure it hides the outer holder and passes the error message to the
 * AdCloseListener.
 */
package ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsData
import ads.PaidEventHandler

class CollapsibleBannerListener(
    private val adsData: AdsData, private val loader: CollapsibleBannerLoader,
    private val llAdsPlaceholder: LinearLayout,
    private val callback: AdCloseListener,
    private val activity: Activity,
    private val adsHolderBase: LinearLayout
) : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
    }

    override fun onAdClosed() {
        super.onAdClosed()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        val message = "CollapsibleBannerAd(${adsData.adIdentifier}): Ad failed to load - ${adError.message}"
        // Only the outer holder is hidden here; the placeholder's own visibility is left
        // unchanged.
        adsHolderBase.visibility = View.GONE
        callback.onAdLoadFailed((adError.message).toString())
    }

    override fun onAdImpression() {
        super.onAdImpression()
    }

    override fun onAdLoaded() {
        val message = "CollapsibleBannerAd(${adsData.adIdentifier}): Ad is loaded successfully"
        try {
            loader.adView?.let {
                // A view can have only one parent, and addView throws if the AdView is still
                // attached elsewhere. So the AdView is detached first, and the placeholder is
                // cleared so it holds just this banner.
                if (it.parent != null) (it.parent as ViewGroup).removeView(loader.adView)
                llAdsPlaceholder.removeAllViews()
                llAdsPlaceholder.addView(loader.adView)
            } ?: run {
                llAdsPlaceholder.removeAllViews()
                llAdsPlaceholder.visibility = View.GONE
            }
        } catch (e: Exception) {
            val logMessage = "inflateBannerAd: ${e.message}"
        }

        // Registered only after a successful load, on whichever AdView the loader holds at that
        // moment.
        loader.adView?.setOnPaidEventListener(
            PaidEventHandler(
                11,
                loader,
                activity
            )
        )
    }

    override fun onAdOpened() {
        super.onAdOpened()
    }
}
