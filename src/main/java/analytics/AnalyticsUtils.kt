package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Reports ad revenue to Analytics as an "ad_impression" event. */
object AnalyticsUtils {
    /**
     * [value] is in whole currency units (micros / 1,000,000); the ad SDK reports it in US dollars
     * for these placements.
     */
    @JvmStatic
    fun logAdRevenue(
        value: Float,
        context: Context,
        adFormat: String,
        adPlatform: String,
        adSource: String,
        adUnitName: String?
    ) {
        val params = Bundle()
        params.putString("ad_platform", adPlatform)
        params.putString("ad_source", adSource)
        params.putString("ad_format", adFormat)
        params.putString("ad_unit_name", adUnitName ?: "")
        params.putString("currency", "USD")
        params.putDouble("value", value.toDouble())
        FirebaseAnalytics.getInstance(context).logEvent("ad_impression", params)
    }
}
