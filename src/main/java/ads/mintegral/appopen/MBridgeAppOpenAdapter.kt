/*
 * Shows a loaded app-open ad. showAd casts the context to an Activity, adds a new RelativeLayout
 * on top of that activity's content view, and hands that layout and bidToken to the
 * MBSplashHandler held in the inherited splashBridge. If splashBridge or its target is null,
 * nothing is added or shown.
 */
package ads.mintegral.appopen

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import ads.mediation.MediationAppOpenAdBase
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.mbridge.msdk.out.MBSplashHandler

class MBridgeAppOpenAdapter(
    config: MediationAppOpenAdConfiguration,
    callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>
) : MediationAppOpenAdBase(config, callback) {

    /**
     * This must be assigned before showAd runs, or reading the lateinit property throws.
     */
    lateinit var bidToken: String

    override fun showAd(context: Context) {
        val activity = context as Activity
        val splash = splashBridge

        splash?.let { adapterBridge ->
            val container = RelativeLayout(activity)
            val content = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
            // Every call adds a fresh container, so calling showAd twice stacks two containers in
            // the content view.
            content.addView(container)

            (adapterBridge.target as MBSplashHandler?)?.show(container, bidToken)
        }
    }
}
