/*
 * Handles every tap on the AI art result screen, and the action code given at construction picks
 * which button this instance serves. Actions 0 to 2 share, save or share directly. They work on
 * the result at artResults[retryCount], set the activity's busy flag and hand the image to
 * ShareUtils.saveAndNotify with a callback that clears the flag later. Action 3 closes the screen,
 * and 4 and 5 open the pro screen. Action 6 opens a full-screen preview dialog of the current
 * response. Any other action drops the shown result and shows the first remaining one.
 */
package app.ai.artresult

import android.app.Dialog
import com.bumptech.glide.Glide
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import app.callbacks.PressAnimator
import app.click.ClickDispatcher
import app.generate.listeners.ClickActionHandler
import app.generate.listeners.DialogDismissListener
import app.generate.listeners.DialogImageLoadListener as PreviewLoadListener
import app.image.save.AppConfig
import app.image.save.NativeBridge
import app.image.save.ShareUtils
import app.prompts.AdsViewModelProvider
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.analytics.FirebaseAnalytics
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.CreateUserResponse
import com.obvovex.create.design.logo.maker.logo_module.artCreation.activities.AiArtResultActivity
import engine.CachePolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.ViewUtils

@Suppress("unused")
class ResultClickListener(private val activity: AiArtResultActivity, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        // The same cache setting is used by both Glide loads below.
        val imageLoader = CachePolicy.DEFAULT
        when (action) {
            0 -> {
                // The busy flag blocks a second save or share while one is still running; an empty
                // result list makes the tap do nothing.
                if (activity.artResults.isNotEmpty() && !activity.initialized) {
                    activity.initialized = true
                    val message = activity.getString(R.string.saving_and_preparing_sharing)
                    activity.showMessageDialog(message)
                    // The IO coroutine only switches straight back to Main, so the save is started
                    // on the main thread after onClick has returned.
                    CoroutineScope(Dispatchers.IO).launch {
                        withContext(Dispatchers.Main) {
                            ShareUtils.saveAndNotify(
                                ImageDownloadCallback(activity, 0),
                                activity,
                                (activity.artResults[activity.retryCount] as CreateUserResponse).image
                            )
                        }
                    }
                }
            }

            1 -> {
                if (activity.artResults.isNotEmpty() && !activity.initialized) {
                    // The event name is also sent as its own parameter key and value.
                    val bundle = androidx.core.os.bundleOf("ai_save_btn" to "ai_save_btn")
                    FirebaseAnalytics.getInstance(activity).logEvent("ai_save_btn", bundle)
                    activity.initialized = true
                    val message = activity.getString(R.string.saving_to_gallery)
                    activity.showMessageDialog(message)
                    CoroutineScope(Dispatchers.IO).launch {
                        withContext(Dispatchers.Main) {
                            // ArtSaveCallback writes the image (watermarked for a free user) to
                            // the gallery and spends a free save token.
                            ShareUtils.saveAndNotify(
                                ArtSaveCallback(activity),
                                activity,
                                (activity.artResults[activity.retryCount] as CreateUserResponse).image
                            )
                        }
                    }
                }
            }

            2 -> {
                if (activity.artResults.isNotEmpty() && !activity.initialized) {
                    activity.initialized = true
                    val message = activity.getString(R.string.sharing)
                    activity.showMessageDialog(message)
                    CoroutineScope(Dispatchers.IO).launch {
                        withContext(Dispatchers.Main) {
                            // Callback action 1 shares the watermarked image directly.
                            ShareUtils.saveAndNotify(
                                ImageDownloadCallback(activity, 1),
                                activity,
                                (activity.artResults[activity.retryCount] as CreateUserResponse).image
                            )
                        }
                    }
                }
            }

            // Closes the screen first, then lets ViewUtils react to the finished activity.
            3 -> {
                AiArtResultActivity.DEFAULT_POSITION
                activity.finish()
                ViewUtils.onActivityFinished(activity)
            }

            // Both actions call NativeBridge.reset() and then open the pro screen; the cast throws
            // if screenHelper is not an AdsViewModelProvider.
            4, 5 -> {
                NativeBridge.reset()
                val activityHelper = activity.screenHelper as AdsViewModelProvider
                ShareUtils.openProActivity(activity, activityHelper)
            }

            6 -> {
                AiArtResultActivity.DEFAULT_POSITION
                // While a save or share is running, the preview is refused with the same wait
                // message used elsewhere.
                if (activity.initialized) {
                    AppConfig.weeklyTrialSku
                    AppConfig.showMessage(
                        activity,
                        activity.getString(R.string.waiting_applying_filter)
                    )
                } else if (activity.userResponse != null) {
                    val userResponse = activity.userResponse
                    try {
                        val dialog = Dialog(activity)
                        try {
                            // A transparent background; a missing window is caught and ignored.
                            dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
                        } catch (e: Exception) {
                            e.message
                        }

                        // The value 1 is Window.FEATURE_NO_TITLE; it is requested before
                        // setContentView, as Android requires.
                        dialog.requestWindowFeature(1)
                        dialog.setContentView(R.layout.layout_preview_ai_art)
                        dialog.setCancelable(false)
                        // The dialog can only be closed through its close button.
                        dialog.setCanceledOnTouchOutside(false)

                        try {
                            // The value -1 is MATCH_PARENT, so the dialog fills the screen.
                            dialog.window!!.setLayout(-1, -1)
                        } catch (e: Exception) {
                            e.message
                        }

                        // Each view must exist in layout_preview_ai_art; a missing one throws and
                        // is caught by the outer catch.
                        val ivOriginalImage = dialog.findViewById<ShapeableImageView>(R.id.ivArtImage)!!
                        val ivShareButton = dialog.findViewById<ImageView>(R.id.ivShareButton)!!
                        val ivCloseButton = dialog.findViewById<ImageView>(R.id.ivCloseButton)!!
                        val tvTitle = dialog.findViewById<TextView>(R.id.tvStyle)!!
                        val tvDescription = dialog.findViewById<TextView>(R.id.tvDescription)!!
                        val cardView = dialog.findViewById<MaterialCardView>(R.id.card_view)
                        val layoutPremiumLabel =
                            dialog.findViewById<ConstraintLayout>(R.id.layoutPremiumLabel)!!

                        // Gives the card a press animation that scales it to 0.95 over 150 ms.
                        PressAnimator(cardView!!, 0.95f, 150L)
                        // Int.MIN_VALUE is Glide's original-size value, so the preview is not
                        // resized to the view.
                        Glide.with(activity)
                            .load(
                                userResponse?.image
                            )
                            .override(Int.MIN_VALUE, Int.MIN_VALUE)
                            .dontAnimate()
                            .diskCacheStrategy(
                                imageLoader
                            )
                            .skipMemoryCache(false)
                            .listener(PreviewLoadListener(1))
                            .into(ivOriginalImage)

                        // The premium label shows only when the user is neither premium nor on an
                        // active trial; for example, a free user with a running trial sees no
                        // label.
                        if (!NativeBridge.isPremium) {
                            if (!NativeBridge.isTrialActive) {
                                layoutPremiumLabel.setVisibility(View.VISIBLE)
                            } else {
                                layoutPremiumLabel.setVisibility(View.GONE)
                            }
                        } else {
                            layoutPremiumLabel.setVisibility(View.GONE)
                        }

                        tvTitle.setText(userResponse?.style)
                        tvDescription.setText(userResponse?.userPrompt)
                        // The prompt can be edited here; the card recreates from the edited text.
                        tvDescription.doAfterTextChanged { userResponse?.userPrompt = it.toString() }
                        // The card, share and close buttons get handlers that receive this
                        // response or this dialog.
                        cardView.setOnClickListener(ClickActionHandler(activity, userResponse, dialog, 2))
                        ivShareButton.setOnClickListener(ClickDispatcher(11, activity, userResponse))
                        ivCloseButton.setOnClickListener(DialogDismissListener(dialog, 1))
                        dialog.show()
                    } catch (e: Exception) {
                        // Any failure while building the dialog is only printed, and no dialog is
                        // shown.
                        e.printStackTrace()
                    }
                } else {
                    AppConfig.weeklyTrialSku
                    AppConfig.showMessage(
                        activity,
                        activity.getString(R.string.art_still_generating)
                    )
                }
            }

            else -> {
                // At least two results are needed so the list never becomes empty. With one result
                // left, a shortage message is shown instead.
                if (activity.artResults.size > 1) {
                    val results = activity.artResults
                    // Removes the shown result and resets the index. For example, with three
                    // results and retryCount 2, the third is removed and the first one is shown.
                    results.removeAt(activity.retryCount)
                    activity.retryCount = 0

                    // Action 0 of ImageLoadListener only hides the loading and ad layouts; it
                    // leaves the busy flag unchanged.
                    Glide.with(activity)
                        .load(
                            (results[0] as CreateUserResponse).image
                        )
                        .override(Int.MIN_VALUE, Int.MIN_VALUE)
                        .dontAnimate()
                        .diskCacheStrategy(
                            imageLoader
                        )
                        .skipMemoryCache(false)
                        .listener(ImageLoadListener(activity, 0))
                        .into(activity.getBinding().ivResult)

                    val adapter = activity.adapter
                    // The adapter is refreshed so the list matches the shortened results.
                    adapter?.notifyDataSetChanged()
                    // The preview in action 6 then opens the newly shown result.
                    activity.userResponse = results[0] as CreateUserResponse
                } else {
                    AppConfig.weeklyTrialSku
                    AppConfig.showMessage(
                        activity,
                        activity.getString(R.string.shortage_of_resources)
                    )
                }
            }
        }
    }
}
