package ads

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Load events of the onboarding pages' native ad ([kind] 0: the onboarding screen's slot, 1: a
 * page's slot); a failure hides the slot.
 */
class AdLoadListener(val container: FrameLayout, val kind: Int) : AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.i("AdsInfo", "OnboardingNativeAd($kind): Ad failed to load - ${adError.message}")
        container.removeAllViews()
        container.visibility = View.GONE
    }
}
