/*
 * A click handler for TemplatesActivity in which the mode picks one action: close the dialog, try
 * a rewarded ad, open the pro screen, finish the activity, or start the project download directly.
 * The ad path reads the TEMPLATE_REWARDED_VIDEO_AD entry and chooses by exact format name. It
 * loads a rewarded interstitial with TemplatesRewardCallback modes 0 and 1, or a rewarded video
 * with modes 2 and 3. In each pair, the first shows the ad and the second shows the no-ads
 * message. The direct path downloads the URL built from projectPath and projectName with
 * TemplateDownloadListener mode 0.
 */
package app.editor.callbacks

import ads.RewardedAdManager
import ads.RewardedInterstitialManager
import app.download.DownloadManager
import app.image.save.AppConfig
import app.image.save.ShareUtils
import app.text.StringUtils
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.TemplatesActivity
import android.view.View

class TemplatesClickListener(private val activity: TemplatesActivity, private val mode : Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {

            0 -> {
                // The !! means modes 0 to 2 expect the dialog to exist, and a null dialog throws.
                activity.dialog!!.dismiss()
            }

            1 -> {
                activity.dialog!!.dismiss()
                ShareUtils.logAnalyticsEvent(
                    activity,
                    "template_from_editor_act",
                    "appy_tempalte_btn"
                )
                val adsData = activity.adConfigRepository.value.getAdData("TEMPLATE_REWARDED_VIDEO_AD")

                // Being offline and having ads disabled both end in the same no-ads message.
                if (ShareUtils.isNetworkConnected(activity) && adsData.adShow) {

                    // matches needs the whole format string, so InterstitialRewardedAd and
                    // RewardedVideoAd never overlap, and any other value falls to the message.
                    if (Regex("InterstitialRewardedAd").matches(adsData.adFormat)) {
                        // The loading indicator shown here is hidden by whichever
                        // TemplatesRewardCallback runs next.
                        activity.getAdsViewModel().showLoading(activity)
                        // The shared manager is created lazily and then reused across clicks.
                        if (RewardedInterstitialManager.instance == null) {
                            RewardedInterstitialManager.instance = RewardedInterstitialManager()
                        }
                        RewardedInterstitialManager.instance!!.loadAd(
                            activity,
                            adsData.adId,
                            TemplatesRewardCallback(activity,0),
                            TemplatesRewardCallback(activity,1)
                        )

                    } else if (Regex("RewardedVideoAd").matches(adsData.adFormat)) {
                        activity.getAdsViewModel().showLoading(activity)
                        RewardedAdManager.loadAd(
                            activity, adsData.adId,TemplatesRewardCallback(activity,2),
                            TemplatesRewardCallback(activity,3)
                        )

                    } else {
                        AppConfig.showMessage(
                            activity,
                            activity.getString(R.string.reward_msg_when_no_ads_found)
                        )
                    }
                } else {
                    AppConfig.showMessage(
                        activity,
                        activity.getString(R.string.reward_msg_when_no_ads_found)
                    )
                }
            }

            2 -> {
                activity.preferencesHelper.markProScreenShown()
                ShareUtils.openProActivity(activity, activity.appStateProvider.value)
                activity.dialog!!.dismiss()
            }

            3 -> {
                ShareUtils.logAnalyticsEvent(
                    activity,
                    "template_from_editor_act",
                    "back_btn_click"
                )
                activity.finish() // Finish the current activity
            }

            else -> {
                // isReady makes this path run only once: repeated taps return early, and nothing
                // in these callbacks sets it back to false.
                if (activity.isReady) return
                activity.isReady = true
                ShareUtils.logAnalyticsEvent(
                    activity,
                    "template_from_editor_act",
                    "appy_tempalte_btn"
                )
                activity.showProgressDialog()
                val url = StringUtils.buildUrl(activity.getString(R.string.shapes_download_url),
                    activity.projectPath, activity.projectName)
                // buildUrl took projectPath and projectName as they are, but the !! here throws if
                // either is null.
                DownloadManager.downloadFile(url, activity.projectPath!!, activity.projectName!!, activity, TemplateDownloadListener(
                    activity, 0))
            }
        }
    }
}
