/*
 * Click listener for the saved-file preview, where mode picks the action. Mode 0 finishes the
 * activity, mode 1 shares the image, mode 2 reopens the saved draft in LogoCreationScreen, and any
 * other mode deletes the saved item. All modes except 0 set the activity's isActive flag and clear
 * it 1500 ms later, so repeat taps in that window are ignored. Mode 2 and the delete mode first
 * show an interstitial when the universal ad data asks for one. In that case they hand the
 * activity to a callback instead of acting directly.
 */
package app.category

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import ads.OnDemandInterstitialAds
import app.files.SavedFileCallback
import app.image.save.MessageHelper
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsData
import com.obvovex.create.design.logo.maker.logo_module.activities_views.SavedFilePreviewActivity
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import java.io.File
import java.util.regex.Pattern

class SavedFilePreviewClickHandler(val activity: SavedFilePreviewActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val b = this.activity
        when (mode) {
            0 -> {
                val DEFAULT_VALUE: Int = SavedFilePreviewActivity.DEFAULT_VALUE
                b.finish()
            }
            1 -> {
                if (!b.isActive) {
                    b.isActive = true
                    try {
                        // The authority must be packageName + ".provider" to match a declared
                        // FileProvider. Otherwise getUriForFile throws, and the catch below shows
                        // the message as a toast.
                        val uriForFile: Uri = FileProvider.getUriForFile(
                            b,
                            b.packageName + ".provider",
                            File(b.imageUrl)
                        )
                        val intent = Intent("android.intent.action.SEND")
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra(
                            "android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + b.packageName
                        )
                        intent.putExtra("android.intent.extra.STREAM", uriForFile)
                        intent.setType("image/*")
                        b.startActivity(Intent.createChooser(intent, "Share with"))
                    } catch (e: Exception) {
                        val messages = MessageHelper.messages
                        val localizedMessage: String = e.localizedMessage
                        MessageHelper.showToast(b, localizedMessage)
                    }
                    // The flag is cleared 1500 ms later whether sharing succeeded or threw.
                    Handler().postDelayed(Runnable {
                        b.isActive = false
                    }, 1500)
                }
            }
            2 -> {
                if (!b.isActive) {
                    b.isActive = true
                    val data: AdsData = b.adsViewModel.getAdData("UNIVERSAL_IN_APP_INTERSTITIAL")
                    if (data.adShow) {
                        val adFormat = data.adFormat
                        // Full match is required, so only an adFormat exactly equal to
                        // "Interstitial" shows the ad, and anything else reopens the draft
                        // immediately.
                        if (Pattern.compile("Interstitial").matcher(adFormat).matches()) {
                            if (OnDemandInterstitialAds.instance == null) {
                                OnDemandInterstitialAds.instance =
                                    OnDemandInterstitialAds()
                            }
                            val h = OnDemandInterstitialAds.instance!!
                            h.showOrLoad(
                                b,
                                false,
                                data.adId,
                                data,
                                SavedFileAdCallback(
                                    b,
                                    1
                                )
                            )
                        } else {
                            // The draft is reopened by passing from_draft and the stored jsonData,
                            // and then this preview finishes.
                            val intent = Intent(b, LogoCreationScreen::class.java)
                            intent.putExtra("from_draft", true)
                            intent.putExtra("json_data_parse", b.jsonData)
                            b.startActivity(intent)
                            b.finish()
                        }
                    } else {
                        val intent = Intent(b, LogoCreationScreen::class.java)
                        intent.putExtra("from_draft", true)
                        intent.putExtra("json_data_parse", b.jsonData)
                        b.startActivity(intent)
                        b.finish()
                    }
                    // This is posted on the main looper even after finish(), and it only resets
                    // the field.
                    Handler(Looper.getMainLooper()).postDelayed(Runnable {
                        b.isActive = false
                    }, 1500)
                }
            }
            else -> {
                if (!b.isActive) {
                    b.isActive = true
                    val data: AdsData = b.adsViewModel
                        .getAdData("UNIVERSAL_IN_APP_INTERSTITIAL")
                    if (data.adShow) {
                        val adFormat = data.adFormat
                        if (Pattern.compile("Interstitial").matcher(adFormat).matches()) {
                            if (OnDemandInterstitialAds.instance == null) {
                                OnDemandInterstitialAds.instance =
                                    OnDemandInterstitialAds()
                            }
                            val h = OnDemandInterstitialAds.instance!!
                            // In this branch nothing is deleted by this method, and
                            // SavedFileCallback receives the activity.
                            h.showOrLoad(b, false, data.adId, data,
                                        SavedFileCallback(b, 28))
                        } else if (b.fromDraft == true) {
                            // Drafts delete both the image file and its JSON data, while other
                            // items are deleted through their imageId.
                            b.deleteFiles(b.imageUrl, b.jsonData)
                        } else {
                            b.deleteImage(b.imageId)
                        }
                    } else if (b.fromDraft == true) {
                        b.deleteFiles(b.imageUrl, b.jsonData)
                    } else {
                        b.deleteImage(b.imageId)
                    }
                    Handler().postDelayed(Runnable {
                        b.isActive = false
                    }, 1500)
                }
            }
        }
    }
}
