/*
 * Builds the ad_impression parameters of one paid event and logs them through the Firebase
 * Analytics instance of the given activity.
 */
package analytics

import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Reports an ad's paid event to Analytics as an "ad_impression" with its value and source. */
object AdRevenueTracker {
    @JvmStatic
    fun logPaidEvent(
        value: Float,
        activity: Activity?,
        adFormat: String,
        adPlatform: String,
        adSource: String,
        adUnitId: String?
    ) {
        // With no activity there is nothing to get the Analytics instance from, so the event is
        // skipped.
        if (activity == null) return
        val params = Bundle()
        params.putString("ad_platform", adPlatform)
        params.putString("ad_source", adSource)
        params.putString("ad_format", adFormat)
        // A null adUnitId goes into the bundle as null, not as an empty string.
        params.putString("ad_unit_name", adUnitId)
        params.putDouble("value", value.toDouble())
        params.putString("currency", "USD")
        FirebaseAnalytics.getInstance(activity).logEvent("ad_impression", params)
    }
}
