package callbacks

import ads.AdCloseListener
import android.util.Log

/**
 * Told when a screen's collapsible bottom banner could not be shown ([kind] names the screen's
 * slot); the loader has already hidden the slot, so the screen only records why.
 */
class CollapsibleBannerListener(val screen: Any?, val kind: Int) : AdCloseListener {
    override fun onAdLoadFailed(adError: String) {
        Log.e("AdsInfo", "CollapsibleBanner($kind, ${screen?.javaClass?.simpleName}):: $adError")
    }
}
