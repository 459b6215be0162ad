/*
 * Routes taps on the logo editor's buttons to work on the LogoCreationScreen, with the behaviour
 * picked by an integer action code fixed at construction. Several codes share a tap guard: they
 * set the screen's isLayoutReady flag and clear it 1500 ms later, so every listener reading that
 * flag ignores taps in between. The picker codes check connectivity and log a Firebase Analytics
 * event. They then either pass control to the on-demand interstitial with a callback, or launch
 * the picker through one of the screen's result launchers. Undo and redo move actions between
 * shared history stacks, and the reset dialog built here is kept on the screen for a later
 * dismiss.
 */
package logo.editor.callbacks

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import ads.OnDemandInterstitialAds
import com.google.firebase.analytics.FirebaseAnalytics
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.LogosActivity
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.ShapesActivity
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.TemplatesActivity
import app.image.save.ShareUtils

/**
 * One instance is created per button, and its action code chooses the branch in onClick; any code
 * outside 0 to 12 falls to the close-without-saving branch.
 */
internal class EditorClickListener(private val screen: LogoCreationScreen, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Ignore repeated taps until the delayed reset below runs
                if (!(screen).isLayoutReady) {
                    screen.isLayoutReady = true
                    // When offline, the tap skips the picker and shows the screen's confirm dialog
                    // instead, while the guard flag still gets its delayed reset.
                    if (ShareUtils.isNetworkConnected(screen)) {
                        val bundle = Bundle()
                        bundle.putString("editor_templates_clicked", "editor_templates_clicked")
                        FirebaseAnalytics.getInstance(screen).logEvent("editor_templates_clicked", bundle)
                        // The same UNIVERSAL_IN_APP_INTERSTITIAL entry is read for templates,
                        // shapes and logos, so its adShow and adFormat settings decide the route
                        // for all three pickers.
                        val adsData = screen.getAdsConfig().getAdsData("UNIVERSAL_IN_APP_INTERSTITIAL")
                        if (adsData.adShow) {
                            val adFormat = adsData.adFormat

                            // Regex.matches requires the whole string to match, so only a format
                            // of exactly Interstitial takes the ad path; a value such as
                            // InterstitialAd falls through to launching the picker directly.
                            if (Regex("Interstitial").matches(adFormat)) {
                                // The ad helper is kept in a shared static slot and created on
                                // first use, so later taps reuse the same instance.
                                if (OnDemandInterstitialAds.instance == null) {
                                    OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                                }
                                // On this path the picker is not launched here; what follows the
                                // ad is left to the AdDialogCallbacks object built from the screen
                                // and code 1.
                                OnDemandInterstitialAds.instance!!.showOrLoad(
                                    screen,
                                    false,
                                    adsData.adId,
                                    adsData,
                                    AdDialogCallbacks(screen, 1)
                                )
                            } else {
                                // Templates open through pickStickerLauncher, so the picked result
                                // comes back to the callback the screen registered on that
                                // launcher.
                                screen.pickStickerLauncher.launch(
                                    Intent(
                                        screen,
                                        TemplatesActivity::class.java
                                    )
                                )
                            }
                        } else {
                            screen.pickStickerLauncher.launch(
                                Intent(
                                    screen,
                                    TemplatesActivity::class.java
                                )
                            )
                        }
                    } else {

                        screen.showConfirmDialog()
                    }
                    // Example: a tap at 0 ms sets the flag, taps up to about 1500 ms find it set
                    // and do nothing, and the first tap after the reset is handled again.
                    Handler(Looper.getMainLooper()).postDelayed({
                        screen.isLayoutReady = false
                    }, 1500)
                }
            }

            1 -> {

                ShareUtils.logAnalyticsEvent(screen, "logo_editor_activity", "back_btn_click")
                screen.onBackPressed()
            }

            2 -> {

                ShareUtils.logAnalyticsEvent(screen, "logo_editor_activity", "undo_btn_click")

                // The history is reached through the LogoCreationScreen class, not the screen
                // instance, so it is shared state and not owned by this listener.
                val history = LogoCreationScreen.undoRedoHistory
                // With an empty undo stack, the tap does nothing beyond the analytics event above.
                if (!history.undoStack.isEmpty()) {

                    // The action is reverted before it moves to the redo stack, and the history
                    // listener fires only after both stacks are updated, so it sees consistent
                    // sizes; for example, undo 3 and redo 0 becomes undo 2 and redo 1.
                    val action = history.undoStack.pop()
                    action.revert()
                    history.redoStack.push(action)
                    history.onHistoryChanged?.invoke()

                    action.data

                }
            }

            3 -> {

                ShareUtils.logAnalyticsEvent(screen, "logo_editor_activity", "redo_btn_click")

                val history = LogoCreationScreen.undoRedoHistory
                // Redo mirrors undo: the action is executed again and pushed back onto the undo
                // stack, so alternating undo and redo cycles one action between the two stacks.
                if (!history.redoStack.isEmpty()) {

                    val action = history.redoStack.pop()
                    action.execute()
                    history.undoStack.push(action)
                    history.onHistoryChanged?.invoke()
                    action.data
                }

            }

            4 -> {

                ShareUtils.logAnalyticsEvent(screen, "logo_editor_activity", "reset_btn_click")
                try {
                    // showExitPrompt runs before saveDialogView is read for the builder, so
                    // whatever it sets up on the screen is in place when the view is attached.
                    val builder = AlertDialog.Builder(screen)
                    screen.showExitPrompt(screen)

                    builder.setView(screen.saveDialogView)
                    val alertDialog = builder.create().apply {
                        setCancelable(true)
                        setCanceledOnTouchOutside(false)
                    }

                    alertDialog.show()

                    // The window background is replaced after show, so the dialog's own layout
                    // supplies the visible frame; window is null-checked because it may be absent.
                    alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                    // Storing the dialog on the screen is what lets action code 12 dismiss it
                    // later.
                    screen.pendingDialog = alertDialog
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            5 -> {
                // Returns the editor to its main toolbar state: the main menu and tools panel are
                // shown, and the option, text, colour, background and layers panels are hidden.
                screen.activityBinding.apply {
                    editorOptionsPanel.visibility = View.GONE
                    textPanel.visibility = View.GONE
                    colorPanel.visibility = View.GONE
                    mainMenu.visibility = View.VISIBLE
                    backgroundsPanel.visibility = View.GONE
                    toolsPanel.visibility = View.VISIBLE
                }
                screen.backgroundBinding?.panel?.visibility = View.GONE
                screen.activityBinding.LayersMainLayout.visibility = View.GONE

            }

            6 -> {

                if (!(screen).isLayoutReady) {
                    screen.isLayoutReady = true
                    if (ShareUtils.isNetworkConnected(screen)) {
                        val bundle = Bundle()
                        bundle.putString("editor_saved_clicked", "editor_saved_clicked")
                        FirebaseAnalytics.getInstance(screen).logEvent("editor_saved_clicked", bundle)
                        val binding = screen.activityBinding

                        val min = binding.LayersMainLayout

                        // When the layers panel is open, the first tap only closes it and does not
                        // save; the tools panel is disabled for 600 ms, so a quick follow-up tap
                        // there is ignored.
                        if (min.visibility == View.VISIBLE) {
                            screen.activityBinding.LayersMainLayout.visibility = View.GONE
                            screen.activityBinding.toolsPanel.isEnabled = false
                            Handler(Looper.getMainLooper()).postDelayed({
                                screen.activityBinding.toolsPanel.isEnabled = true
                            }, 600)
                        } else {
                            screen.activityBinding.LayersMainLayout.visibility = View.GONE
                            screen.validateBeforeSave(screen)
                        }
                    } else {

                        screen.showConfirmDialog()
                    }
                    Handler(Looper.getMainLooper()).postDelayed({
                        screen.isLayoutReady = false
                    }, 1500)
                }
            }

            7 -> {
                if (!(screen).isLayoutReady) {
                    screen.isLayoutReady = true
                    if (ShareUtils.isNetworkConnected(screen)) {
                        val bundle = Bundle()
                        bundle.putString("editor_shapes_clicked", "editor_shapes_clicked")
                        FirebaseAnalytics.getInstance(screen).logEvent("editor_shapes_clicked", bundle)
                        val adsData = screen.getAdsConfig().getAdsData("UNIVERSAL_IN_APP_INTERSTITIAL")
                        if (adsData.adShow) {
                            val adFormat = adsData.adFormat

                            if (Regex("Interstitial").matches(adFormat)) {
                                if (OnDemandInterstitialAds.instance == null) {
                                    OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                                }
                                // Shapes pass code 1 to NavigationListener and logos pass code 0;
                                // what each does after the ad is left to that class.
                                OnDemandInterstitialAds.instance!!.showOrLoad(
                                    screen,
                                    false,
                                    adsData.adId,
                                    adsData,
                                    NavigationListener(screen, 1)
                                )
                            } else {
                                // Shapes go through pickLogoLauncher, so their results arrive in
                                // that launcher's callback.
                                screen.pickLogoLauncher.launch(
                                    Intent(
                                        screen,
                                        ShapesActivity::class.java
                                    )
                                )
                            }
                        } else {
                            screen.pickLogoLauncher.launch(
                                Intent(
                                    screen,
                                    ShapesActivity::class.java
                                )
                            )
                        }
                    } else {

                        screen.showConfirmDialog()
                    }
                    Handler(Looper.getMainLooper()).postDelayed({
                        screen.isLayoutReady = false
                    }, 1500)
                }

            }

            8 -> {
                if (!(screen).isLayoutReady) {
                    screen.isLayoutReady = true
                    if (ShareUtils.isNetworkConnected(screen)) {
                        val bundle = Bundle()
                        bundle.putString("editor_backgrounds_clicked", "editor_backgrounds_clicked")
                        FirebaseAnalytics.getInstance(screen).logEvent("editor_backgrounds_clicked", bundle)
                        // Opening backgrounds swaps the tools panel for the backgrounds panel;
                        // action code 5 brings the tools panel back.
                        screen.backgroundBinding?.panel?.visibility = View.VISIBLE
                        screen.activityBinding.backgroundsPanel.visibility = View.VISIBLE
                        screen.activityBinding.toolsPanel.visibility = View.GONE
                    } else {

                        screen.showConfirmDialog()
                    }
                    Handler(Looper.getMainLooper()).postDelayed({
                        screen.isLayoutReady = false
                    }, 1500)
                }

            }

            // Adding text has no connectivity check, unlike the other guarded codes.
            9 -> {
                if (!(screen).isLayoutReady) {
                    screen.isLayoutReady = true
                    val bundle = Bundle()
                    bundle.putString("editor_addtext_clicked", "editor_addtext_clicked")
                    FirebaseAnalytics.getInstance(screen).logEvent("editor_addtext_clicked", bundle)
                    // applyCanvasConfig runs before the text entry view appears, and the input is
                    // cleared so a previous entry is not shown again.
                    screen.applyCanvasConfig()
                    screen.exitBinding?.root?.visibility = View.VISIBLE
                    screen.exitBinding?.inputField?.setText("")
                    screen.exitBinding?.inputField?.requestFocus()

                    // The keyboard request is queued on mainHandler rather than made directly, so
                    // it runs after this click returns and the visibility and focus changes above
                    // are in place; if exitBinding is null by then, the lambda returns without
                    // showing anything.
                    screen.mainHandler.post {
                        val inputField = screen.exitBinding?.inputField ?: return@post
                        val inputMethodManager =
                            screen.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.showSoftInput(inputField, InputMethodManager.SHOW_IMPLICIT)
                    }


                    Handler(Looper.getMainLooper()).postDelayed({
                        screen.isLayoutReady = false
                    }, 1500)
                }

            }

            10 -> {

                ShareUtils.logAnalyticsEvent(screen, "logo_editor_activity", "layer_btn_click")


                // The child count of mainEditingView decides the branch: with no children there
                // are no layers to list.
                val editingView = screen.activityBinding.mainEditingView

                if (editingView.childCount == 0) {
                    val binding = screen.activityBinding

                    val min = binding.LayersMainLayout

                    if (min.visibility == View.VISIBLE) {
                        screen.activityBinding.LayersMainLayout.visibility = View.GONE
                    }

                    // With nothing on the canvas, the panel is closed if it was open, and a styled
                    // message built from R.string.layers_msg is shown instead.
                    val toastMsg = screen.getString(R.string.layers_msg)

                    ShareUtils.showStyledMessage(screen, toastMsg, 3)

                } else {
                    val binding = screen.activityBinding

                    val min = binding.LayersMainLayout

                    // With children present, the button toggles the panel; the adapter is
                    // refreshed only when the panel opens, so the list picks up layers added since
                    // it was last shown.
                    if (min.visibility == View.VISIBLE) {
                        screen.activityBinding.LayersMainLayout.visibility = View.GONE
                    } else {
                        screen.activityBinding.LayersMainLayout.visibility = View.VISIBLE
                        screen.layersAdapter?.notifyDataSetChanged()
                    }
                }
            }

            11 -> {
                if (!(screen).isLayoutReady) {
                    screen.isLayoutReady = true
                    if (ShareUtils.isNetworkConnected(screen)) {
                        val bundle = Bundle()
                        bundle.putString("editor_logos_clicked", "editor_logos_clicked")
                        FirebaseAnalytics.getInstance(screen).logEvent("editor_logos_clicked", bundle)
                        val adsData = screen.getAdsConfig().getAdsData("UNIVERSAL_IN_APP_INTERSTITIAL")
                        if (adsData.adShow) {
                            val adFormat = adsData.adFormat

                            if (Regex("Interstitial").matches(adFormat)) {
                                if (OnDemandInterstitialAds.instance == null) {
                                    OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                                }
                                OnDemandInterstitialAds.instance!!.showOrLoad(
                                    screen,
                                    false,
                                    adsData.adId,
                                    adsData,
                                    NavigationListener(screen, 0)
                                )
                            } else {
                                screen.pickPhotoLauncher.launch(
                                    Intent(
                                        screen,
                                        LogosActivity::class.java
                                    )
                                )
                            }
                        } else {
                            screen.pickPhotoLauncher.launch(Intent(screen, LogosActivity::class.java))
                        }
                    } else {

                        screen.showConfirmDialog()
                    }
                    Handler(Looper.getMainLooper()).postDelayed({
                        screen.isLayoutReady = false
                    }, 1500)
                }
            }

            12 -> {
                // Dismisses the dialog stored by action code 4; if none was stored, the null-safe
                // call does nothing.
                val alertDialog = screen.pendingDialog

                alertDialog?.dismiss();

            }

            else -> {
                // Any other code, such as a listener built with 13, closes the without-save popup
                // and then finishes the screen.
                screen.withoutSavePopupDialog.dismiss()
                screen.finish()
            }
        }
    }
}
