/*
 * Routes full-screen ad lifecycle events to one of several owners, chosen by the type code given
 * at construction, and casts target to the class that code expects. Type 1 expects a
 * RewardedInterstitialHolder, 2 a RewardedInterstitialManager, 3 a Boolean callback paired with
 * the shared RewardedAdManager state, 0 an AdsInitializer, and any other value an
 * OnDemandInterstitialAds. On dismiss or failure the owner's held ad is cleared and its result
 * callback is told whether the flow succeeded, so owners must set those callbacks before showing.
 * A target of the wrong class for its type throws ClassCastException when the event arrives.
 */
package ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.obvovex.create.design.logo.maker.utils.ApplicationClass

class FullScreenCallback2(val target: Any, val type: Int) :
	FullScreenContentCallback() {
	@Suppress("UNCHECKED_CAST")
	override fun onAdDismissedFullScreenContent() {
		when (type) {
			// The manager's callback gets isLoading, which the reward listener in
			// RewardedInterstitialManager.showAd sets true, and it is reset afterwards so the next
			// show starts unrewarded.
			2 -> {
				val rewardedInterstitialManager = target as RewardedInterstitialManager
				rewardedInterstitialManager.rewardedAd = null
				rewardedInterstitialManager.resultCallback?.invoke(
					rewardedInterstitialManager.isLoading
				)
				rewardedInterstitialManager.isLoading = false
			}
			1 -> {
				// A fresh ad is requested right away so the next show has one ready; appInstance
				// must be non-null or this throws.
				val rewardedInterstitialHolder = target as RewardedInterstitialHolder
				rewardedInterstitialHolder.rewardedAd = null
				rewardedInterstitialHolder.loadAd(ApplicationClass.appInstance!!)
				// The rewarded flag is read before being reset, so the editor learns whether the
				// reward was earned.
				rewardedInterstitialHolder.callback?.proceedToEditor(
					rewardedInterstitialHolder.rewarded
				)
				rewardedInterstitialHolder.rewarded = false
			}
			0 -> {
				target as AdsInitializer
			}
			// Type 3 reports true on any dismiss, rewarded or not.
			3 -> {
				RewardedAdManager.isLoading = false
				(target as Function1<Boolean, Unit>).invoke(true)
				RewardedAdManager.rewardedAd = null
			}
			else -> {
				// adState 0 is persisted through adPrefs, which must be non-null here, and any
				// loading dialog still open is closed after the result is sent.
				val onDemandInterstitialAds = target as OnDemandInterstitialAds
				onDemandInterstitialAds.interstitialAd = null
				OnDemandInterstitialAds.adState = 0
				onDemandInterstitialAds.adPrefs!!.saveAdState(OnDemandInterstitialAds.adState)
				onDemandInterstitialAds.resultCallback?.onAdFinished(true)

				if (onDemandInterstitialAds.loadingDialog != null && onDemandInterstitialAds.loadingDialog!!.isShowing) {
					onDemandInterstitialAds.loadingDialog!!.dismiss()
				}
			}
		}
	}

	/**
	 * Mirrors the dismiss handling but always reports false, and type 1 does not request a new ad
	 * here.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun onAdFailedToShowFullScreenContent(adError: AdError) {
		when (type) {
			1 -> {
				val rewardedInterstitialHolder = target as RewardedInterstitialHolder
				rewardedInterstitialHolder.rewardedAd = null
				rewardedInterstitialHolder.callback?.proceedToEditor(false)
				rewardedInterstitialHolder.rewarded = false
			}
			2 -> {
				val rewardedInterstitialManager = target as RewardedInterstitialManager
				rewardedInterstitialManager.rewardedAd = null
				rewardedInterstitialManager.resultCallback?.invoke(false)
				rewardedInterstitialManager.isLoading = false
			}
			0 -> {
				target as AdsInitializer
			}
			3 -> {
				RewardedAdManager.isLoading = false
				RewardedAdManager.rewardedAd = null
				(target as Function1<Boolean, Unit>).invoke(false)
			}
			else -> {
				val onDemandInterstitialAds = target as OnDemandInterstitialAds
				onDemandInterstitialAds.interstitialAd = null
				OnDemandInterstitialAds.adState = 0
				onDemandInterstitialAds.adPrefs!!.saveAdState(OnDemandInterstitialAds.adState)
				onDemandInterstitialAds.resultCallback?.onAdFinished(false)

				if (onDemandInterstitialAds.loadingDialog != null && onDemandInterstitialAds.loadingDialog!!.isShowing) {
					onDemandInterstitialAds.loadingDialog!!.dismiss()
				}
			}
		}
	}

	/**
	 * Only type 3 changes state on impression, marking the shared RewardedAdManager as busy.
	 */
	override fun onAdImpression() {
		when (type) {
			3 -> {
				RewardedAdManager.isLoading = true
				super.onAdImpression()
			}
			else -> super.onAdImpression()
		}
	}

	/**
	 * Held ad references are dropped as soon as the ad shows, so a later show needs a new load;
	 * adState 1 is set but only saved by the dismiss and failure paths.
	 */
	override fun onAdShowedFullScreenContent() {
		when (type) {
			2 -> {
				val rewardedInterstitialManager = target as RewardedInterstitialManager
				rewardedInterstitialManager.rewardedAd = null
				rewardedInterstitialManager.isLoading = false
			}
			1 -> {
				val rewardedInterstitialHolder = target as RewardedInterstitialHolder
				rewardedInterstitialHolder.rewardedAd = null
				rewardedInterstitialHolder.rewarded = false
			}
			0 -> {
				target as AdsInitializer
			}
			3 -> {
				RewardedAdManager.isLoading = true
				super.onAdShowedFullScreenContent()
			}
			else -> {
				val onDemandInterstitialAds = target as OnDemandInterstitialAds
				onDemandInterstitialAds.interstitialAd = null
				OnDemandInterstitialAds.adState = 1
			}
		}
	}
}
