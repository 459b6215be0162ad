/*
 * Does for ShapesActivity what LogosAdCallback does for the logo editor, driven by
 * ShapesClickListener. Modes 0 and 1 handle success and failure of a rewarded interstitial, and
 * modes 2 and 3 do the same for a rewarded video. Each mode first calls adHelper.reset() to undo
 * the prepare made before loading. On success the ad is shown with a ShapesActivityCallback, using
 * mode 0 for the interstitial and mode 1 for the video. The failure modes show the unable-to-load
 * message.
 */
package app.editor.callbacks

import ads.FullScreenCallback2
import ads.RewardedAdManager
import ads.RewardedInterstitialManager
import ads.AdConfig
import app.image.save.AppConfig
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.ShapesActivity

class ShapesAdCallback(
    private val activity: ShapesActivity,
    private val mode: Int
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                val defaultValue = ShapesActivity.DEFAULT_VALUE
                activity.adHelper.reset()
                if (RewardedInterstitialManager.getInstance() == null) {
                    RewardedInterstitialManager.setInstance(RewardedInterstitialManager())
                }
                // The shared instance is created lazily so that showAd always has a manager to run
                // on.
                RewardedInterstitialManager.getInstance()!!.showAd(activity, ShapesActivityCallback(activity, 0))
                return
            }
            1 -> {
                val defaultValue = ShapesActivity.DEFAULT_VALUE
                activity.adHelper.reset()
                AppConfig.showMessage(activity, activity.getString(com.obvovex.create.design.logo.maker.R.string.unable_to_load_ads))
                return
            }
            2 -> {
                val defaultValue = ShapesActivity.DEFAULT_VALUE
                activity.adHelper.reset()
                val rewardListener = ShapesActivityCallback(activity, 1)
                // If no rewarded ad is held, the listener gets false at once instead of waiting
                // for an ad that will not appear.
                if (RewardedAdManager.getRewardedAd() != null) {
                    val config = AdConfig(8)
                    // The content callback is attached before show so that events raised during
                    // the ad reach the reward listener.
                    RewardedAdManager.getRewardedAd()!!.fullScreenContentCallback = FullScreenCallback2(rewardListener, 3)
                    RewardedAdManager.getRewardedAd()!!.show(activity, config)
                } else {
                    rewardListener.invoke(false)
                }
                return
            }
            else -> {
                val defaultValue = ShapesActivity.DEFAULT_VALUE
                activity.adHelper.reset()
                AppConfig.showMessage(activity, activity.getString(com.obvovex.create.design.logo.maker.R.string.unable_to_load_ads))
                return
            }
        }
    }
}
