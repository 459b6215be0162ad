/*
 * Handles the outcomes of the rewarded-ad loads started on the template screen, with the behaviour
 * chosen by kind, and every kind first hides templateRepository. Kind 0 shows the rewarded
 * interstitial, and kind 2 shows the loaded rewarded ad. Kinds 1 and 3, and any other value, show
 * the ad-failed message. The result of a shown ad goes to MoreTemplateCategoryCallback: kind 1 for
 * the interstitial and kind 0 for the rewarded ad.
 */
package app.category

import ads.FullScreenCallback2
import ads.RewardedAdManager
import ads.RewardedInterstitialManager
import app.image.save.AppConfig
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.activities_views.MoreTemplateActivity
import ads.AdConfig

class MoreTemplateAdCallback(
    val activity: MoreTemplateActivity,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                activity.templateRepository.hide()
                // The manager is a lazily created shared instance. The same check runs where the
                // load starts, so either side may create it.
                if (RewardedInterstitialManager.instance == null) {
                    RewardedInterstitialManager.instance = RewardedInterstitialManager()
                }
                val instance = RewardedInterstitialManager.instance
                instance!!.showAd(
                    activity, MoreTemplateCategoryCallback(
                        activity,
                        1
                    )
                )
            }
            1 -> {
                activity.templateRepository.hide()
                AppConfig.showMessage(
                    activity,
                    activity.getString(R.string.ad_failed_load)
                )
            }
            2 -> {
                activity.templateRepository.hide()
                val function1 =
                    MoreTemplateCategoryCallback(activity, 0)
                // If the ad reference is null at this point, the handler receives false and shows
                // the failure message instead of the ad.
                if (RewardedAdManager.rewardedAd != null) {
                    // The instance is not used
                    AdConfig(8)
                    RewardedAdManager.rewardedAd!!.show(activity, AdConfig(8))
                    RewardedAdManager.rewardedAd!!.setFullScreenContentCallback(
                        FullScreenCallback2(
                            function1, 3
                        )
                    )
                } else {
                    function1.invoke(false)
                }
            }
            else -> {
                activity.templateRepository.hide()
                AppConfig.showMessage(
                    activity,
                    activity.getString(R.string.ad_failed_load)
                )
            }
        }
        return Unit
    }
}
