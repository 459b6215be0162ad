package com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities

import ads.AdCloseListener
import ads.AdaptiveBannerLoader
import ads.BannerPosition
import ads.CollapsibleBannerLoader
import ads.NativeAdLoader
import ads.NativeAdSize
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsData

/* The pickers' bottom ad slot: the ad loaders and a placement's config under the names and
 * parameter names the pickers call them by. */

fun AdsData.getAdShow() = adShow

fun AdsData.getAdFormat() = adFormat

fun AdsData.getAdSize() = adSize

fun AdsData.getAdId() = adId

fun AdsData.getAdIdentifier() = adIdentifier

/** A native ad of [size] into [containerView]. */
fun NativeAdLoader.loadNativeAd(activity: AppCompatActivity, containerView: FrameLayout, adId: String, size: NativeAdSize, adsData: AdsData) =
    loadNativeAd(activity, containerView, adId, size, adsData)

/** An adaptive banner into the slot's banner container, when the slot has one. */
fun AdaptiveBannerLoader.loadAdaptiveBanner(container: LinearLayout?, adId: String, adsData: AdsData) {
    if (container != null) loadAdaptiveBanner(container, adId, adsData)
}

/** A collapsible banner in [headerContainer] / [footerContainer]. */
fun CollapsibleBannerLoader.loadCollapsibleBanner(
    activity: AppCompatActivity, headerContainer: LinearLayout, footerContainer: LinearLayout, adId: String,
    isAppPurchased: Boolean, isSubscribed: Boolean, isTablet: Boolean, position: BannerPosition,
    callback: AdCloseListener, adsData: AdsData
) = loadCollapsibleBanner(activity, headerContainer, footerContainer, adId, isAppPurchased, isSubscribed, isTablet, position, callback, adsData)
