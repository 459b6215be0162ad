package callbacks

import android.util.Log
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsData

/**
 * Hears the splash's ad placements once they are read: kind 28 from Remote Config while online,
 * 29 offline. AdsViewModel keeps them; this only reports what was read.
 */
class AdsConfigCallback(val kind: Int) : (ArrayList<AdsData>) -> Unit {
    override fun invoke(list: ArrayList<AdsData>) {
        val source = if (kind == 28) "online" else "offline"
        Log.i("AdsInfo", "Ad placements loaded ($source): ${list.size}")
    }
}
