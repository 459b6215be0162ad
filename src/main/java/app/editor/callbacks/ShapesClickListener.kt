/*
 * Handles clicks in the shapes editor with the same mode layout as LogosClickListener. Modes 0 to
 * 2 act on alertDialog: close, unlock with a rewarded ad, and open the pro screen. Mode 3 logs a
 * back click and finishes. Higher modes download the selected template once, guarded by
 * appPurchased, and report to ShapesAdCallback2 mode 0. Ad settings come from adsRepository and
 * adSettings through casts, which throw if those objects have other types.
 */
package app.editor.callbacks

import android.view.View
import ads.RewardedAdManager
import ads.RewardedInterstitialManager
import app.download.DownloadManager
import app.image.save.AppConfig
import app.image.save.ShareUtils
import app.text.StringUtils
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel
import app.prompts.AdsViewModelProvider
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.ShapesActivity

class ShapesClickListener(
    private val activity: ShapesActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            // alertDialog must be non-null here or the click throws.
            0 -> activity.alertDialog!!.dismiss()
            1 -> {
                activity.alertDialog!!.dismiss()
                ShareUtils.logAnalyticsEvent(activity, "template_from_editor_act", "appy_tempalte_btn")
                val adData = (activity.adsRepository as AdsViewModel).getAdData(
                    "TEMPLATE_REWARDED_VIDEO_AD"
                )
                // Formats are matched by substring, so a format containing
                // "InterstitialRewardedAd" picks the rewarded interstitial. Without a network or
                // with adShow false, only the message is shown.
                if (ShareUtils.isNetworkConnected(activity) && adData.adShow) {
                    if (Regex("InterstitialRewardedAd").containsMatchIn(adData.adFormat)) {
                        activity.adHelper.prepare(activity)
                        if (RewardedInterstitialManager.getInstance() == null) {
                            RewardedInterstitialManager.setInstance(RewardedInterstitialManager())
                        }
                        RewardedInterstitialManager.getInstance()!!.loadAd(
                            activity,
                            adData.adId,
                            ShapesAdCallback(activity, 0),
                            ShapesAdCallback(activity, 1)
                        )
                    } else if (Regex("RewardedVideoAd").containsMatchIn(adData.adFormat)) {
                        // prepare is paired with the reset that ShapesAdCallback calls in every
                        // mode.
                        activity.adHelper.prepare(activity)
                        RewardedAdManager.loadAd(activity, adData.adId, ShapesAdCallback(activity, 2), ShapesAdCallback(activity, 3))
                    } else {
                        AppConfig.showMessage(activity, activity.getString(com.obvovex.create.design.logo.maker.R.string.unable_to_load_ads))
                    }
                } else {
                    AppConfig.showMessage(activity, activity.getString(com.obvovex.create.design.logo.maker.R.string.unable_to_load_ads))
                }
            }
            2 -> {
                activity.preferencesHelper.resetState()
                // Preference state is reset before the pro screen opens, and the dialog closes
                // afterwards.
                ShareUtils.openProActivity(activity, activity.adSettings as AdsViewModelProvider)
                activity.alertDialog!!.dismiss()
            }
            3 -> {
                val defaultValue = ShapesActivity.DEFAULT_VALUE
                ShareUtils.logAnalyticsEvent(activity, "template_from_editor_act", "back_btn_click")
                activity.finish()
            }
            else -> if (!activity.appPurchased) {
                // The flag is set before the download, so repeated taps start no second download
                // while it stays true.
                activity.appPurchased = true
                ShareUtils.logAnalyticsEvent(activity, "template_from_editor_act", "appy_tempalte_btn")
                activity.showProgressDialog()
                // templateName and templateId form the URL and must be set, or the calls below
                // throw on the null check.
                val payloadUrl = StringUtils.combine(
                    activity.getString(com.obvovex.create.design.logo.maker.R.string.url_downloadUrl),
                    activity.templateName,
                    activity.templateId
                )
                DownloadManager.downloadFile(
                    payloadUrl,
                    activity.templateName!!,
                    activity.templateId!!,
                    activity,
                    ShapesAdCallback2(activity, 0)
                )
            }
        }
    }
}
