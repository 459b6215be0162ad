/*
 * Reacts to events of a save-and-share flow started from the generation screen, and variant
 * chooses the share route. With 0, a share dialog opens carrying the original prompt; with any
 * other value, the image is shared straight away. The same object also serves as an ad listener,
 * resetting the screen and starting a new generation when loading is shown.
 */
package app.generate.listeners

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import ads.AdCloseListener
import ads.AdListener2
import app.image.save.ImageSaveCallback
import app.image.save.ShareUtils
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.GenerateImageScreen

class GenerateImageCallback(
    private val screen: GenerateImageScreen,
    private val variant: Int
) : ImageSaveCallback, AdListener2, AdCloseListener {

    override fun onImageSaved(imageUrl: String) {
        when (variant) {
            0 -> "Downloading Started of $imageUrl"
            else -> "Downloading Started of $imageUrl"
        }
    }

    /**
     * The current result is cleared and the loading layout shown before the ad and the generation
     * start, so the old image is not visible while the new one is produced.
     */
    override fun onLoadingShown(shown: Boolean) {
        screen.binding.imageView.setImageDrawable(null)
        screen.setBounceVisible(false)
        screen.binding.loadingLayout.visibility = View.VISIBLE
        screen.loadBottomAd()
        screen.startGeneration()
    }

    /**
     * An ad error only collapses the ad container and does not affect generation.
     */
    override fun onAdError(adError: String) {
        screen.binding.adContainer.visibility = View.GONE
    }

    /**
     * Both variants disable the screen and close the loading dialog first, and both share the
     * watermarked uri rather than the raw one.
     */
    override fun onBitmapReady(uri: Uri, image: Bitmap) {
        when (variant) {
            0 -> {
                screen.isEnabled = false
                screen.loadingDialog?.dismiss()

                val mergedUri = screen.mergeWatermark(uri, image)
                ShareUtils.showShareDialog(
                    screen,
                    screen.originalPrompt,
                    mergedUri
                )
            }

            else -> {
                screen.isEnabled = false
                screen.loadingDialog?.dismiss()

                ShareUtils.shareImage(
                    screen,
                    screen.mergeWatermark(uri, image)
                )
            }
        }
    }

    /**
     * Both variants hide the loading and ads layouts and close the dialog, so no spinner is left
     * after a failed save.
     */
    override fun onFailure(error: Exception) {
        when (variant) {
            0 -> {
                ShareUtils.hide(screen.binding.loadingLayout)
                ShareUtils.hide(screen.binding.adsLayout)
                screen.isEnabled = false
                screen.loadingDialog?.dismiss()
            }

            else -> {
                ShareUtils.hide(screen.binding.loadingLayout)
                ShareUtils.hide(screen.binding.adsLayout)
                screen.isEnabled = false
                screen.loadingDialog?.dismiss()
            }
        }
    }
}
