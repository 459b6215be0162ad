/*
 * Handles ad events for PreviewActivity: a failed ad hides the ad container, and any ad close
 * finishes the activity, whatever the flag says.
 */
package app.category

import android.view.View
import ads.AdCloseListener
import ads.AdListener2
import com.obvovex.create.design.logo.maker.logo_module.activities_views.PreviewActivity

internal class AdCallbacks(
    private val activity: PreviewActivity
) : AdListener2, AdCloseListener {

    override fun onAdFailed(adError: String) {
        activity.activityBinding.adContainer.visibility = View.GONE
    }

    override fun onAdClosed(closed: Boolean) {
        activity.finish()
    }
}
