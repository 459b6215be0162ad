/*
 * Decides whether a native ad slot should appear and, if so, starts a native ad request whose
 * result NativeAdCallback renders into the container. The gates run in order: app prefs present
 * and the "setIsNativeActive" flag true, then user neither premium nor subscribed, then a network
 * connection. Each failed gate hides the container and returns without a request. The loader
 * passes itself as owner, so NativeAdCallback can destroy the previous ad and store the new one in
 * nativeAd.
 */
package ads

import app.image.save.NativeBridge as AppConfig
import app.image.save.AppConfig as NetworkUtils
import app.support.CommonUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsData

class NativeAdLoader {
	/**
	 * NativeAdCallback destroys the current value before replacing it, so one loader keeps at most
	 * one live ad.
	 */
	var nativeAd: NativeAd? = null

	fun loadNativeAd(
		context: AppCompatActivity,
		container: FrameLayout,
		adJsonId: String,
		adSize: NativeAdSize?,
		data: AdsData
	) {
		val sharedPreferences = CommonUtils.getAppPrefs(context)
		if (sharedPreferences != null) {
			// The prefs presence check goes through CommonUtils, but the flag is read from
			// AppConfig.prefs, which throws if that static is still null.
			if (AppConfig.prefs!!.getBoolean("setIsNativeActive", false)) {
				container.visibility = View.VISIBLE
			} else {
				container.visibility = View.GONE
				return
			}
		} else {
			container.visibility = View.GONE
			return
		}
		if (CommonUtils.getAppPrefs(context) != null && AppConfig.isPremium()
			|| CommonUtils.getAppPrefs(context) != null && AppConfig.isSubscribed()
		) {
			container.visibility = View.GONE
			Log.i("AdsInfo", "NativeAd(${data.adIdentifier}): Ad is requesting to load")
			return
		}
		container.visibility = View.VISIBLE
		if (!NetworkUtils.isNetworkConnected(context)) {
			container.visibility = View.GONE
			Log.i("AdsInfo", "NativeAd(${data.adIdentifier}): No internet")
			return
		}
		container.visibility = View.VISIBLE
		// adSize must be non-null by the time the ad arrives, because NativeAdCallback casts it to
		// NativeAdSize; load events go to AdEventListener with code 1.
		val adLoader = AdLoader.Builder(context, adJsonId).forNativeAd(
			NativeAdCallback(
				this,
				adSize, context, container, adJsonId
			)
		)
			.withNativeAdOptions(
				NativeAdOptions.Builder()
					.setVideoOptions(VideoOptions.Builder().build()).build()
			)
			.withAdListener(
				AdEventListener(
					1, data,
					container
				)
			).build()
		val adRequest = AdRequest.Builder().build()
		adLoader.loadAd(adRequest)
	}

	/** loadNativeAd under the name other screens call it by. */
	fun loadAdsNativeSize(context: AppCompatActivity, container: FrameLayout, adJsonId: String, adSize: NativeAdSize?, data: AdsData) =
		loadNativeAd(context, container, adJsonId, adSize, data)

	/** loadNativeAd under the name and parameter names the onboarding pages use. */
	fun loadAd(act: AppCompatActivity, container: FrameLayout, adId: String, adSize: NativeAdSize?, data: AdsData) =
		loadNativeAd(act, container, adId, adSize, data)
}
