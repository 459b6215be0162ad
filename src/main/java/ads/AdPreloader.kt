package ads

import android.app.Activity
import app.image.save.NativeBridge

/**
 * Loads the rewarded ad ahead of the unlock dialog, so that "watch an ad" can show it at once.
 * Paying users get none.
 */
class AdPreloader private constructor() {
    fun load(activity: Activity) {
        val prefs = NativeBridge.getInstance(activity)
        if (prefs.isPurchased() || prefs.isSubscribed()) return
        if (RewardedAdManager.rewardedAd == null && !RewardedAdManager.isLoading) {
            RewardedAdManager.loadAd(activity, REWARDED_KEY, null, null)
        }
    }

    companion object {
        /** Remote-config placement of the editor's rewarded unlock. */
        const val REWARDED_KEY = "TEMPLATE_REWARDED_VIDEO_AD"

        private var instance: AdPreloader? = null

        @JvmStatic
        fun getInstance(): AdPreloader = instance ?: AdPreloader().also { instance = it }
    }
}
