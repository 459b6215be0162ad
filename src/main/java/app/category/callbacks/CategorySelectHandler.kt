/*
 * Handles taps in the template and category lists of LogosCategoriesFragment, with kind choosing
 * the branch. Kind 0 handles a template tap. It stores the chosen folder and file on the fragment,
 * then opens the editor at once, shows an interstitial first, or shows a premium dialog built from
 * DialogBinding whose three cards are wired to PremiumDialogClickListener. Any other kind handles
 * a category tap: it logs an analytics event and hands the category's data to the fragment's
 * adapter. Without a network, both kinds close the CategoryScreen instance instead of going on.
 */
package app.category.callbacks

import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import app.category.callbacks.OpenTemplateAdCallback as CreationSession
import app.callbacks.PressAnimator
import app.image.save.NativeBridge
import app.image.save.ShareUtils
import ads.OnDemandInterstitialAds
import com.google.android.material.card.MaterialCardView
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.LogosCategoriesFragment
import dialogs.AlertDialogBuilder
import java.util.regex.Pattern
import dialogs.DialogBinding

class CategorySelectHandler(
    private val fragment: LogosCategoriesFragment,
    private val kind: Int
) : (Int, String, String, Any?) -> Unit {
    /**
     * position is read only by kind 0. extra is read only by the other kinds, where it must be an
     * ArrayList.
     */
    override fun invoke(position: Int, folder: String, file: String, extra: Any?) {
        val fragment = fragment
        when (kind) {
            0 -> {
                // Only the first tap goes through while isBusy is set.
                if (!fragment.isBusy) {
                    // On a connected tap the guard is released by the delayed post below after
                    // 2000 ms. Offline, it is cleared straight away.
                    fragment.isBusy = true
                    // These fields are stored on the fragment because the reward callbacks later
                    // open the editor from mFolderName and mFileName, not from these arguments.
                    fragment.mFolderName = folder
                    fragment.mFileName = file
                    if (ShareUtils.isNetworkConnected(fragment.requireActivity())) {
                        // Reading the lateinit property fails fast if it was never set
                        fragment.preferencesHelper
                        // Purchased and trial users skip all ad and dialog handling and go
                        // straight to the editor.
                        if (!NativeBridge.isPurchased()) {
                            fragment.preferencesHelper
                            if (!NativeBridge.isTrial()) {
                                // Free users get the premium dialog past the first items, an interstitial otherwise
                                if (position > 1) {
                                    // A new dialog is built whenever none exists or the last one
                                    // is not showing, so a repeated tap never stacks a second
                                    // visible dialog.
                                    val dlg = fragment.premiumDialog

                                    if (dlg == null || !dlg.isShowing) {
                                        try {
                                            val builder = AlertDialogBuilder(fragment.requireActivity())
                                            // The binding and its root view are inflated once and
                                            // kept on the fragment, so later dialogs reuse the
                                            // same view.
                                            if (fragment.dialogView == null) {
                                                fragment.dialogBinding =
                                                    DialogBinding.inflate(LayoutInflater.from(fragment.requireActivity()))
                                                fragment.dialogView =
                                                    fragment.dialogBinding!!.root as LinearLayoutCompat
                                            }
                                            // A reused view is still attached to the previous
                                            // dialog's container, and Android refuses to add a
                                            // view that already has a parent. Clearing that
                                            // parent's children detaches it before setView.
                                            if (fragment.dialogView != null &&
                                                fragment.dialogView!!.parent != null) {
                                                (fragment.dialogView!!.parent as ViewGroup)
                                                    .removeAllViews()
                                            }
                                            if (fragment.dialogBinding != null &&
                                                fragment.dialogBinding!!.rightCard != null) {
                                                PressAnimator(
                                                    fragment.dialogBinding!!.rightCard as MaterialCardView,
                                                    0.95f,
                                                    150L
                                                )
                                            }
                                            if (fragment.dialogBinding != null &&
                                                fragment.dialogBinding!!.leftCard != null) {
                                                PressAnimator(
                                                    fragment.dialogBinding!!.leftCard as MaterialCardView,
                                                    0.95f,
                                                    150L
                                                )
                                            }
                                            if (fragment.dialogBinding != null &&
                                                fragment.dialogBinding!!.centerCard != null) {
                                                PressAnimator(
                                                    fragment.dialogBinding!!.centerCard as MaterialCardView,
                                                    0.95f,
                                                    150L
                                                )
                                            }
                                            if (fragment.dialogBinding != null &&
                                                fragment.dialogBinding!!.centerCard != null) {
                                                // The buttons map to PremiumDialogClickListener
                                                // branches: center 0 dismisses the dialog, right 1
                                                // starts a rewarded ad, and left 2 opens the pro
                                                // screen.
                                                fragment.dialogBinding!!.centerCard!!.setOnClickListener(
                                                    PremiumDialogClickListener(fragment, 0)
                                                )
                                            }
                                            if (fragment.dialogBinding != null &&
                                                fragment.dialogBinding!!.rightCard != null) {
                                                fragment.dialogBinding!!.rightCard!!.setOnClickListener(
                                                    PremiumDialogClickListener(fragment, 1)
                                                )
                                            }

                                            if (fragment.dialogBinding != null &&
                                                fragment.dialogBinding!!.leftCard != null) {
                                                fragment.dialogBinding!!.leftCard!!.setOnClickListener(
                                                    PremiumDialogClickListener(fragment, 2)
                                                )
                                            }
                                            builder.setView(fragment.dialogView)
                                            fragment.premiumDialog = builder.create()
                                            // Back presses and outside taps do not close the
                                            // dialog. Each of the three card listeners dismisses
                                            // it.
                                            fragment.premiumDialog!!.setCancelable(false)
                                            fragment.premiumDialog!!.setCanceledOnTouchOutside(false)
                                            // ColorDrawable(0) is fully transparent, so only the
                                            // inflated layout's own background is drawn.
                                            if (fragment.premiumDialog!!.window != null) {
                                                fragment.premiumDialog!!
                                                    .window!!
                                                    .setBackgroundDrawable(ColorDrawable(0))
                                            }
                                            fragment.premiumDialog!!.show()
                                        } catch (ex: Exception) {
                                            "" + ex.message
                                        }
                                    }
                                } else {
                                    // Free users tapping position 0 or 1 land here. The ad data
                                    // for this placement decides whether an interstitial plays
                                    // before the editor opens.
                                    val data = fragment.adsViewModel.getAdData("UNIVERSAL_IN_APP_INTERSTITIAL")
                                    if (data.adShow) {
                                        // matches() requires adFormat to be exactly Interstitial.
                                        // Any other format, or adShow being false, opens the
                                        // editor without an ad.
                                        if (Pattern.compile("Interstitial").matcher(data.adFormat).matches()) {
                                            if (OnDemandInterstitialAds.instance == null) {
                                                OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                                            }
                                            val interstitialAds = OnDemandInterstitialAds.instance!!
                                            // CreationSession is the imported alias of
                                            // OpenTemplateAdCallback. It receives the folder, the
                                            // file and case 11, and is passed as the last argument
                                            // to showAd.
                                            interstitialAds.showAd(
                                                fragment.requireActivity(),
                                                false,
                                                data.adId,
                                                data,
                                                CreationSession(fragment, folder, file, 11)
                                            )
                                        } else {
                                            fragment.openEditor(folder, file)
                                        }
                                    } else {
                                        fragment.openEditor(folder, file)
                                    }
                                }
                            } else {
                                fragment.openEditor(folder, file)
                            }
                        } else {
                            fragment.openEditor(folder, file)
                        }
                        // This post runs after every connected path above and holds the fragment
                        // until it fires.
                        Handler(Looper.getMainLooper()).postDelayed({ fragment.isBusy = false }, 2000L)
                    } else {
                        fragment.isBusy = false
                        // Offline, the CategoryScreen instance, if there is one, is closed instead
                        // of opening anything.
                        if (CategoryScreen.instance != null) {
                            CategoryScreen.instance!!.close()
                        }
                    }
                }
            }
            else -> {
                val catName = folder
                val directoryName = file
                // Callers of any kind other than 0 must pass an ArrayList as extra, or this cast
                // throws ClassCastException.
                @Suppress("UNCHECKED_CAST") val selectedCategory = extra as ArrayList<Any>
                // The event name is built from the category name. For example, a folder value of
                // Animals logs Animals_clicked.
                ShareUtils.logAnalyticsEvent(
                    fragment.requireActivity(),
                    "main_activity",
                    "${catName}_clicked"
                )
                if (ShareUtils.isNetworkConnected(fragment.requireActivity())) {
                    // If the fragment has no adapter, the tap does nothing. Otherwise the
                    // directory name and list go to setData.
                    fragment.adapter?.setData(directoryName, selectedCategory)
                } else {
                    if (CategoryScreen.instance != null) {
                        CategoryScreen.instance!!.close()
                    }
                }
            }
        }
    }
}
