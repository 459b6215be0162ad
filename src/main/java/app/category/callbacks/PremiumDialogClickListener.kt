/*
 * Handles clicks on the three cards of the premium dialog that CategorySelectHandler builds, with
 * buttonId choosing the card. Each branch logs an analytics event under
 * background_activity_prem_dlg and dismisses fragment.premiumDialog. Button 1 loads a rewarded ad
 * chosen by the TEMPLATE_REWARDED_VIDEO_AD ad data, and AdRewardCallback handles the result.
 * Button 2 and any other id open the pro screen.
 */
package app.category.callbacks

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.image.save.AppConfig
import app.image.save.NativeBridge
import app.image.save.ShareUtils
import ads.RewardedAdManager
import ads.RewardedInterstitialManager
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.LogosCategoriesFragment
import java.util.regex.Pattern

class PremiumDialogClickListener(
    private val fragment: LogosCategoriesFragment,
    private val buttonId: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = fragment
        when (buttonId) {
            0 -> {
                // premiumDialog must be non-null here. CategorySelectHandler assigns it before
                // showing the dialog that holds these listeners.
                fragment.premiumDialog!!.dismiss()
                ShareUtils.logAnalyticsEvent(
                    fragment.requireActivity(),
                    "background_activity_prem_dlg",
                    "dismiss_dialog_btn_clicked"
                )
            }
            1 -> {
                ShareUtils.logAnalyticsEvent(
                    fragment.requireActivity(),
                    "background_activity_prem_dlg",
                    "show_reward_btn_clicked"
                )
                fragment.premiumDialog!!.dismiss()
                val data = fragment.adsViewModel.getAdData("TEMPLATE_REWARDED_VIDEO_AD")
                // If the device is offline or adShow is false, nothing loads. The failure message
                // appears only while the fragment is still added.
                if (ShareUtils.isNetworkConnected(fragment.requireActivity()) && data.adShow) {
                    // adFormat must match a whole name. InterstitialRewardedAd uses the shared
                    // rewarded-interstitial manager with AdRewardCallback cases 0 and 1.
                    // RewardedVideoAd uses RewardedAdManager with cases 2 and 3. Any other value
                    // shows the failure message.
                    if (Pattern.compile("InterstitialRewardedAd").matcher(data.adFormat)
                            .matches()
                    ) {
                        // The loading dialog opened here is dismissed by whichever
                        // AdRewardCallback case runs, since every case dismisses it first.
                        fragment.loadingDialogHolder().show(fragment.requireActivity())
                        if (RewardedInterstitialManager.instance == null) {
                            RewardedInterstitialManager.instance = RewardedInterstitialManager()
                        }
                        val inst = RewardedInterstitialManager.instance!!
                        inst.loadAd(
                            fragment.requireActivity(),
                            data.adId,
                            AdRewardCallback(fragment, 0),
                            AdRewardCallback(fragment, 1)
                        )
                    } else if (Pattern.compile("RewardedVideoAd").matcher(data.adFormat)
                            .matches()
                    ) {
                        fragment.loadingDialogHolder().show(fragment.requireActivity())
                        RewardedAdManager.loadAd(
                            fragment.requireActivity(),
                            data.adId,
                            AdRewardCallback(fragment, 2),
                            AdRewardCallback(fragment, 3)
                        )
                    } else if (fragment.isAdded) {
                        AppConfig.showMessage(
                            fragment.requireActivity(),
                            fragment.getString(R.string.rewarded_ad_failed)
                        )
                    }
                } else if (fragment.isAdded) {
                    AppConfig.showMessage(
                        fragment.requireActivity(),
                        fragment.getString(R.string.rewarded_ad_failed)
                    )
                }
            }
            else -> {
                ShareUtils.logAnalyticsEvent(
                    fragment.requireActivity(),
                    "background_activity_prem_dlg",
                    "buy_pro_btn_clicked"
                )
                // The cast throws ClassCastException if the host activity is not an
                // AppCompatActivity.
                val activity = fragment.requireActivity() as AppCompatActivity?
                // Reading the lateinit property fails fast if it was never set
                fragment.preferencesHelper
                // The pro flag is marked before the pro screen opens and before the dialog is
                // dismissed.
                NativeBridge.markProOpened()
                ShareUtils.openProActivity(activity!!, fragment.adsViewModelProvider)
                fragment.premiumDialog!!.dismiss()
            }
        }
    }
}
