/*
 * Routes each click on the preview screen to one behaviour, chosen by the action code fixed when
 * the listener is built, so one class can serve many controls. The option codes forward to the
 * activity's quality and format setters. Save starts a delayed PreviewSaveRunnable. Share and
 * print pass a premium/trial gate that limits other users to quality "50". The exit and
 * rewarded-ad codes read remote ad settings from adsViewModel before loading or showing an ad.
 * Busy state lives on the activity: code 3 sets isLoading, disables the save button and relies on
 * loadingDialog, and codes 4 and 6 undo those steps.
 */
package app.category

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import app.image.save.AppUtils
import app.image.save.MessageHelper
import app.image.save.NativeBridge
import app.image.save.ShareUtils
import app.image.save.ToastRunnable
import com.google.firebase.analytics.FirebaseAnalytics
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.activities_views.PreviewActivity
import ads.OnDemandInterstitialAds
import ads.RewardedInterstitialManager
import ads.RewardedAdManager
import java.io.File
import app.editor.callbacks.prepare

/**
 * action selects the branch in onClick. Codes 0 to 12 are matched explicitly, and any other value,
 * including negatives, runs the print branch at the end.
 */
class PreviewActionListener(
    val activity: PreviewActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            // Codes 8, 9 and 10 call selectQuality with 1, 2 and 3. The activity turns these into
            // the quality values "50", "75" and "100" that the share, print and save code compare
            // against.
            8 -> {
                activity.selectQuality(1)
            }

            9 -> {
                activity.selectQuality(2)
            }

            10 -> {
                activity.selectQuality(3)
            }

            // Codes 11 and 12 pick format 1 or 2. The resulting fileExtension later names both the
            // save analytics event and the saved file.
            11 -> {
                activity.selectFormat(1)
            }

            12 -> {
                activity.selectFormat(2)
            }

            3 -> {
                // Two analytics events are logged: a fixed one, then one whose name embeds the
                // current extension. For example, fileExtension "png" gives "save_png_clicked".
                // Each bundle carries the event name as both key and value.
                val bundle = Bundle()
                bundle.putString("saved_button_clicked", "saved_button_clicked")
                FirebaseAnalytics.getInstance(activity).logEvent("saved_button_clicked", bundle)
                val eventTag: String = "save_" + activity.fileExtension + "_clicked"
                val tagBundle = Bundle()
                tagBundle.putString(eventTag, eventTag)
                FirebaseAnalytics.getInstance(activity).logEvent(eventTag, tagBundle)
                // Marking the activity busy and disabling the save button before posting stops
                // further taps from starting another save. Codes 4 and 6 set these back.
                activity.isLoading = true
                activity.activityBinding.saveButton.setEnabled(false)
                // The actual bitmap work runs as PreviewSaveRunnable action 0 on the activity's
                // handler, 100 ms after the click rather than inside it.
                activity.handler.postDelayed(PreviewSaveRunnable(activity, 0), 100)
            }

            4 -> {
                // Undoes the busy state from code 3. loadingDialog must be non-null here or the !!
                // throws.
                activity.isLoading = false
                activity.activityBinding.saveButton.setEnabled(true)
                activity.loadingDialog!!.dismiss()
            }

            2 -> {
                val bundle = Bundle()
                bundle.putString("saved_share_more_button_clicked", "saved_share_more_button_clicked")
                FirebaseAnalytics.getInstance(activity).logEvent("saved_share_more_button_clicked", bundle)
                // refreshState is called before each NativeBridge check so both read current
                // state. A subscriber or trial user skips to the unrestricted share below; anyone
                // else stays in the inner block, which always returns.
                activity.refreshState()
                if (!NativeBridge.isPremium()) {
                    activity.refreshState()
                    if (!NativeBridge.isTrialActive()) {
                        // Without premium or trial only the 50% quality may be shared
                        if (activity.quality == "50") {
                            try {
                                // The authority is the package name plus ".provider" and must
                                // match a FileProvider declared for this app. getUriForFile throws
                                // if filePath lies outside the provider's configured paths, and
                                // the catch reports that through ShareUtils.showError.
                                val uriForFile = FileProvider.getUriForFile(
                                    activity,
                                    activity.packageName + ".provider",
                                    File(activity.filePath)
                                )
                                // A send intent with the image as a stream and a text naming this
                                // package, wrapped in a chooser so the user picks the target app.
                                val shareIntent = Intent(Intent.ACTION_SEND)
                                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                shareIntent.putExtra(
                                    Intent.EXTRA_TEXT,
                                    "https://play.google.com/store/apps/details?id=" + activity.packageName
                                )
                                shareIntent.putExtra(Intent.EXTRA_STREAM, uriForFile)
                                shareIntent.setType("image/*")
                                activity.startActivity(Intent.createChooser(shareIntent, "Share with"))
                            } catch (e: Exception) {
                                ShareUtils.showError(activity, e.localizedMessage)
                            }
                        } else {
                            activity.showUpgradeDialog()
                        }
                        // This return keeps users without premium or trial off the unrestricted
                        // path below, whatever the quality.
                        return
                    }
                }
                // Reached only by premium or trial users. It builds the same intent as above with
                // no quality check.
                try {
                    val uriForFile = FileProvider.getUriForFile(
                        activity,
                        activity.packageName + ".provider",
                        File(activity.filePath)
                    )
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=" + activity.packageName
                    )
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uriForFile)
                    shareIntent.setType("image/*")
                    activity.startActivity(Intent.createChooser(shareIntent, "Share with"))
                } catch (e: Exception) {
                    ShareUtils.showError(activity, e.localizedMessage)
                }
            }

            0 -> {
                val bundle = Bundle()
                bundle.putString("saved_facebook_button_clicked", "saved_facebook_button_clicked")
                FirebaseAnalytics.getInstance(activity).logEvent("saved_facebook_button_clicked", bundle)
                // Passes a target package name and a display label to shareToApp, which does the
                // sharing. Code 1 does the same with a different package and label.
                activity.shareToApp("com.facebook.orca", "Facebook")
            }

            1 -> {
                val bundle = Bundle()
                bundle.putString("saved_instagram_button_clicked", "saved_instagram_button_clicked")
                FirebaseAnalytics.getInstance(activity).logEvent("saved_instagram_button_clicked", bundle)
                activity.shareToApp("com.instagram.android", "Instagram")
            }

            7 -> {
                // Exit path: the activity finishes at once unless UNIVERSAL_IN_APP_INTERSTITIAL
                // has adShow set and a format of exactly "Interstitial". Regex.matches needs the
                // whole string to match, so a format such as "InterstitialRewardedAd" also
                // finishes immediately.
                val remoteConfigAds =
                    activity.adsViewModel.getAdData("UNIVERSAL_IN_APP_INTERSTITIAL")
                if (!remoteConfigAds.adShow) {
                    activity.finish()
                } else if (Regex("Interstitial").matches(remoteConfigAds.adFormat)) {
                    // The shared instance is created on first use and stored back for later
                    // callers. This branch does not call finish itself; what follows the ad is
                    // left to AdCallbacks.
                    var instance: OnDemandInterstitialAds? = OnDemandInterstitialAds.instance
                    if (instance == null) {
                        instance = OnDemandInterstitialAds()
                        OnDemandInterstitialAds.instance = instance
                    }
                    instance.showOrLoad(
                        activity,
                        false,
                        remoteConfigAds.adId,
                        remoteConfigAds,
                        AdCallbacks(activity)
                    )
                } else {
                    activity.finish()
                }
            }

            5 -> {
                // Dismisses the loading dialog first, which must be non-null, then tries a
                // rewarded ad configured under TEMPLATE_REWARDED_VIDEO_AD.
                activity.loadingDialog!!.dismiss()
                val remoteConfigAds =
                    activity.adsViewModel.getAdData("TEMPLATE_REWARDED_VIDEO_AD")
                // Both the network check and adShow must pass, and each loading branch returns.
                // The network error message below therefore appears when offline, when ads are
                // off, or when adFormat is neither exact name, for example "Interstitial".
                if (AppUtils.isNetworkConnected(activity) && remoteConfigAds.adShow) {
                    if (Regex("InterstitialRewardedAd").matches(remoteConfigAds.adFormat)) {
                        // prepare on the ad controller runs before loading, and every
                        // PreviewAdCallback branch calls reset on it. Callback 0 shows the loaded
                        // ad, and callback 1 shows the network error message.
                        activity.adController().prepare(activity)
                        if (RewardedInterstitialManager.instance == null) {
                            RewardedInterstitialManager.instance =
                                RewardedInterstitialManager()
                        }
                        RewardedInterstitialManager.instance!!.loadAd(
                            activity,
                            remoteConfigAds.adId,
                            PreviewAdCallback(activity, 0),
                            PreviewAdCallback(activity, 1)
                        )
                        return
                    } else {
                        if (Regex("RewardedVideoAd").matches(remoteConfigAds.adFormat)) {
                            activity.adController().prepare(activity)
                            // The video variant passes PreviewAdCallback codes 2 and 3. Code 2
                            // shows RewardedAdManager.rewardedAd if one is present, and code 3
                            // shows the network error message.
                            RewardedAdManager.loadAd(
                                activity,
                                remoteConfigAds.adId,
                                PreviewAdCallback(activity, 2),
                                PreviewAdCallback(activity, 3)
                            )
                            return
                        }
                    }
                }
                MessageHelper.showWeeklyTrialMessage(activity, activity.getString(R.string.network_error_message))
            }

            6 -> {
                // Clears the same busy state as code 4, refreshes state and calls
                // NativeBridge.resetShownTime before opening the pro screen. It then dismisses
                // loadingDialog, which must be non-null.
                activity.isLoading = false
                activity.activityBinding.saveButton.setEnabled(true)
                activity.refreshState()
                NativeBridge.resetShownTime()
                AppUtils.openProActivity(
                    activity,
                    activity.adsViewModelProvider
                )
                activity.loadingDialog!!.dismiss()
            }

            else -> {
                // Print is reached by every unlisted code. It logs its event and applies the same
                // gate as share: users without premium or trial may print only at quality "50" and
                // otherwise see the upgrade dialog.
                val bundle = Bundle()
                bundle.putString("saved_print_button_clicked", "saved_print_button_clicked")
                FirebaseAnalytics.getInstance(activity).logEvent("saved_print_button_clicked", bundle)
                activity.refreshState()
                if (!NativeBridge.isPremium()) {
                    activity.refreshState()
                    if (!NativeBridge.isTrialActive()) {
                        // Without premium or trial only the 50% quality may be printed
                        if (activity.quality == "50") {
                            // The returned Uri is not kept. Printing works from a separate file
                            // made by createPrintFile from logoBitmap, which must be non-null.
                            FileProvider.getUriForFile(
                                activity,
                                activity.packageName + ".provider",
                                File(activity.filePath)
                            )
                            val file: File? = PreviewActivity.createPrintFile(activity, activity.logoBitmap!!)
                            // A null file means no print file was produced. The user then gets a
                            // toast, posted to the UI thread and skipped while the activity is
                            // finishing.
                            if (file != null) {
                                activity.printFile(file)
                                return
                            }
                            try {
                                if (!activity.isFinishing) {
                                    activity.runOnUiThread(
                                        ToastRunnable(
                                            activity, "File Not Found to Print!", 0
                                        )
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            activity.showUpgradeDialog()
                        }
                        return
                    }
                }
                // Premium or trial path: the same steps as above without the quality check, so any
                // selected quality can be printed.
                FileProvider.getUriForFile(
                    activity,
                    activity.packageName + ".provider",
                    File(activity.filePath)
                )
                val file: File? = PreviewActivity.createPrintFile(activity, activity.logoBitmap!!)
                if (file != null) {
                    activity.printFile(file)
                } else {
                    try {
                        if (!activity.isFinishing) {
                            activity.runOnUiThread(
                                ToastRunnable(
                                    activity, "File Not Found to Print!", 0
                                )
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
