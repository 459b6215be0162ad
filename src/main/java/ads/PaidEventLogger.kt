/*
 * Paid-event listener for an interstitial. It turns the reported micros into a currency amount and
 * reads the mediation network, ad source and ad unit from the ad's response info. It writes these
 * to debug log lines and sends them to AnalyticsUtils.logAdRevenue under the label "interstitial".
 */
package ads

import analytics.AnalyticsUtils
import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import java.util.Locale
import util.toLowerCaseLocale

class PaidEventLogger(
    val interstitialAd: InterstitialAd,
    val activity: Activity,
    val mode: Int
) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        // Both branches run the same steps, so the mode given by the load callback does not change
        // what is logged.
        when (mode) {
            0 -> {
                val valueMicros = value.valueMicros
                // toLowerCaseLocale uses only the text and the fourth argument, so the code is
                // lowercased with Locale.ROOT. The two string arguments are ignored.
                val currencyCode = toLowerCaseLocale(
                    Locale.ROOT,
                    "ROOT",
                    value.currencyCode,
                    Locale.ROOT,
                    "toLowerCase(...)"
                )
                // The value is reported in micros, so 1_500_000 micros gives 1.5f. The result is a
                // Float, not an exact decimal.
                val revenue = valueMicros / 1_000_000f

                // The value is printed with six decimals, then trailing zeros and a trailing dot
                // are stripped. Example: 1.5 gives "1.500000", then "1.5". 2.0 gives "2.000000",
                // then "2.", then "2".
                val formatted = String.format(Locale.US, "%.6f", revenue)
                    .replace("0+$".toRegex(), "")
                    .replace("\\.$".toRegex(), "")

                // A null mediation adapter class name is logged as "AdMob".
                val adNetwork = interstitialAd.getResponseInfo().mediationAdapterClassName ?: "AdMob"
                // If the response has no loaded adapter info, or no source name, the source is
                // "unknown".
                val adSource = interstitialAd.getResponseInfo().loadedAdapterResponseInfo
                    ?.adSourceName ?: "unknown"

                val responseInfo =
                    interstitialAd.getResponseInfo()
                val adUnitName         = interstitialAd.getAdUnitId()
                val currencyAmount     = "Ad Value: $formatted $currencyCode"

                Log.d("AdInfo", "Ad Platform: $adNetwork")
                Log.d("AdInfo", "Ad Source: $adSource")
                Log.d("AdInfo", "Ad Unit Name: $adUnitName")
                Log.d("AdInfo", "Ad Response ID: ${responseInfo.getResponseId()}")

              // The revenue is passed as the Float in currency units, not as micros, together with
              // the network, source and ad unit found above.
              AnalyticsUtils.logAdRevenue(
                    revenue,
                    activity,
                    "interstitial",
                    adNetwork,
                    adSource,
                    adUnitName
                )
            }
            else -> {
                val valueMicros = value.valueMicros
                val currencyCode = toLowerCaseLocale(
                    Locale.ROOT,
                    "ROOT",
                    value.currencyCode,
                    Locale.ROOT,
                    "toLowerCase(...)"
                )
                val revenue = valueMicros / 1_000_000f

                val formatted = String.format(Locale.US, "%.6f", revenue)
                    .replace("0+$".toRegex(), "")
                    .replace("\\.$".toRegex(), "")

                val adNetwork = interstitialAd.getResponseInfo().mediationAdapterClassName ?: "AdMob"
                val adSource = interstitialAd.getResponseInfo().loadedAdapterResponseInfo
                    ?.adSourceName ?: "unknown"

                val responseInfo =
                    interstitialAd.getResponseInfo()
                val adUnitName         = interstitialAd.getAdUnitId()
                val currencyAmount     = "Ad Value: $formatted $currencyCode"

                Log.d("AdInfo", "Ad Platform: $adNetwork")
                Log.d("AdInfo", "Ad Source: $adSource")
                Log.d("AdInfo", "Ad Unit Name: $adUnitName")
                Log.d("AdInfo", "Ad Response ID: ${responseInfo.getResponseId()}")

              AnalyticsUtils.logAdRevenue(
                    revenue,
                    activity,
                    "interstitial",
                    adNetwork,
                    adSource,
                    adUnitName
                )
            }
        }
    }
}
