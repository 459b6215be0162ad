/*
 * Runs as a no-argument callback handed to the rewarded ad managers by PreviewActionListener code
 * 5, with action choosing the reaction once loading settles. Every branch first calls reset on the
 * activity's ad controller, undoing the prepare done before loading. Codes 0 and 2 show the loaded
 * ad and pass the outcome to QualityCallback. Code 1 and any other code show the network error
 * message.
 */
package app.category

import app.editor.callbacks.reset
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.activities_views.PreviewActivity
import ads.FullScreenCallback2
import ads.RewardedAdManager
import ads.RewardedInterstitialManager
import app.image.save.MessageHelper
import ads.AdConfig

class PreviewAdCallback(val activity: PreviewActivity, val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                activity.adController().reset()
                // The shared manager is created if absent, so showAd never runs on null.
                // QualityCallback code 1 receives the result.
                if (RewardedInterstitialManager.instance == null) {
                    RewardedInterstitialManager.instance = RewardedInterstitialManager()
                }
                RewardedInterstitialManager.instance!!.showAd(
                    activity,
                    QualityCallback(activity, 1)
                )
            }

            1 -> {
                activity.adController().reset()
                MessageHelper.showWeeklyTrialMessage(activity, activity.getString(R.string.network_error_message))
            }

            2 -> {
                activity.adController().reset()
                val qualityCallback: QualityCallback = QualityCallback(activity, 0)
                // When no rewarded ad is held, QualityCallback code 0 is invoked directly with
                // false and nothing is shown.
                if (RewardedAdManager.rewardedAd != null) {
                    AdConfig(8)
                    RewardedAdManager.rewardedAd!!.setFullScreenContentCallback(
                        FullScreenCallback2(
                            qualityCallback,
                            3
                        )
                    )
                    RewardedAdManager.rewardedAd!!.show(activity, AdConfig(8))
                } else {
                    qualityCallback.invoke(false)
                }
            }

            else -> {
                activity.adController().reset()
                MessageHelper.showWeeklyTrialMessage(activity, activity.getString(R.string.network_error_message))
            }
        }
    }

}
