package helpers

import android.app.Activity
import utils.LazyUtils

/** The onboarding page's banner check: whether the banner can be requested (the device is online). */
object ActivityHelpers {
    @JvmStatic
    fun getBannerAdSize(activity: Activity): Boolean = LazyUtils.isNetworkConnected(activity)
}
