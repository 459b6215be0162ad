/*
 * Routes full-screen ad events for two kinds of caller, chosen by the private kind tag that the
 * secondary constructors set. Kind 0 reports dismissal as true and show failure as false to the
 * SplashClickHandler, and cancels the TimeoutHolder task on failure or when the ad appears. Kind 1
 * forwards dismissal and opening to a MediationInterstitialListener with the adapter, and passes
 * show failure to the base class.
 */
package ads

import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.mediation.MediationInterstitialListener
import app.category.SplashClickHandler

/**
 * target and listener are typed Any; the casts in each handler hold only because each constructor
 * pairs its kind with matching types.
 */
class FullScreenCallback private constructor(
    private val kind: Int,
    private val target: Any,
    private val listener: Any
) : FullScreenContentCallback() {
    constructor(resultCallback: SplashClickHandler, timeoutHolder: TimeoutHolder) : this(0, resultCallback, timeoutHolder)
    constructor(adapter: AbstractAdViewAdapter, listener: MediationInterstitialListener) : this(1, adapter, listener)


    override fun onAdDismissedFullScreenContent() {
        when (kind) {
            0 -> {
                (target as SplashClickHandler).invoke(true)
            }

            else -> {
                (listener as MediationInterstitialListener).onAdClosed(target as AbstractAdViewAdapter)
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (kind) {
            0 -> {
                (target as SplashClickHandler).invoke(false)
                val timeoutHolder = listener as TimeoutHolder
                if (timeoutHolder.task != null && timeoutHolder.handler != null) timeoutHolder.handler!!.removeCallbacks(
                    timeoutHolder.task!!
                )
            }

            else -> {
                super.onAdFailedToShowFullScreenContent(adError)
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (kind) {
            0 -> {
                val timeoutHolder = listener as TimeoutHolder
                if (timeoutHolder.task != null && timeoutHolder.handler != null) timeoutHolder.handler!!.removeCallbacks(
                    timeoutHolder.task!!
                )
            }

            else -> {
                (listener as MediationInterstitialListener).onAdOpened(target as AbstractAdViewAdapter)
            }
        }
    }

}
