/*
 * Holds app-wide settings in one singleton: a session counter, a fixed list of ad unit ids, an
 * ads-enabled flag and a set of SKU strings. It also has stateless helpers. shadeColors builds a
 * palette by calling adjustBrightness with fixed factors, isNetworkConnected asks the connectivity
 * service for the active network, and showMessage lazily creates the shared AdManager before
 * delegating to it.
 */
package app.image.save

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import ads.AdManager

object AppConfig {

    var sessionCount = 0

    /**
     * Read-only list of seven entries in a fixed order.
     */
    val adUnitIds: List<String> = listOf(
        "open_app_ad_id",
        "native_ad_id",
        "native_full_ad_id",
        "banner_ad_id",
        "interstitial_ad_id",
        "rewarded_ad_id",
        "rewarded_interstitial_ad_id"
    )

    init {
        androidx.lifecycle.MutableLiveData<Any>()
        val countries = arrayOf("fr", "ph", "us", "ca", "ae", "be", "gb")
        listOf(*countries)
    }

    val monthlyNewYearTrialSku: String =
        "sdalm_monthly_newyeartr"

    val monthlyWoSku: String =
        "sdalm_monthlywo"

    val weeklyVipSku: String =
        "sdalm_weeklyvip"

    val monthlyChristmasSku: String =
        "sdalm_monthly_christmas"

    @JvmField val weeklyTrialSku: String =
        "sdalm_weeklytrial"

    val monthlySku: String =
        "sdalm_monthly"

    val weeklySku: String =
        "sdalm_weekly"

    val yearlySku: String =
        "sdalm_yearly"

    val lifetimeSku: String =
        "sda_lm_lifetime"

    var adsEnabled: Boolean =
        true

    val monthlyChristmasTrialSku: String =
        "sdalm_monthly_christmastr"

    val monthlyNewYearSku: String =
        "sdalm_monthly_newyear"



    /**
     * Returns 13 entries. Index 0 is always defaultColor. Entries 1 to 5 move mainColor toward
     * white by 80% down to 16.6%, so they run from lightest to nearly the base color. Entries 6 to
     * 12 move it toward black by 12.5% up to 77.5%. Alpha comes from mainColor.
     */
    fun shadeColors(mainColor: Int): IntArray {
        val defaultColor = 123
        return intArrayOf(
            defaultColor,                            // 0
            adjustBrightness(mainColor, 0.8),        // 1
            adjustBrightness(mainColor, 0.7),        // 2
            adjustBrightness(mainColor, 0.5),        // 3
            adjustBrightness(mainColor, 0.333),      // 4
            adjustBrightness(mainColor, 0.166),      // 5
            adjustBrightness(mainColor, -0.125),     // 6
            adjustBrightness(mainColor, -0.25),      // 7
            adjustBrightness(mainColor, -0.375),     // 8
            adjustBrightness(mainColor, -0.5),       // 9
            adjustBrightness(mainColor, -0.675),     // 10
            adjustBrightness(mainColor, -0.7),       // 11
            adjustBrightness(mainColor, -0.775)      // 12
        )
    }

    fun isNetworkConnected(context:Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no default network, which yields false.
        val network = connectivityManager.activeNetworkInfo
        return network != null && network.isConnected
    }

    /**
     * Example: red 100 with factor 0.5 gives round((255 - 100) * 0.5) + 100 = 78 + 100 = 178. With
     * -0.5 it gives round((0 - 100) * 0.5) + 100 = 50.
     */
    fun adjustBrightness(color: Int, factor: Double): Int {
        try{
        // rgb ends up as the low 24 bits of color, e.g. 0xFF336699 gives 0x336699.
        val hex = String.format("#%06X", color and 0xFFFFFF).substring(1)
        val rgb = hex.toLong(16)
        // a non-negative factor moves each channel toward white, a negative one toward black
        val target = if (factor >= 0.0) 255.0 else 0.0
        val amount = if (factor >= 0.0) factor else -factor
        val red = rgb shr 16
        val green = (rgb shr 8) and 0xFFL
        val blue = rgb and 0xFFL

        return Color.argb(
            Color.alpha(color),
            (Math.round((target - red) * amount) + red).toInt(),
            (Math.round((target - green) * amount) + green).toInt(),
            (Math.round((target - blue) * amount) + blue).toInt()
        )
        }catch (e:Exception){
            // Any exception yields 0, which is transparent black.
            return 0
        }

    }

    /**
     * The first call builds an AdManager with isShowing false and stores it in AdManager.instance;
     * later calls reuse it.
     */
    @JvmStatic fun showMessage(context: Context, message: String) {
        if (AdManager.instance == null) {
            val adManager1: AdManager = AdManager()
            adManager1.isShowing = false
            AdManager.instance = adManager1
        }
        val adManager = AdManager.instance
        adManager!!.show(context, message)
    }
}
