/*
 * Routes a list selection in the logo editor to export, a paywall dialog, an interstitial ad or a
 * template load. In mode 0 the picked file name is stored on the activity first. A non-premium,
 * non-subscribed user whose position is above 1 then gets the paid-content dialog. Lower positions
 * go through the interstitial ad setting and end in exportLogo. Premium or subscribed users set
 * isPaidFlag and export at once. Other modes store the directory name as logoTitle and request
 * templates, whose list returns through ListReadyCallback mode 0.
 */
package app.editor.callbacks

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import ads.OnDemandInterstitialAds
import app.callbacks.PressAnimator
import dialogs.DialogBinding
import app.image.save.ShareUtils
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.LogosActivity

/**
 * Mode 0 handles a picked logo file as (String name, Int position). Any other mode handles a
 * picked directory as (Int, String name) and loads templates. Arguments are cast unchecked.
 */
class FileSelectCallback(
    private val activity: LogosActivity,
    private val mode: Int
) : Function2<Any?, Any?, Unit> {
    /**
     * Because the casts are unchecked, an argument of the wrong type or a null throws before any
     * state changes.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val fileName = p1 as String
                val clickCount = p2 as Int
                val zeroValue = LogosActivity.zeroValue
                activity.logoFileName = fileName
                // Without a network connection, mode 0 keeps the stored file name but exports
                // nothing and shows nothing.
                if (ShareUtils.isNetworkConnected(activity)) {
                    if (!activity.preferencesHelper.isPremiumUser() && !activity.preferencesHelper.isSubscribed()) {
                        // A position of 2 or more shows the paywall dialog instead of the
                        // interstitial path.
                        if (clickCount > 1) {
                            // When the dialog is already showing, the call returns at once, so
                            // repeated taps never stack a second dialog.
                            if (activity.secondaryDialog == null || !activity.secondaryDialog!!.isShowing) {
                                try {
                                    val builder = AlertDialog.Builder(activity)
                                    // The binding and its root are inflated once and cached on the
                                    // activity, so later calls reuse the same view and listeners
                                    // are simply reassigned.
                                    if (activity.paidContentView == null) {
                                        activity.cachedValue = DialogBinding.inflate(LayoutInflater.from(activity))
                                        activity.paidContentView = activity.cachedValue!!.root as LinearLayoutCompat
                                    }
                                    // A view can belong to only one parent, so the cached view is
                                    // detached from the previous dialog's container before setView
                                    // attaches it again.
                                    if (activity.paidContentView?.parent != null) {
                                        (activity.paidContentView?.parent as ViewGroup).removeAllViews()
                                    }
                                    activity.cachedValue?.applyCard?.let {
                                        PressAnimator(it, 0.95f, 150L)
                                    }
                                    activity.cachedValue?.proCard?.let {
                                        PressAnimator(it, 0.95f, 150L)
                                    }
                                    activity.cachedValue?.closeCard?.let {
                                        PressAnimator(it, 0.95f, 150L)
                                    }

                                    // The close, apply and pro cards map to LogosClickListener
                                    // modes 0, 1 and 2, which all dismiss secondaryDialog, so it
                                    // must be assigned before show.
                                    activity.cachedValue?.closeCard?.setOnClickListener(LogosClickListener(activity, 0))
                                    activity.cachedValue?.applyCard?.setOnClickListener(LogosClickListener(activity, 1))
                                    activity.cachedValue?.proCard?.setOnClickListener(LogosClickListener(activity, 2))

                                    builder.setView(activity.paidContentView)
                                    activity.secondaryDialog = builder.create()
                                    // The dialog cannot be cancelled with back or an outside tap,
                                    // so one of the three cards is the only way out.
                                    activity.secondaryDialog!!.setCancelable(false)
                                    activity.secondaryDialog!!.setCanceledOnTouchOutside(false)
                                    if (activity.secondaryDialog!!.window != null) {
                                        // The transparent window background means only the
                                        // inflated layout's own background is drawn.
                                        activity.secondaryDialog!!.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                                    }
                                    activity.secondaryDialog!!.show()
                                    return
                                } catch (e: Exception) {
                                    // If building or showing the dialog throws, the call ends
                                    // without exporting and without showing an ad.
                                    val exception = "" + e.message
                                    return
                                }
                            } else {
                                return
                            }
                        }

                        // This is reached only for positions 0 and 1. The format is matched as a
                        // substring, so "InterstitialRewardedAd" also counts as an interstitial.
                        // When adShow is false or the format does not match, exportLogo runs at
                        // once. Otherwise LogosLoadListener mode 1 gets the ad outcome.
                        val adData = activity.lazyAdsManager.value.getAdData(
                            "UNIVERSAL_IN_APP_INTERSTITIAL"
                        )
                        if (adData.adShow) {
                            if (Regex("Interstitial").containsMatchIn(adData.adFormat)) {
                                // The shared instance is created lazily on first use and reused
                                // afterwards.
                                if (OnDemandInterstitialAds.getInstance() == null) {
                                    OnDemandInterstitialAds.setInstance(OnDemandInterstitialAds())
                                }
                                OnDemandInterstitialAds.getInstance()!!.showOrLoad(
                                    activity,
                                    false,
                                    adData.adId,
                                    adData,
                                    LogosLoadListener(activity, 1)
                                )
                            } else {
                                activity.exportLogo()
                            }
                        } else {
                            activity.exportLogo()
                        }
                        return
                    }
                    // Premium or subscribed users skip both the paywall and the ads.
                    activity.isPaidFlag = true
                    activity.exportLogo()
                }
                return
            }
            else -> {
                val value = p1 as Int
                val directoryName = p2 as String
                val zeroValue = LogosActivity.zeroValue
                // The title set here is what the download URL in LogosClickListener and
                // PurchaseResultCallback is built from.
                activity.logoTitle = directoryName
                activity.lazyEventHub.value.loadTemplates(
                    ListReadyCallback(activity, value, 0)
                )
                return
            }
        }
    }
}
