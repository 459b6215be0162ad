/*
 * Handles clicks on the image-generation screen, with kind picking the branch: three guarded
 * loaders (kinds 0 to 2), leaving to home (3), opening the upgrade screen (4 and 5), a details
 * dialog for the current result (6), and removing the shown image (any other value). The loaders
 * share the screen's isEnabled field as a busy flag: each runs only when imageList is non-empty
 * and the flag is false, then sets it, shows a loading dialog and calls its loader on the main
 * thread. The else branch of GenerateImageLoadListener clears the flag again.
 */
package app.generate.listeners

import android.app.Dialog
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.core.os.bundleOf
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.GenerateImageScreen
import app.callbacks.PressAnimator
import app.click.ClickDispatcher
import app.image.save.AppConfig
import app.image.save.NativeBridge
import app.image.save.ShareUtils
import ui.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GenerateImageClickListener(
    val screen: GenerateImageScreen,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val screen = screen
        when (kind) {
            0 -> {
                if (screen.imageList.isNotEmpty()) {
                    // A second tap while a job is marked is ignored silently, unlike kind 6, which
                    // shows a message.
                    if (!screen.isEnabled) {
                        screen.isEnabled = true
                        val saveString = screen.getString(2132017768)
                        screen.showLoadingDialog(saveString)
                        // The coroutine starts on IO but switches to Main at once, so loadImage
                        // runs on the main thread after this click returns; a new scope is created
                        // for each click and nothing holds it.
                        CoroutineScope(Dispatchers.IO).launch {
                            withContext(Dispatchers.Main) { screen.loadImage(screen.imageList) }
                        }
                    }
                }
            }

            1 -> {
                if (screen.imageList.isNotEmpty()) {
                    if (!screen.isEnabled) {

                        // The analytics event fires only when the save really starts, after both
                        // guards; the event name and its one parameter's key and value are the
                        // same string.
                        val bundle = bundleOf("ai_save_btn" to "ai_save_btn")
                        FirebaseAnalytics.getInstance(screen).logEvent("ai_save_btn", bundle)

                        screen.isEnabled = true
                        val hourString = screen.getString(2132017784)
                        screen.showLoadingDialog(hourString)
                        CoroutineScope(Dispatchers.IO).launch {
                            withContext(Dispatchers.Main) { screen.loadImageForSave(screen.imageList) }
                        }
                    }
                }
            }

            2 -> {
                if (screen.imageList.isNotEmpty()) {
                    if (!screen.isEnabled) {
                        screen.isEnabled = true
                        val hourString = screen.getString(2132017796)
                        screen.showLoadingDialog(hourString)

                        CoroutineScope(Dispatchers.IO).launch {
                            withContext(Dispatchers.Main) { screen.loadImageForRetry(screen.imageList) }
                        }
                    }
                }
            }

            3 -> {
                screen.finish()
                ViewUtils.exitToHome(screen)
            }

            4 -> {
                // Kinds 4 and 5 run identical steps: purchase state is refreshed and
                // NativeBridge.updateLastShownTime is called before the upgrade screen opens with
                // bottomLazy's value, which forces that lazy value if it has not been created yet.
                screen.checkPurchaseState()
                NativeBridge.updateLastShownTime()
                ShareUtils.openProActivity(
                    screen,
                    screen.bottomLazy.value
                )
            }

            5 -> {
                screen.checkPurchaseState()
                NativeBridge.updateLastShownTime()
                ShareUtils.openProActivity(
                    screen,
                    screen.bottomLazy.value
                )
            }

            6 -> {
                // Three outcomes: a busy screen gets one message, no stored result gets another,
                // and otherwise a full-screen, non-cancellable dialog shows the current
                // userResponse.
                if (screen.isEnabled) {
                    AppConfig.showMessage(screen, screen.getString(2132017992))
                } else if (screen.userResponse != null) {
                    val response = screen.userResponse
                    try {
                        val dialog = Dialog(screen)
                        try {
                            // Each window tweak sits in its own try block, so a failure there
                            // still lets the dialog be built.
                            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        } catch (e: Exception) {
                            e.message
                        }
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setContentView(2131558866)
                        dialog.setCancelable(false)
                        dialog.setCanceledOnTouchOutside(false)

                        // Set dialog window to full screen
                        try {
                            dialog.window!!
                                .setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                        } catch (e: Exception) {
                            e.message
                        }

                        // Every view is asserted non-null; a missing one throws, the outer catch
                        // prints it, and no dialog appears.
                        val image = dialog.findViewById<ShapeableImageView>(R.id.previewImage)!!
                        val continueButton = dialog.findViewById<ImageView>(R.id.continueButton)!!
                        val ivCross = dialog.findViewById<ImageView>(R.id.ivCross)!!
                        val size = dialog.findViewById<TextView>(R.id.size)!!
                        val prompt = dialog.findViewById<TextView>(R.id.prompt)!!
                        val ads1MainCl = dialog.findViewById<MaterialCardView>(R.id.saveCard)!!

                        val adsCl = dialog.findViewById<ConstraintLayout>(R.id.adsLayout)!!
                        PressAnimator(ads1MainCl, 0.95f, 150L)
                        // Int.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the preview loads at
                        // full size; the disk cache is bypassed while the memory cache stays in
                        // use.
                        Glide.with(screen)
                            .load(response?.image)
                            .override(Int.MIN_VALUE, Int.MIN_VALUE)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(false)
                            .listener(DialogImageLoadListener(0))
                            .into(image)
                        screen.checkPurchaseState()
                        // The ads layout is visible only for a non-premium user whose limit is not
                        // reached; premium or a reached limit both hide it.
                        if (!NativeBridge.isPremium()) {
                            screen.checkPurchaseState()
                            if (!NativeBridge.isLimitReached()) {
                                adsCl.visibility = View.VISIBLE
                            } else {
                                adsCl.visibility = View.GONE
                            }
                        } else {
                            adsCl.visibility = View.GONE
                        }

                        size.text = response?.style
                        prompt.text = response?.userPrompt

                        // The card's handler receives the screen, the result and the dialog, the
                        // continue button's handler gets the screen and the result, and the close
                        // icon's listener gets only the dialog.
                        ads1MainCl.setOnClickListener(ClickActionHandler(screen, response, dialog, 0))

                        continueButton.setOnClickListener(ClickDispatcher(3, screen, response))

                        ivCross.setOnClickListener(DialogDismissListener(dialog, 0))
                        dialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    AppConfig.showMessage(screen, screen.getString(2132017692))
                }
            }

            else -> {
                // Removal needs at least two images, so the list never empties; with one left, a
                // message shows instead. Example: three images with imagePosition 1 drop the
                // middle one, and the preview switches to the former first item.
                if (screen.imageList.size > 1) {
                    val imageList = screen.imageList
                    imageList.removeAt(screen.imagePosition)
                    // The position resets to 0 to match the item the preview now loads, not the
                    // removed index.
                    screen.imagePosition = 0

                    Glide.with(screen)
                        .load(imageList[0].image)
                        .override(Int.MIN_VALUE, Int.MIN_VALUE)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(false)
                        .listener(GenerateImageLoadListener(screen, 0))
                        .into(screen.getMainBinding().previewImage)

                    // The adapter refresh is skipped when imageAdapter is null; userResponse moves
                    // to the new first item so the details dialog follows the preview.
                    screen.imageAdapter?.notifyDataSetChanged()
                    screen.userResponse = imageList[0]

                } else {
                    AppConfig.showMessage(screen, screen.getString(2132017834))
                }

            }

        }
    }

}
