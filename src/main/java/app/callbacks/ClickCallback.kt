package app.callbacks

import ads.AdListener2

/**
 * What runs once the interstitial flow of a tap has ended, shown or not ([onAction]); the
 * template category taps pass it to OnDemandInterstitialAds.showOrLoad.
 */
interface ClickCallback : AdListener2 {
    fun onAction()

    override fun onResult(result: Boolean) = onAction()
}
