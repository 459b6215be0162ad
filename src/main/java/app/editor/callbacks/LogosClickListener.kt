/*
 * Handles clicks in the logo editor, with the action chosen by the construction mode. Modes 0 to 2
 * belong to the paywall dialog built by FileSelectCallback: close, unlock with a rewarded ad, and
 * open the pro screen. Mode 3 logs a back click and finishes the activity. Any higher mode starts
 * a direct download of the selected logo, guarded by isPaidFlag, and reports it to
 * FileDownloadCallback mode 0.
 */
package app.editor.callbacks

import android.view.View
import app.download.DownloadManager
import app.image.save.AppConfig
import app.image.save.ShareUtils
import app.text.StringUtils
import ads.RewardedAdManager
import ads.RewardedInterstitialManager
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.LogosActivity

class LogosClickListener(
    private val activity: LogosActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            // secondaryDialog must be non-null here or the click throws.
            0 -> activity.secondaryDialog!!.dismiss()
            1 -> {
                activity.secondaryDialog!!.dismiss()
                ShareUtils.logAnalyticsEvent(
                    activity,
                    "template_from_editor_act",
                    "appy_tempalte_btn"
                )
                val adData = activity.lazyAdsManager.value.getAdData(
                    "TEMPLATE_REWARDED_VIDEO_AD"
                )
                // Formats are matched by substring. For example, "InterstitialRewardedAd" loads a
                // rewarded interstitial, a format containing "RewardedVideoAd" loads a rewarded
                // video, and anything else shows the unable-to-load message.
                if (ShareUtils.isNetworkConnected(activity) && adData.adShow) {
                    if (Regex("InterstitialRewardedAd").containsMatchIn(adData.adFormat)) {
                        // prepare is undone by creationHelper.reset() in LogosAdCallback, which
                        // runs on both the success and the failure path.
                        activity.creationHelper.prepare(activity)
                        if (RewardedInterstitialManager.getInstance() == null) {
                            RewardedInterstitialManager.setInstance(RewardedInterstitialManager())
                        }
                        RewardedInterstitialManager.getInstance()!!.loadAd(
                            activity,
                            adData.adId,
                            LogosAdCallback(activity, 0),
                            LogosAdCallback(activity, 1)
                        )
                    } else if (Regex("RewardedVideoAd").containsMatchIn(adData.adFormat)) {
                        activity.creationHelper.prepare(activity)
                        RewardedAdManager.loadAd(
                            activity,
                            adData.adId,
                            LogosAdCallback(activity, 2),
                            LogosAdCallback(activity, 3)
                        )
                    } else {
                        AppConfig.showMessage(
                            activity,
                            activity.getString(com.obvovex.create.design.logo.maker.R.string.unable_to_load_ads)
                        )
                    }
                } else {
                    AppConfig.showMessage(
                        activity,
                        activity.getString(com.obvovex.create.design.logo.maker.R.string.unable_to_load_ads)
                    )
                }
            }
            2 -> {
                // The preference state is reset before the pro screen opens, and the dialog is
                // dismissed after the screen is launched.
                activity.preferencesHelper.resetState()
                ShareUtils.openProActivity(activity, activity.lazyAnalytics.value)
                activity.secondaryDialog!!.dismiss()
            }
            3 -> {
                val zeroValue = LogosActivity.zeroValue
                ShareUtils.logAnalyticsEvent(
                    activity,
                    "template_from_editor_act",
                    "back_btn_click"
                )
                activity.finish()
            }
            else -> if (!activity.isPaidFlag) {
                activity.isPaidFlag = true
                ShareUtils.logAnalyticsEvent(
                    activity,
                    "template_from_editor_act",
                    "appy_tempalte_btn"
                )
                activity.showProgressDialog()
                // The URL joins the download base string with logoTitle and logoFileName.
                // FileSelectCallback sets these in its two modes, and if either is still null the
                // calls below throw.
                val payloadUrl = StringUtils.combine(
                    activity.getString(com.obvovex.create.design.logo.maker.R.string.url_downloadUrl),
                    activity.logoTitle,
                    activity.logoFileName
                )
                DownloadManager.downloadFile(
                    payloadUrl,
                    activity.logoTitle!!,
                    activity.logoFileName!!,
                    activity,
                    FileDownloadCallback(activity, 0)
                )
            }
        }
    }
}
