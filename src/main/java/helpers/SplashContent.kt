package helpers

import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsData
import java.util.Collections

/**
 * The ad placements the splash has read (from the stored online JSON or the bundled file); while
 * it is empty the splash reads them before deciding on the app-open ad.
 */
object SplashContent {
    @JvmField
    val items: MutableList<AdsData> = Collections.synchronizedList(ArrayList())
}
