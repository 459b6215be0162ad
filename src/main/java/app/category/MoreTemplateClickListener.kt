/*
 * Routes clicks on the template screen by kind. The kinds open Wi-Fi settings, retry after a
 * connection check, close the screen, dismiss the alert dialog, start a rewarded ad, or open the
 * pro screen. The rewarded path reads TEMPLATE_REWARDED_VIDEO_AD from remote config and picks the
 * ad manager by the configured format. It passes MoreTemplateAdCallback kinds 0 and 1, or 2 and 3,
 * as the load outcomes, and those callbacks then drive MoreTemplateCategoryCallback. Kinds 3, 4
 * and any other value require activity.alertDialog to be non-null.
 */
package app.category

import android.content.Intent
import android.provider.Settings
import android.view.View
import ads.RewardedAdManager
import ads.RewardedInterstitialManager
import app.image.save.AppConfig
import app.image.save.MessageHelper
import app.image.save.ShareUtils
import app.prompts.AdsViewModelProvider
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel
import utils.LazyUtils
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.activities_views.MoreTemplateActivity
import java.util.regex.Pattern

class MoreTemplateClickListener(
    val activity: MoreTemplateActivity,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Request code 10 identifies this request in the activity's result callback.
                activity.startActivityForResult(Intent(Settings.ACTION_WIFI_SETTINGS), 10)
            }
            1 -> {
                // The no-internet layout is hidden only when a connection is found. Otherwise it
                // stays and a toast explains why.
                if (LazyUtils.isInternetAvailable(activity)) {
                    activity.activityBinding.noInternetLayout.visibility = View.GONE
                } else {
                    MessageHelper.showToast(activity, "Internet is not connected")
                }
            }
            2 -> {
                activity.finish()
            }
            3 -> {
                activity.alertDialog!!.dismiss()
            }
            4 -> {
                activity.alertDialog!!.dismiss()
                val templateRewardedVideoAd = activity.remoteConfig.getAdsData(
                    "TEMPLATE_REWARDED_VIDEO_AD"
                )
                // Both a connection and the remote adShow switch must hold. If either fails, the
                // failure message appears and nothing is loaded.
                if (ShareUtils.isNetworkConnected(activity) && templateRewardedVideoAd.adShow) {
                    // Pattern.LITERAL with find() is a plain substring test, so a format such as
                    // InterstitialRewardedAd_v2 still matches. This check runs first, so a format
                    // containing both names uses the rewarded interstitial.
                    if (Pattern.compile(
                            "InterstitialRewardedAd", Pattern.LITERAL
                        ).matcher(
                            templateRewardedVideoAd.adFormat
                        ).find()
                    ) {
                        // templateRepository is shown before the load, and each
                        // MoreTemplateAdCallback kind hides it again, whichever outcome arrives.
                        activity.templateRepository.show(activity)
                        if (RewardedInterstitialManager.instance == null) {
                            RewardedInterstitialManager.instance = RewardedInterstitialManager()
                        }
                        val instance =
                            RewardedInterstitialManager.instance
                        instance!!.loadAd(
                            activity,
                            templateRewardedVideoAd.adId,
                            MoreTemplateAdCallback(activity, 0),
                            MoreTemplateAdCallback(activity, 1)
                        )
                    } else if (Pattern.compile(
                            "RewardedVideoAd", Pattern.LITERAL
                        ).matcher(templateRewardedVideoAd.adFormat).find()
                    ) {
                        activity.templateRepository.show(activity)
                        RewardedAdManager.loadAd(
                            activity,
                            templateRewardedVideoAd.adId,
                            MoreTemplateAdCallback(activity, 2),
                            MoreTemplateAdCallback(activity, 3)
                        )
                    } else {
                        // A format that names neither ad type is treated as a load failure.
                        AppConfig.showMessage(
                            activity,
                            activity.getString(R.string.ad_failed_load)
                        )
                    }
                } else {
                    AppConfig.showMessage(
                        activity,
                        activity.getString(R.string.ad_failed_load)
                    )
                }
            }
            else -> {
                // The pro screen visit is recorded before the screen opens, and the dialog is
                // dismissed last.
                activity.preferencesHelper.markProScreenOpened()
                ShareUtils.openProActivity(
                    (activity),
                    activity.adManager
                )
                activity.alertDialog!!.dismiss()
            }
        }
    }
}
