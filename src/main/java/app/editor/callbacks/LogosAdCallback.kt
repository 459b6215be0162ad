/*
 * Reacts to the result of loading a rewarded ad for the logo editor. LogosClickListener creates
 * modes 0 and 1 as the success and failure callbacks for a rewarded interstitial, and modes 2 and
 * 3 for a rewarded video. Each mode first calls creationHelper.reset(), which pairs with the
 * prepare call made before loading. Success modes show the ad with a PurchaseResultCallback that
 * downloads the logo when the reward is granted. Failure modes show the unable-to-load message.
 */
package app.editor.callbacks

import ads.FullScreenCallback2
import ads.RewardedAdManager
import ads.RewardedInterstitialManager
import ads.AdConfig
import app.image.save.AppConfig
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.LogosActivity

class LogosAdCallback(
    private val activity: LogosActivity,
    private val mode: Int
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                val zeroValue = LogosActivity.zeroValue
                activity.creationHelper.reset()
                if (RewardedInterstitialManager.getInstance() == null) {
                    RewardedInterstitialManager.setInstance(RewardedInterstitialManager())
                }
                // PurchaseResultCallback mode 1 receives the reward flag and reports the download
                // to LogosLoadListener mode 2.
                RewardedInterstitialManager.getInstance()!!.showAd(activity, PurchaseResultCallback(activity, 1))
                return
            }
            1 -> {
                val zeroValue = LogosActivity.zeroValue
                activity.creationHelper.reset()
                AppConfig.showMessage(
                    activity,
                    activity.getString(com.obvovex.create.design.logo.maker.R.string.unable_to_load_ads)
                )
                return
            }
            2 -> {
                val zeroValue = LogosActivity.zeroValue
                activity.creationHelper.reset()
                val rewardListener = PurchaseResultCallback(activity, 0)
                // If no rewarded ad is held, the listener is called with false at once, and
                // PurchaseResultCallback mode 0 then shows the unable-to-load message.
                if (RewardedAdManager.getRewardedAd() != null) {
                    val config = AdConfig(8)
                    // The content callback is attached before show, so events raised while the ad
                    // is on screen reach the reward listener.
                    RewardedAdManager.getRewardedAd()!!.fullScreenContentCallback =
                        FullScreenCallback2(rewardListener, 3)
                    RewardedAdManager.getRewardedAd()!!.show(activity, config)
                } else {
                    rewardListener.invoke(false)
                }
                return
            }
            else -> {
                val zeroValue = LogosActivity.zeroValue
                activity.creationHelper.reset()
                AppConfig.showMessage(
                    activity,
                    activity.getString(com.obvovex.create.design.logo.maker.R.string.unable_to_load_ads)
                )
                return
            }
        }
    }
}
