/*
 * Handles item selection in TemplatesActivity. For kind 0 it stores the chosen project name and
 * applies the template in one of three ways: at once for premium or subscribed users, through a
 * custom options dialog for later grid positions, or after an on-demand interstitial when the ad
 * config allows it. For any other kind it stores a directory path and asks the activity's state
 * source to load through a ListReadyCallback.
 */
package app.editor.callbacks

import callbacks.Callback2
import app.callbacks.PressAnimator
import app.image.save.ShareUtils
import ads.OnDemandInterstitialAds
import dialogs.AlertDialogBuilder
import kotlin.Unit as UnitResult
import dialogs.DialogBinding
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.TemplatesActivity

class TemplatesActivityCallback(
    private val activity: TemplatesActivity,
    private val kind: Int
) : Callback2 {

    /**
     * For kind 0, o is the file name and o1 its position in the grid; otherwise o is an Int and o1 the
     * directory name. The result is always UnitResult.
     */
    override fun invoke(o: Any?, o1: Any?): Any {
        val a = UnitResult
        return when (kind) {

            0 -> {
                val fileName = o as String
                val attempt = o1 as Int
                val defaultValue = TemplatesActivity.DEFAULT_VALUE
                // The name is stored before the network check, so it is set even when the method
                // returns early while offline.
                activity.projectName = fileName

                // While offline, nothing is applied and no dialog or ad is shown.
                if (!ShareUtils.isNetworkConnected(activity)) return a
                val preferencesHelper = activity.preferencesHelper

                if (preferencesHelper.isPremium() || preferencesHelper.isSubscribed()) {
                    activity.isReady = true
                    activity.applyTemplate()
                    return a
                }

                // Past the first two items, show the options dialog instead of an interstitial
                if (attempt > 1) {
                    // A dialog that is already showing is left alone, so repeated taps do not
                    // stack dialogs.
                    val currentDialog = activity.dialog
                    if (currentDialog != null && currentDialog.isShowing) {
                        return a
                    }

                    try {
                        val bookmarkBuilder = AlertDialogBuilder(activity)

                        // The content view is inflated once and cached on the activity, with its
                        // binding kept in pendingWork, and later taps reuse it.
                        if (activity.paidContentView == null) {
                            val layoutInflater = LayoutInflater.from(activity)
                            val paidBinding = DialogBinding.inflate(layoutInflater)
                            activity.pendingWork = paidBinding
                            activity.paidContentView = paidBinding.root
                        }

                        // A reused view may still be attached to an earlier dialog's container.
                        // Clearing that parent detaches it, because Android will not add a view
                        // that already has a parent.
                        val parentView = activity.paidContentView?.parent
                        if (parentView != null) {
                            (parentView as ViewGroup).removeAllViews()
                        }

                        // Each card gets a press animation and a click listener, and the listener
                        // indices do not follow card order: cardThree gets 0, cardOne gets 1 and
                        // cardTwo gets 2.
                        activity.pendingWork?.let { paid ->
                            paid.cardOne?.let { PressAnimator(it, 0.95f, 150L) }
                            paid.cardTwo?.let { PressAnimator(it, 0.95f, 150L) }
                            paid.cardThree?.let { PressAnimator(it, 0.95f, 150L) }

                            paid.cardThree?.setOnClickListener(TemplatesClickListener(activity, 0))
                            paid.cardOne?.setOnClickListener(TemplatesClickListener(activity, 1))
                            paid.cardTwo?.setOnClickListener(TemplatesClickListener(activity, 2))
                        }

                        bookmarkBuilder.setView(activity.paidContentView)
                        activity.dialog = bookmarkBuilder.create()
                        // Back presses and outside touches do not dismiss this dialog.
                        activity.dialog!!.setCancelable(false)
                        activity.dialog!!.setCanceledOnTouchOutside(false)

                        if (activity.dialog!!.window != null) {
                            // Clearing the default window background leaves only the inflated
                            // layout drawn.
                            activity.dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        }

                        activity.dialog!!.show()

                    } catch (e: Exception) {
                        // Any exception while building or showing the dialog is swallowed, and the
                        // method still returns.
                        val s1 = "" + e.message
                    }
                    return a
                }

                // Execution reaches this point only for positions 0 or 1 of non-premium users, and
                // the interstitial config decides what happens next.
                val data = activity.adConfigRepository.value.getAdsData("UNIVERSAL_IN_APP_INTERSTITIAL")

                if (!data.adShow) {
                    activity.applyTemplate()
                    return a
                }

                val input = data.adFormat
                // Regex.matches needs the whole format to be "Interstitial", so any other value
                // falls through to applying the template directly.
                if (Regex("Interstitial").matches(input)) {
                    // The shared instance is created on first use and reused afterwards.
                    if (OnDemandInterstitialAds.instance == null) {
                        OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                    }

                    val hVar = OnDemandInterstitialAds.instance!!
                    // This path does not call applyTemplate itself; it hands TemplatesLoadListener
                    // to showOrLoad.
                    val j1 = TemplatesLoadListener(activity, 1)
                    hVar.showOrLoad(activity, false, data.adId, data, j1)
                    return a
                }

                activity.applyTemplate()
                a
            }

            else -> {
                val intValue = o as Int
                val directoryName = o1 as String
                val defaultValue = TemplatesActivity.DEFAULT_VALUE
                activity.projectPath = directoryName
                // The Int from o is passed to ListReadyCallback together with the fixed code 2.
                activity.stateSource.value.load(ListReadyCallback(activity, intValue, 2))
                a
            }
        }
    }
}
