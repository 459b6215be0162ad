/*
 * When the SDK reports a paid impression, onPaidEvent uses kind to pick a format label, the
 * response info and the ad unit id of the ad it holds. It then passes them to logRevenue.
 * logRevenue turns the micros value into currency units, writes the network, source, unit and
 * response id to the log, and sends the event through AnalyticsUtils.
 */
package ads

import analytics.AnalyticsUtils
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd

/**
 * Logs the revenue of one paid ad event. [kind] says what [ad] is: 10 an app-open ad, 11 the
 * CollapsibleBannerLoader whose banner earned it, 12 a rewarded interstitial, 13 a rewarded ad.
 */
class PaidEventHandler(val kind: Int, val ad: Any, val context: Context) : OnPaidEventListener {

    override fun onPaidEvent(value: AdValue) {
        // The cast in each branch must agree with kind, or it throws ClassCastException. Any kind
        // other than 10, 11 or 12 is treated as a RewardedAd.
        val (format, responseInfo, adUnitId) = when (kind) {
            10 -> Triple("appOpenAd", (ad as AppOpenAd).responseInfo, ad.adUnitId)
            11 -> {
                val adView = (ad as CollapsibleBannerLoader).adView
                // The banner loader's adView may be null. Then both the response info and the unit
                // id are null, and logRevenue reports nothing.
                Triple("collapsibleBannerAd", adView?.responseInfo, adView?.adUnitId)
            }
            12 -> Triple("rewardedInterstitialAd", (ad as RewardedInterstitialAd).responseInfo, ad.adUnitId)
            else -> Triple("rewardedAd", (ad as RewardedAd).responseInfo, ad.adUnitId)
        }
        logRevenue(value, format, responseInfo, adUnitId)
    }

    private fun logRevenue(value: AdValue, format: String, responseInfo: ResponseInfo?, adUnitId: String?) {
        // Micros to currency units, e.g. 1_500_000 gives 1.5.
        val revenue = value.valueMicros / 1_000_000f
        // Without response info there is no network or source to name, so the event is dropped
        // before any log line or analytics call.
        if (responseInfo == null) return
        // A null mediation adapter class name is reported under the label AdMob. The source
        // becomes unknown when there is no loaded adapter response info.
        val adNetwork = responseInfo.mediationAdapterClassName ?: "AdMob"
        val adSource = responseInfo.loadedAdapterResponseInfo?.adSourceName ?: "unknown"
        Log.d("AdInfo", "Ad Platform: $adNetwork")
        Log.d("AdInfo", "Ad Source: $adSource")
        Log.d("AdInfo", "Ad Unit Name: $adUnitId")
        Log.d("AdInfo", "Ad Response ID: ${responseInfo.responseId}")
        AnalyticsUtils.logAdRevenue(revenue, context, format, adNetwork, adSource, adUnitId)
    }
}
