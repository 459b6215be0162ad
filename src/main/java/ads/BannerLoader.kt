/*
 * Adds a medium-rectangle AdView to a dialog's container and starts its request. A null container
 * does nothing, and paying users get no request.
 */
package ads

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import app.image.save.NativeBridge
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * Puts a banner into a dialog's ad slot; paying users see none and the slot is hidden
 * ([hideForPro]).
 */
class BannerLoader {
    fun load(activity: Activity, container: FrameLayout?, hideForPro: Boolean) {
        if (container == null) return
        val prefs = NativeBridge.getInstance(activity)
        if (prefs.isPurchased() || prefs.isSubscribed()) {
            // When hideForPro is false, a paying user's slot keeps its current visibility.
            if (hideForPro) container.visibility = View.GONE
            return
        }
        val adView = AdView(activity)
        adView.adUnitId = NativeBridge.prefs?.getString("setAdIdBanner", null) ?: "FKa2mDH"
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
        // Old views are removed first, so repeated calls leave just one banner in the slot.
        container.removeAllViews()
        container.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }
}
