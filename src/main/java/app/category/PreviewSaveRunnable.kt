/*
 * Builds and saves the exported logo in steps keyed by action. Code 0 picks a bitmap size from
 * quality and the premium/trial state and stores the render in activity.resultBitmap. It then
 * either shows an interstitial or hands a save step to activity.executor. Codes 1 and up each
 * write resultBitmap to a timestamped file through saveBitmapToUri and post a SavedNavigationTask
 * back to the UI thread, each with a different navigation code. They read resultBitmap with !!, so
 * they depend on code 0 having set it; code 0 starts them only when it is non-null.
 */
package app.category

import android.graphics.BitmapFactory
import app.ads.bridge.AdapterBridge
import app.image.save.NativeBridge
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.activities_views.PreviewActivity
import ads.OnDemandInterstitialAds

class PreviewSaveRunnable(val activity: PreviewActivity, val action: Int) :
    Runnable {
    override fun run() {
        when (this.action) {
            0 -> {
                // The png branch and the branch for other extensions make identical choices. Here
                // fileExtension only decides which copy of the logic runs; it matters later for
                // the saved file's name.
                if (activity.fileExtension == "png") {
                    // At quality "50" no one is blocked. Subscribers and trial users get a
                    // 1024×1024 render of logoView. Other users get fitBitmap applied to logoView
                    // and the dummy_premium_logo_image drawable.
                    if (activity.quality == "50") {
                        activity.refreshState()
                        if (NativeBridge.isPremium()) {
                            activity.resultBitmap = PreviewActivity.resizeBitmap(
                                1024, 1024, activity.activityBinding.logoView
                            )
                        } else {
                            activity.refreshState()
                            if (NativeBridge.isTrialActive()) {
                                activity.resultBitmap = PreviewActivity.resizeBitmap(
                                    1024, 1024, activity.activityBinding.logoView
                                )
                            } else {
                                // decodeResource returns null when the resource cannot be decoded,
                                // and the !! then throws.
                                activity.resultBitmap = PreviewActivity.fitBitmap(
                                    activity.activityBinding.logoView,
                                    BitmapFactory.decodeResource(
                                        activity.resources, R.drawable.dummy_premium_logo_image
                                    )!!
                                )
                            }
                        }
                    } else {
                        // Above "50", users with neither premium nor a trial see the upgrade
                        // dialog. The return then skips both the ad and the save.
                        activity.refreshState()
                        if (!NativeBridge.isPremium()) {
                            activity.refreshState()
                            if (!NativeBridge.isTrialActive()) {
                                activity.showUpgradeDialog()
                                return
                            }
                        }
                        // Quality maps to a square side: "50" gives 1024, "75" gives 1536, "100"
                        // gives 2048. Any other string leaves resultBitmap as it was.
                        when (activity.quality) {
                            "50" -> {
                                activity.resultBitmap = PreviewActivity.resizeBitmap(
                                    1024, 1024, activity.activityBinding.logoView
                                )
                            }

                            "75" -> {
                                activity.resultBitmap = PreviewActivity.resizeBitmap(
                                    1536, 1536, activity.activityBinding.logoView
                                )
                            }

                            "100" -> {
                                activity.resultBitmap = PreviewActivity.resizeBitmap(
                                    2048, 2048, activity.activityBinding.logoView
                                )
                            }
                        }
                    }
                } else if (activity.quality == "50") {
                    // The same quality "50" rules as in the png branch above, applied to every
                    // other extension.
                    activity.refreshState()
                    if (NativeBridge.isPremium()) {
                        activity.resultBitmap = PreviewActivity.resizeBitmap(
                            1024, 1024, activity.activityBinding.logoView
                        )
                    } else {
                        activity.refreshState()
                        if (NativeBridge.isTrialActive()) {
                            activity.resultBitmap = PreviewActivity.resizeBitmap(
                                1024, 1024, activity.activityBinding.logoView
                            )
                        } else {
                            activity.resultBitmap = PreviewActivity.fitBitmap(
                                activity.activityBinding.logoView,
                                BitmapFactory.decodeResource(
                                    activity.resources, R.drawable.dummy_premium_logo_image
                                )!!
                            )
                        }
                    }
                } else {
                    // The same upgrade block and size table as the png branch, here for non-png
                    // extensions.
                    activity.refreshState()
                    if (!NativeBridge.isPremium()) {
                        activity.refreshState()
                        if (!NativeBridge.isTrialActive()) {
                            activity.showUpgradeDialog()
                            return
                        }
                    }
                    if (activity.quality == "50") {
                        activity.resultBitmap = PreviewActivity.resizeBitmap(
                            1024, 1024, activity.activityBinding.logoView
                        )
                    } else if (activity.quality == "75") {
                        activity.resultBitmap = PreviewActivity.resizeBitmap(
                            1536, 1536, activity.activityBinding.logoView
                        )
                    } else if (activity.quality == "100") {
                        activity.resultBitmap = PreviewActivity.resizeBitmap(
                            2048, 2048, activity.activityBinding.logoView
                        )
                    }
                }

                // The UNIVERSAL_IN_APP_INTERSTITIAL settings now choose the save path. A format of
                // exactly "Interstitial" shows or loads the shared OnDemandInterstitialAds
                // instance with AdapterBridge code 29, and this runnable starts no save itself.
                // Any other format runs save code 1 on the executor. Ads switched off run save
                // code 2. Both save codes run only when resultBitmap is non-null.
                val remoteConfigAds =
                    activity.adsViewModel.getAdData("UNIVERSAL_IN_APP_INTERSTITIAL")
                if (remoteConfigAds.adShow) {
                    if (Regex("Interstitial").matches(remoteConfigAds.adFormat)) {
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
                            AdapterBridge(activity, 29)
                        )
                    } else if (activity.resultBitmap != null) {
                        activity.executor.execute(PreviewSaveRunnable(activity, 1))
                    }
                } else if (activity.resultBitmap != null) {
                    activity.executor.execute(PreviewSaveRunnable(activity, 2))
                }
            }

            1 -> {
                // The name is "LOGO_", then the current time in milliseconds, then the extension.
                // For example, 123 with "png" gives "LOGO_123.png".
                val string =
                    "LOGO_" + System.currentTimeMillis() + "." + activity.fileExtension
                // saveBitmapToUri runs on the executor thread. runOnUiThread then carries the
                // result to the main thread, here with navigation code 0; code 2 below uses 1.
                val androidSaveUri = activity.saveBitmapToUri(
                    activity,
                    activity.resultBitmap!!,
                    string
                )
                activity.runOnUiThread(SavedNavigationTask(androidSaveUri, activity, 0))
            }

            2 -> {
                val string2 =
                    "LOGO_" + System.currentTimeMillis() + "." + activity.fileExtension
                val androidSaveUri2 = activity.saveBitmapToUri(
                    activity,
                    activity.resultBitmap!!,
                    string2
                )
                activity.runOnUiThread(SavedNavigationTask(androidSaveUri2, activity, 1))
            }

            3 -> {
                // Codes 3, 4 and any other code repeat the same save, passing SavedNavigationTask
                // codes 3, 2 and 4 respectively.
                val string3 =
                    "LOGO_" + System.currentTimeMillis() + "." + activity.fileExtension
                val androidSaveUri3 = activity.saveBitmapToUri(
                    activity,
                    activity.resultBitmap!!,
                    string3
                )
                activity.runOnUiThread(SavedNavigationTask(androidSaveUri3, activity, 3))
            }

            4 -> {
                val string4 =
                    "LOGO_" + System.currentTimeMillis() + "." + activity.fileExtension
                val androidSaveUri4 = activity.saveBitmapToUri(
                    activity,
                    activity.resultBitmap!!,
                    string4
                )
                activity.runOnUiThread(SavedNavigationTask(androidSaveUri4, activity, 2))
            }

            else -> {
                val string5 =
                    "LOGO_" + System.currentTimeMillis() + "." + activity.fileExtension
                val androidSaveUri5 = activity.saveBitmapToUri(
                    activity,
                    activity.resultBitmap!!,
                    string5
                )
                activity.runOnUiThread(SavedNavigationTask(androidSaveUri5, activity, 4))
            }
        }
    }
}
