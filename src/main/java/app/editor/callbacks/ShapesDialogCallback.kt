/*
 * A two-argument callback for ShapesActivity. Mode 0 handles a tapped item and stores its path as
 * templateId; nothing more happens unless the device is online. Purchased or subscribed users get
 * applyTemplate at once. A premium value above 1 opens a non-cancelable paid-content dialog.
 * Otherwise the UNIVERSAL_IN_APP_INTERSTITIAL ad config decides whether an interstitial comes
 * before the template is applied. Any other mode stores the path as templateName and asks the
 * TemplateViewModel to fetch items, passing a ListReadyCallback that carries the position. The
 * dialog's binding and view are kept on the activity and reused across taps.
 */
package app.editor.callbacks

import kotlin.Function2 as c_2
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel
import templates.TemplateViewModel
import ads.OnDemandInterstitialAds
import app.callbacks.PressAnimator
import dialogs.DialogBinding
import app.image.save.ShareUtils
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.ShapesActivity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog.Builder as e_2

class ShapesDialogCallback(private val activity: ShapesActivity, private val mode: Int) : c_2<Any?, Any?, Unit> {

    override operator fun invoke(p1: Any?, p2: Any?) {
        when (mode) {

            0 -> {
                val filePath = p1 as String
                val premiumValue = p2 as Int
                activity.templateId = filePath
                // When offline, nothing runs and no message is shown, but templateId has already
                // been updated above.
                if (ShareUtils.isNetworkConnected(activity)) {
                    if (activity.preferencesHelper.isPurchased() || activity.preferencesHelper.isSubscribed()) {
                        activity.isPurchased = true
                        activity.applyTemplate()
                    } else if (premiumValue > 1) {
                        // Returning early here keeps a second dialog from stacking over one that
                        // is already visible.
                        if (activity.alertDialog?.isShowing == true) return
                        try {
                            val builder = e_2(activity)
                            // The binding is inflated only once, so later taps reuse the same view
                            // and the same card widgets.
                            if (activity.paidContentView == null) {
                                activity.helper = DialogBinding.inflate(LayoutInflater.from(activity))
                                activity.paidContentView = activity.helper?.root
                            }

                            // A view can have only one parent, and the cached view may still sit
                            // in an earlier dialog's container. Clearing that parent detaches it
                            // before setView, which would otherwise throw IllegalStateException.
                            if (activity.paidContentView?.parent != null) {
                                (activity.paidContentView?.parent as ViewGroup).removeAllViews()
                            }

                            activity.helper?.cardOne?.let { card -> PressAnimator(card, 0.95f, 150L) }
                            activity.helper?.cardTwo?.let { card -> PressAnimator(card, 0.95f, 150L) }
                            activity.helper?.cardThree?.let { card -> PressAnimator(card, 0.95f, 150L) }

                            // Set click listeners
                            activity.helper?.cardThree?.setOnClickListener(ShapesClickListener(activity,0))
                            activity.helper?.cardOne?.setOnClickListener(ShapesClickListener(activity,1))
                            activity.helper?.cardTwo?.setOnClickListener(ShapesClickListener(activity,2))


                            builder.setView(activity.paidContentView)
                            activity.alertDialog = builder.create()
                            activity.alertDialog!!.setCancelable(false)
                            activity.alertDialog!!.setCanceledOnTouchOutside(false)
                            if (activity.alertDialog!!.window != null) {
                                // The transparent window background leaves only the inflated
                                // layout's own background visible.
                                activity.alertDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            }
                            activity.alertDialog!!.show()

                        } catch (e: Exception) {
                            "" + e.message
                        }
                    } else {

                        // The ad is used only if the entry is enabled and its format is exactly
                        // Interstitial. Then applying the template is left to the
                        // ShapesLoadListener; any other format or a disabled entry applies at
                        // once.
                        val adsData = (activity.adsRepository as AdsViewModel).getAdData("UNIVERSAL_IN_APP_INTERSTITIAL")
                        if (adsData.adShow) {
                            if (Regex("Interstitial").matches(adsData.adFormat)) {
                                // The shared instance is created lazily on first use and reused
                                // afterwards.
                                if (OnDemandInterstitialAds.instance == null) {
                                    OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                                }
                                OnDemandInterstitialAds.instance!!.showOrLoad(activity,false,adsData.adId,adsData,ShapesLoadListener(activity,1))
                            } else {
                                activity.applyTemplate()
                            }
                        } else {
                            activity.applyTemplate()
                        }
                    }
                }
            }

            else -> {
                val position = p1 as Int
                val selectedFilePath = p2 as String
                activity.templateName = selectedFilePath
                (activity.viewModel as TemplateViewModel).fetchItems(ListReadyCallback(activity,position,1))
            }
        }
    }
}
