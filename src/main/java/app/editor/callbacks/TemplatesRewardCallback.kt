/*
 * A no-argument callback for TemplatesActivity that first hides the loading indicator shown by
 * TemplatesClickListener. Mode 0 shows the rewarded interstitial and sends its result to
 * TemplatesPurchaseCallback mode 1. Mode 2 shows the rewarded video and routes it through
 * TemplatesPurchaseCallback mode 0. Mode 1 and any other mode only show the no-ads message.
 */
package app.editor.callbacks

import kotlin.Function0 as a_2
import ads.FullScreenCallback2
import ads.RewardedAdManager
import ads.RewardedInterstitialManager
import ads.AdConfig
import app.image.save.AppConfig
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.TemplatesActivity

class TemplatesRewardCallback(private val activity: TemplatesActivity, private val mode : Int) : a_2<Unit> {

    override operator fun invoke() {
        when (mode) {

            0 -> {
                activity.getAdsViewModel().hideLoading()
                // The manager is created lazily if this callback runs before any instance exists.
                if (RewardedInterstitialManager.instance == null) {
                    RewardedInterstitialManager.instance = RewardedInterstitialManager()
                }
                RewardedInterstitialManager.instance!!.showAd(activity, TemplatesPurchaseCallback(activity,1))
            }

            1 -> {
                activity.getAdsViewModel().hideLoading()
                AppConfig.showMessage(
                    activity,
                    activity.getString(R.string.reward_msg_when_no_ads_found)
                )
            }

            2 -> {
                activity.getAdsViewModel().hideLoading()
                val purchaseResult = TemplatesPurchaseCallback(activity,0)
                // If the rewarded ad is null by the time this runs, the result callback gets
                // false, so the user sees its not-watched message instead of waiting.
                if (RewardedAdManager.rewardedAd != null) {
                    AdConfig(8)
                    // The content callback is attached before show so that it receives the ad's
                    // full-screen events.
                    RewardedAdManager.rewardedAd!!.fullScreenContentCallback = FullScreenCallback2(purchaseResult, 3)
                    RewardedAdManager.rewardedAd!!.show(activity, AdConfig(8))
                } else {
                    purchaseResult(false)
                }
            }

            else -> {
                activity.getAdsViewModel().hideLoading()
                AppConfig.showMessage(
                    activity,
                    activity.getString(R.string.reward_msg_when_no_ads_found)
                )
            }
        }
    }
}
