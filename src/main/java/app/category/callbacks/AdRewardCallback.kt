/*
 * Handles the outcome of a rewarded ad load started from the premium dialog of
 * LogosCategoriesFragment, with caseId choosing the branch. Every branch first dismisses the
 * fragment's loading dialog. Cases 0 and 2 show a loaded ad, either a rewarded interstitial or a
 * rewarded video, and pass the reward result to a CategoryCallback that opens the editor or shows
 * a message. Case 1 and any other id show the rewarded-ad-failed message.
 */
package app.category.callbacks

import ads.FullScreenCallback2
import ads.RewardedAdManager
import ads.RewardedInterstitialManager
import app.image.save.AppConfig
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.LogosCategoriesFragment
import ads.AdConfig

class AdRewardCallback(
    private val fragment: LogosCategoriesFragment,
    private val caseId: Int
) : () -> Unit {
    override fun invoke() {
        val fragment = fragment
        when (caseId) {
            0 -> {
                fragment.loadingDialogHolder().dismiss()
                // The manager is a lazily created shared instance, so this branch still works if
                // nothing has created it yet.
                if (RewardedInterstitialManager.instance == null) {
                    RewardedInterstitialManager.instance = RewardedInterstitialManager()
                }
                // CategoryCallback case 1 opens the editor for mFolderName and mFileName when
                // given true, and otherwise shows the no-internet message.
                RewardedInterstitialManager.instance!!
                    .showAd(fragment.requireActivity(), CategoryCallback(fragment, 1))
            }
            1 -> {
                fragment.loadingDialogHolder().dismiss()
                AppConfig.showMessage(
                    fragment.requireActivity(),
                    fragment.getString(R.string.rewarded_ad_failed)
                )
            }
            2 -> {
                fragment.loadingDialogHolder().dismiss()
                fragment.requireActivity()
                // CategoryCallback case 3 shows rewarded_ad_failed on false, so the no-ad path
                // below ends in that message.
                val callback = CategoryCallback(fragment, 3)
                if (RewardedAdManager.rewardedAd != null) {
                    AdConfig(8)
                    RewardedAdManager.rewardedAd!!.show(fragment.requireActivity(), AdConfig(8))
                    val rewardedAd = RewardedAdManager.rewardedAd!!
                    rewardedAd.setFullScreenContentCallback(FullScreenCallback2(callback, 3))
                } else {
                    // No loaded ad: report the reward as not earned
                    callback.invoke(false)
                }
            }
            else -> {
                fragment.loadingDialogHolder().dismiss()
                AppConfig.showMessage(
                    fragment.requireActivity(),
                    fragment.getString(R.string.rewarded_ad_failed)
                )
            }
        }
    }
}
