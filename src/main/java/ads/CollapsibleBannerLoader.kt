/*
 * Loads an anchored adaptive banner that can be asked to collapse toward the top or bottom, after
 * checking the activity, network, purchase and ad-removal state. The loader keeps the current
 * AdView in adView. CollapsibleBannerListener, given this loader, the placeholder, its parent
 * holder and the callback, reads that field back when the ad arrives and places the view. Failures
 * reach the caller through AdCloseListener.onAdLoadFailed, except a null activity or a failed live
 * network check, which return without a callback. loadBanner, loadAd and both
 * loadCollapsibleBannerAtBottom functions only map their own parameters onto
 * loadCollapsibleBanner.
 */
package ads

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsData
import app.image.save.isNetworkConnected as isConnected

class CollapsibleBannerLoader  {

    /**
     * Replaced by a new AdView on each load that passes the checks. The listener reads this field
     * rather than keeping its own copy, so every load that goes through one loader writes to the
     * same field.
     */
    var adView: AdView? = null

    // Function to load the collapsible banner ad based on the type.
    fun loadCollapsibleBanner(
        activity: Activity?,
        adsPlaceHolderParent: LinearLayout,
        adsPlaceHolder: LinearLayout,
        admobAdaptiveIds: String,
        isAppPurchased: Boolean,
        isAdsRemoved: Boolean,
        isInternetConnected: Boolean,
        collapsiblePositionType: BannerPosition,
        callback: AdCloseListener, adsData: AdsData
    ) {
        // A null activity returns at once: nothing is hidden and the callback is not called.
        if (activity == null) {
            return
        }
        try {
            if (!activity.isConnected()) {
                adsPlaceHolderParent.visibility = View.GONE
                Log.i(
                    "AdsInfo",
                    "CollapsibleBannerAd(${adsData.adIdentifier}): Ad failed to load - No internet connection."
                )
                return
            }

            val adRequestBuilder = AdRequest.Builder()

            // Four further conditions must all hold: the caller's isInternetConnected flag, no
            // purchase, no ad removal, and a non-empty ad unit id.
            if (isInternetConnected && !isAppPurchased && !isAdsRemoved && admobAdaptiveIds.isNotEmpty()) {
                adsPlaceHolderParent.visibility = View.VISIBLE
                adView = AdView(activity)
                adView!!.adUnitId = admobAdaptiveIds
                val adSize = getAdSize(activity, adsPlaceHolder)
                adView?.setAdSize(adSize)

                // The "collapsible" network extra on the AdMob adapter names the edge the banner
                // collapses toward. Any other BannerPosition gets a plain request without that
                // extra.
                val adRequest = when (collapsiblePositionType) {
                    BannerPosition.TOP -> adRequestBuilder.addNetworkExtrasBundle(
                        AdMobAdapter::class.java, Bundle().apply {
                            putString("collapsible", "top")
                        }
                    ).build()

                    BannerPosition.BOTTOM -> adRequestBuilder.addNetworkExtrasBundle(
                        AdMobAdapter::class.java, Bundle().apply {
                            putString("collapsible", "bottom")
                        }
                    ).build()

                    else -> adRequestBuilder.build()
                }

                if (adView != null) {
                    adView!!.loadAd(adRequest)
                }
                adView?.adListener =
                    CollapsibleBannerListener(
                        adsData,
                        this,
                        adsPlaceHolder,
                        callback,
                        activity,
                        adsPlaceHolderParent
                    )
            } else {
                // Here only the placeholder is cleared and hidden; the parent holder keeps its
                // visibility. The callback string reports isAppPurchased and isInternetConnected,
                // but not isAdsRemoved or the ad unit id.
                adsPlaceHolder.removeAllViews()
                adsPlaceHolder.visibility = View.GONE
                val message = "CollapsibleBannerAd(${adsData.adIdentifier}): Ad failed to load - App is purchased."
                Log.e("AdsInfo", message)
                callback.onAdLoadFailed("adEnable = 1, isAppPurchased = $isAppPurchased, isInternetConnected = $isInternetConnected")
            }
        } catch (e: Exception) {
            // Any exception thrown while building or starting the load is reported through the
            // callback. A null exception message arrives as the string "null".
            adsPlaceHolder.removeAllViews()
            adsPlaceHolder.visibility = View.GONE
            val errorMessage = e.message.toString()
            callback.onAdLoadFailed(errorMessage)
        }
    }

    // Function to get the appropriate AdSize based on the screen dimensions.
    private fun getAdSize(
        activity: Activity,
        llAdsPlaceholder: LinearLayout
    ): AdSize {
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        var adWidthPixels = llAdsPlaceholder.width.toFloat()
        if (adWidthPixels == 0f) {
            // If the width of the placeholder hasn't been determined, use the screen width.
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        // Width in dp. For example, a 720 px placeholder at density 2.0 gives 360, while a width
        // of 0 falls back to the full screen width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            activity, (adWidthPixels / density).toInt()
        )
    }

    /** The same load, under the names and parameter names other screens call it by. */
    fun loadBanner(
        activity: Activity?,
        adsPlaceHolderParent: LinearLayout,
        adsPlaceHolder: LinearLayout,
        admobAdaptiveIds: String,
        isAppPurchased: Boolean,
        isAdsRemoved: Boolean,
        isInternetConnected: Boolean,
        collapsiblePositionType: BannerPosition,
        callback: AdCloseListener, adsData: AdsData
    ) = loadCollapsibleBanner(
        activity, adsPlaceHolderParent, adsPlaceHolder, admobAdaptiveIds, isAppPurchased,
        isAdsRemoved, isInternetConnected, collapsiblePositionType, callback, adsData
    )

    /**
     * Maps bannerContainer to the parent holder, containerBottomSheet to the placeholder, and
     * isPremium to isAdsRemoved.
     */
    fun loadAd(
        act: Activity?,
        bannerContainer: LinearLayout,
        containerBottomSheet: LinearLayout,
        adUnitId: String,
        isPurchased: Boolean,
        isPremium: Boolean,
        isNetworkConnected: Boolean,
        position: BannerPosition,
        callback: AdCloseListener,
        data: AdsData
    ) = loadCollapsibleBanner(
        act, bannerContainer, containerBottomSheet, adUnitId, isPurchased, isPremium,
        isNetworkConnected, position, callback, data
    )

    /**
     * The position is still taken from the argument, not fixed. topAdLayout becomes the parent
     * holder, bottomAdLayout the placeholder, isSubscribed stands for isAdsRemoved, and isOnline
     * for isInternetConnected. data defaults to an AdsData built from empty strings and true.
     */
    fun loadCollapsibleBannerAtBottom(
        activity: Activity?,
        topAdLayout: LinearLayout,
        bottomAdLayout: LinearLayout,
        adUnitId: String,
        isPurchased: Boolean,
        isSubscribed: Boolean,
        isOnline: Boolean,
        position: BannerPosition,
        callback: AdCloseListener,
        data: AdsData = AdsData("", true, "", "", "")
    ) = loadCollapsibleBanner(
        activity, topAdLayout, bottomAdLayout, adUnitId, isPurchased, isSubscribed, isOnline,
        position, callback, data
    )

    // Predefined functions for loading collapsible banner ads at specific positions.

    companion object {
        // Function to load a collapsible banner ad at the bottom of the screen.
        @JvmStatic
        fun loadCollapsibleBannerAtBottom(
            loader: CollapsibleBannerLoader,
            activity: Activity,
            llAdsHolder: LinearLayout,
            llAdsPlaceholder: LinearLayout,
            willCallAdsAdmobIds: String,
            isAppPurchased: Boolean,
            isAdsRemoved: Boolean,
            isInternetConnected: Boolean, callback: AdCloseListener,
        ) {
            // Fixes BannerPosition.BOTTOM and passes an AdsData built from empty strings and true.
            // Because of @JvmStatic, Java callers can invoke this on the class directly, without
            // going through Companion.
            loader.loadCollapsibleBanner(
                activity,
                llAdsHolder,
                llAdsPlaceholder,
                willCallAdsAdmobIds,
                isAppPurchased,
                isAdsRemoved,
                isInternetConnected,
                BannerPosition.BOTTOM,
                callback, AdsData("", true, "", "", "")
            )
        }
    }
}
