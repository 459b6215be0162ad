/*
 * Handles clicks for the logo editor with one listener class, where the fixed contents code picks
 * one of 29 numbered actions. The actions save a draft (sometimes after an interstitial ad), move,
 * delete, duplicate and flip the selected text or image sticker, and open the camera or photo
 * picker. Others handle background choices and confirm or cancel the text dialog. State is shared
 * through screen: textStickerView and stickerView are the current selections, and isEditorReady
 * tells the text dialog's done button whether to edit or add. undoRedoHistory records text flips
 * and text edits. Any other code hides the tool panels and shows the main and menu panels.
 */
package logo.editor.callbacks

import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import ads.OnDemandInterstitialAds
import app.image.save.NativeBridge
import app.image.save.ShareUtils
import app.tasks.FontRequest
import app.tasks.ScheduledAction
import logo.editor.callbacks.ScreenToggleAction as TextFlipAction
import android.os.ext.SdkExtensions
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.StickerPositionsModel
import yuku.ambilwarna.AmbilWarnaDialog as AlertDialogBuilder
import imagepicker.CategoryCardBinding
import imagerequest.ImageRequestBuilder
import imagesource.ImageSource
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageAndVideo as AnyMediaType
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.Companion as DefaultOption
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly as ImageMediaType
import androidx.activity.result.PickVisualMediaRequest.Builder as MediaRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Click handler shared by the logo editor's buttons; [contents] selects which action runs.
 */
class LogoEditorClickListener(private val screen: LogoCreationScreen, val contents: Int) :
    View.OnClickListener {
    /**
     * The clicked view v is ignored, so the action depends only on contents, which is fixed when
     * the listener is built.
     */
    override fun onClick(v: View?) {
        when (contents) {
            0 -> {
                screen.exitDialog?.dismiss()
                // A draft is saved only when the canvas has at least one child view. With an empty
                // canvas, the user gets a "no design" message and no ad is shown.
                if (screen.activityBinding.mainEditingView.childCount != 0) {
                    val adDetails = screen.getAdsConfig().getAdsData("UNIVERSAL_IN_APP_INTERSTITIAL")
                    if (adDetails.adShow) {
                        // Regex.matches needs the whole adFormat to match, and it is case
                        // sensitive. "Interstitial" takes the ad path, while "interstitial" or
                        // "Interstitial_2" falls through to saving directly.
                        if (Regex("Interstitial").matches(
                                adDetails.adFormat
                            )
                        ) {
                            // Creates the shared instance on first use, so later clicks reuse it.
                            if (OnDemandInterstitialAds.instance == null) {
                                OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                            }
                            // On this path the branch does not call saveDraft itself; what happens
                            // after the ad is left to AdDialogCallbacks(screen, 0).
                            OnDemandInterstitialAds.instance!!.showOrLoad(
                                screen, false, adDetails.adId,
                                adDetails,
                                AdDialogCallbacks(screen, 0)
                            )
                        } else {
                            screen.saveDraft()
                        }
                    } else {
                        screen.saveDraft()
                    }
                } else {
                    ShareUtils.showStyledMessage(
                        screen,
                        screen.getString(R.string.no_design_to_save),
                        3
                    )
                }
            }

            1 -> {
                // The !! throws if alertDialog is null when this button is clicked.
                screen.alertDialog!!.dismiss()
            }

            2 -> {
                NativeBridge.prepare()
                // NativeBridge.prepare() runs before the pro screen opens, and the dialog is
                // dismissed only after both calls return.
                ShareUtils.openProActivity(screen, screen.lazyAdTracker.value)
                screen.alertDialog!!.dismiss()
            }

            3 -> {
                // With no selected text sticker, the safe call skips the move, but the analytics
                // event is still logged.
                screen.textStickerView?.moveByDirection("up")
                ShareUtils.logAnalyticsEvent(
                    screen,
                    "logo_editor_activity", "text_up_btn_click"
                )
            }

            4 -> {
                screen.textStickerView?.moveByDirection("down")
                ShareUtils.logAnalyticsEvent(
                    screen,
                    "logo_editor_activity", "text_down_btn_click"
                )
            }

            5 -> {
                screen.textStickerView?.moveByDirection("left")
                ShareUtils.logAnalyticsEvent(
                    screen,
                    "logo_editor_activity", "text_left_btn_click"
                )
            }

            6 -> {
                ShareUtils.logAnalyticsEvent(
                    screen,
                    "logo_editor_activity", "text_right_btn_click"
                )
                // Here the event is logged before the move, unlike the other three directions; the
                // outcome is the same.
                screen.textStickerView?.moveByDirection("right")
            }

            7 -> {
                ShareUtils.logAnalyticsEvent(
                    screen,
                    "logo_editor_activity", "text_delete_btn_click"
                )
                // Removes the selected text sticker from the canvas. This branch does not clear
                // screen.textStickerView.
                screen.activityBinding.mainEditingView.removeView(screen.textStickerView)
            }

            8 -> {
                ShareUtils.logAnalyticsEvent(
                    screen,
                    "logo_editor_activity", "text_dublicate_btn_click"
                )
                // A null selection compares as not equal to VISIBLE, so it shows the message
                // instead of duplicating. A copy is added at position (0, 0) with the current
                // text.
                if (screen.textStickerView?.visibility == View.VISIBLE) {
                    screen.addTextSticker(
                        screen.textStickerView?.stickerText.toString(),
                        StickerPositionsModel(0f, 0f), false
                    )
                } else {
                    ShareUtils.showStyledMessage(
                        screen,
                        screen.getString(R.string.no_sticker_or_text_to_edit),
                        3
                    )
                }
            }

            9 -> {
                ShareUtils.logAnalyticsEvent(
                    screen,
                    "logo_editor_activity", "text_flip_horiz_btn_click"
                )
                // The Float scaleX is truncated to Int, so 1.0 gives 1 and -1.0 gives -1. A null
                // selection passes null as the recorded state.
                val initialStatus = screen.textStickerView?.scaleX
                val action = TextFlipAction(screen, 0)
                val reverseAction = TextFlipAction(screen, 1)
                // Runs through the shared undoRedoHistory so the flip can be undone. Toggle codes
                // 0 and 1 serve as the forward and reverse pair.
                LogoCreationScreen.undoRedoHistory.execute(
                    ScheduledAction(
                        action, reverseAction,
                        initialStatus?.toInt(), 0
                    )
                )
            }

            10 -> {
                ShareUtils.logAnalyticsEvent(
                    screen,
                    "logo_editor_activity", "text_flip_vertic_btn_click"
                )

                // Same scheme as the horizontal flip, but it uses scaleY and the toggle codes 2
                // and 3.
                val initialStatus = screen.textStickerView?.scaleY
                val action = TextFlipAction(screen, 2)
                val reverseAction = TextFlipAction(screen, 3)
                LogoCreationScreen.undoRedoHistory.execute(
                    ScheduledAction(
                        action, reverseAction,
                        initialStatus?.toInt(), 0
                    )
                )
            }

            11 -> {
                if (screen.textStickerView?.visibility == View.VISIBLE) {
                    ShareUtils.logAnalyticsEvent(
                        screen,
                        "logo_editor_activity", "update_text_btn_click"
                    )
                    // Setting isEditorReady makes the done button (code 27) replace this sticker's
                    // text through FontRequest instead of adding a new sticker.
                    screen.isEditorReady = true
                    screen.applyCanvasConfig()
                    screen.activityBinding.textDialog.layout.visibility =
                        View.VISIBLE
                    screen.exitBinding?.let {
                        // Prefills the input with the current sticker text and focuses it, so the
                        // user edits the existing words.
                        it.editText?.setText(
                            screen.textStickerView?.stickerText
                        )
                    }
                    screen.exitBinding?.let { it.editText?.requestFocus() }
                    // Posted to mainHandler, so EditorRunnable(screen, 3) runs after this click
                    // handler returns, not inside it.
                    screen.mainHandler.post(
                        EditorRunnable(
                            screen,
                            3
                        )
                    )
                } else {
                    ShareUtils.showStyledMessage(
                        screen,
                        screen.getString(R.string.no_sticker_or_text_to_edit),
                        3
                    )
                }
            }

            12 -> {
                // Image stickers move the same way as text stickers in codes 3 to 6, through
                // stickerView.
                screen.stickerView?.moveByDirection("up")
                ShareUtils.logAnalyticsEvent(
                    screen,
                    "logo_editor_activity", "up_sticker_btn_click"
                )
            }

            13 -> {
                screen.stickerView?.moveByDirection("down")
                ShareUtils.logAnalyticsEvent(
                    screen,
                    "logo_editor_activity", "down_sticker_btn_click"
                )
            }

            14 -> {
                screen.stickerView?.moveByDirection("left")
                ShareUtils.logAnalyticsEvent(
                    screen,
                    "logo_editor_activity", "left_sticker_btn_click"
                )
            }

            15 -> {
                screen.stickerView?.moveByDirection("right")
                ShareUtils.logAnalyticsEvent(
                    screen,
                    "logo_editor_activity", "right_sticker_btn_click"
                )
            }

            16 -> {
                // Only the view is removed from the canvas; this branch does not remove the
                // matching entry from imageDataList.
                screen.activityBinding.mainEditingView.removeView(screen.stickerView)
                ShareUtils.logAnalyticsEvent(
                    screen,
                    "logo_editor_activity", "delete_sticker_btn_click"
                )
            }

            17 -> {
                ShareUtils.logAnalyticsEvent(
                    screen,
                    "logo_editor_activity", "dublicate_sticker_btn_click"
                )
                if (screen.stickerView?.visibility == View.VISIBLE) {
                    val viewId = screen.stickerView?.id
                    // Finds the first image data whose imageViewId equals the selected view's id.
                    // If nothing matches, drawSvgPath receives null data and null style.
                    val selectedImage = screen.imageDataList.find { it.imageViewId == viewId }
                    screen.drawSvgPath(
                        selectedImage?.imageData,
                        selectedImage?.imageStyle,
                        StickerPositionsModel(0f, 0f),
                        cons = false
                    )
                } else {
                    ShareUtils.showStyledMessage(
                        screen,
                        screen.getString(R.string.no_sticker_or_text_to_edit),
                        3
                    )
                }
            }

            18 -> {
                ShareUtils.logAnalyticsEvent(
                    screen,
                    "logo_editor_activity", "flip_horiz_sticker_btn_click"
                )
                if (screen.stickerView != null) {
                    val view = screen.stickerView
                    // Puts the pivot at the view's centre, so the flip turns in place: for a width
                    // of 200 the pivotX is 100. A null width falls back to 0.
                    val cx = view?.width?.div(2f)
                    val cy = view?.height?.div(2f)
                    view?.pivotX = cx ?: 0f
                    view?.pivotY = cy ?: 0f
                    val currentRotation = view?.rotationY
                    // Toggles the angle: 0 becomes 180, and any other value, such as 180 or 90,
                    // becomes 0. Unlike text flips, this change is not recorded in
                    // undoRedoHistory.
                    val targetRotation = if (currentRotation == 0f) 180f else 0f
                    view?.rotationY = targetRotation
                }
            }

            19 -> {
                ShareUtils.logAnalyticsEvent(
                    screen,
                    "logo_editor_activity", "flip_vertical_sticker_btn_click"
                )
                if (screen.stickerView != null) {
                    val view = screen.stickerView
                    val cx = view?.width?.div(2f)
                    val cy = view?.height?.div(2f)
                    view?.pivotX = cx ?: 0f
                    view?.pivotY = cy ?: 0f
                    val currentRotation = view?.rotationX
                    // Same toggle as the horizontal flip, applied to rotationX.
                    val targetRotation = if (currentRotation == 0f) 180f else 0f
                    view?.rotationX = targetRotation
                }
            }

            20 -> {
                // Hides the bottom sheet before the camera opens.
                screen.bottomSheetBinding?.let { it.layout?.visibility = View.GONE }
                try {
                    // If starting the capture throws, the user gets a toast and the stack trace is
                    // printed. The captured result goes to FunCallback1(screen, 1).
                    val events = CategoryCardBinding(screen)
                    events.imageSource = ImageSource.CAMERA
                    events.start(FunCallback1(screen, 1))
                } catch (e: Exception) {
                    Toast.makeText(
                        screen, screen.getString(R.string.issue),
                        Toast.LENGTH_SHORT
                    ).show()
                    e.printStackTrace()
                }
            }

            21 -> {
                screen.bottomSheetBinding?.let { it.layout?.visibility = View.GONE }
                val imageType = ImageMediaType
                val anyType = AnyMediaType
                val sdkInt = Build.VERSION.SDK_INT
                // The limit lookups' results are not used.
                if (sdkInt >= 33 || sdkInt >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2) {
                    MediaStore.getPickImagesMaxLimit()
                }
                val option = DefaultOption
                if (sdkInt >= 33 || sdkInt >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2) {
                    MediaStore.getPickImagesMaxLimit()
                }
                // setMediaType is called twice on the builder, and the later call wins, so the
                // request asks the picker for images only.
                screen.pickImageLauncher.launch(
                    MediaRequest().apply {
                        setMediaType(anyType)
                        if (sdkInt >= 33 || sdkInt >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2) {
                            MediaStore.getPickImagesMaxLimit()
                        }
                        setMediaType(imageType)
                    }.build()
                )
            }

            22 -> {
                // Only closes the bottom sheet.
                screen.bottomSheetBinding?.let { it.layout?.visibility = View.GONE }
            }

            23 -> {
                // runOnUiThread runs the runnable at once when called on the UI thread, as click
                // handlers are. So EditorRunnable(screen, 4) runs before the background panel is
                // hidden.
                screen.runOnUiThread(
                    EditorRunnable(
                        screen, 4
                    )
                )
                screen.backgroundBinding?.let { it.layout?.visibility = View.GONE }
            }

            24 -> {
                // Swaps the background panel for the bottom sheet with the camera and gallery
                // choices.
                screen.backgroundBinding?.let { it.layout?.visibility = View.GONE }
                screen.bottomSheetBinding?.let { it.layout?.visibility = View.VISIBLE }
            }

            25 -> {
                // Nothing is loaded when pendingText is null, but the background panel is hidden
                // in every case.
                if (screen.pendingText != null) {
                    val adDetails = screen.getAdsConfig().getAdsData("UNIVERSAL_IN_APP_INTERSTITIAL")
                    if (adDetails.adShow) {
                        if (Regex("Interstitial").matches(
                                adDetails.adFormat
                            )
                        ) {
                            if (OnDemandInterstitialAds.instance == null) {
                                OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                            }
                            // On the interstitial path, loading is left to
                            // NavigationListener(screen, 2) rather than done here.
                            OnDemandInterstitialAds.instance!!.showOrLoad(
                                screen, false, adDetails.adId,
                                adDetails,
                                NavigationListener(screen, 2)
                            )
                        } else {
                            // Builds an image request from pendingText and loads it on
                            // Dispatchers.IO, off the main thread. This non-interstitial ad path
                            // uses LoadAndShowBitmap2.
                            val request = ImageRequestBuilder(screen).apply {
                                data = screen.pendingText
                            }.build()
                            GlobalScope.launch(Dispatchers.IO) {
                                LoadAndShowBitmap2(request, screen).loadAndShow()
                            }
                        }
                    } else {
                        // With ads turned off, the same request is loaded through
                        // LoadAndShowBitmap3 instead.
                        val request = ImageRequestBuilder(screen).apply {
                            data = screen.pendingText
                        }.build()
                        GlobalScope.launch(Dispatchers.IO) {
                            LoadAndShowBitmap3(request, screen).loadAndShow()
                        }
                    }
                }
                screen.backgroundBinding?.let { it.layout?.visibility = View.GONE }
            }

            26 -> {
                // Opens the AmbilWarna colour picker dialog, with AdDialogCallbacks(screen, 2) as
                // its listener.
                AlertDialogBuilder(screen, AdDialogCallbacks(screen, 2)).dialog.show()
            }

            27 -> {
                ShareUtils.logAnalyticsEvent(
                    screen, "logo_editor_activity",
                    "done_text_dlg_btn_click"
                )
                // The check uses the length after trimming. So "   " fails here, while "  Logo  "
                // passes and becomes "Logo" below. If exitBinding is null, the !! throws.
                if (screen.exitBinding?.let {
                        it.editText?.text?.toString()?.trim { ch -> ch <= ' ' }?.length?.minus(
                            0
                        )
                    }!! > 0) {

                    // Strips leading and trailing characters up to and including the space.
                    val inputText = screen.exitBinding?.editText?.text.toString().trim { it <= ' ' }
                    // Only a true isEditorReady takes the edit path, because == true also rejects
                    // null. In that case the change goes through undoRedoHistory. Otherwise a new
                    // text sticker is added at (0, 0).
                    if (screen.isEditorReady == true) {
                        // The current text is passed as the prior state, so undo can restore the
                        // old words. EditorCallable codes 0 and 1 form the pair.
                        val action = FontRequest(
                            EditorCallable(screen, inputText, 0),
                            EditorCallable(screen, inputText, 1),
                            screen.textStickerView?.textView?.text.toString(),
                            1
                        )
                        LogoCreationScreen.undoRedoHistory.execute(action)
                    } else {
                        screen.addTextSticker(
                            inputText,
                            StickerPositionsModel(0f, 0f),
                            false
                        )
                    }
                    // After either path, the canvas config is reapplied, the sticker is shown, the
                    // dialog is hidden, and EditorRunnable(screen, 1) is posted to run after this
                    // handler.
                    screen.applyCanvasConfig()
                    screen.textStickerView?.visibility = View.VISIBLE
                    screen.exitBinding?.let { it.layout?.visibility = View.GONE }
                    screen.mainHandler.post(EditorRunnable(screen, 1))
                } else {
                    ShareUtils.showStyledMessage(
                        screen, screen.getString(R.string.please_enter_text),
                        3
                    )
                }
            }

            28 -> {
                ShareUtils.logAnalyticsEvent(
                    screen, "logo_editor_activity",
                    "cancel_text_dlg_btn_click"
                )
                // Closes the dialog without changing any text. isEditorReady is not reset here.
                screen.exitBinding?.let { it.layout?.visibility = View.GONE }
                screen.applyCanvasConfig()
                screen.mainHandler.post(EditorRunnable(screen, 1))
            }

            else -> {
                // Reached for any contents outside 0 to 28, for example 29 or -1. The main and
                // menu panels are shown and the tools, text, sticker and edit panels are hidden.
                screen.activityBinding.toolsPanel.visibility =
                    View.GONE
                screen.activityBinding.textPanel.visibility =
                    View.GONE
                screen.activityBinding.stickerPanel.visibility =
                    View.GONE
                screen.activityBinding.mainPanel.visibility =
                    View.VISIBLE
                screen.activityBinding.editPanel.visibility =
                    View.GONE
                screen.activityBinding.menuPanel.visibility =
                    View.VISIBLE
            }
        }
    }

}
