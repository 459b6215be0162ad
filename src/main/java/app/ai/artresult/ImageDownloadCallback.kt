/*
 * Receives the outcome of saving the current result image and of a closed ad, and drives the
 * result activity from it. The action code chooses what happens to the saved image. Action 0 opens
 * a share dialog with the initial prompt, and any other value shares the image at once. A finished
 * or failed save clears the activity's busy flag and dismisses its progress dialog.
 */
package app.ai.artresult

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import ads.AdListener2
import app.image.save.ImageSaveCallback
import app.image.save.ShareUtils
import com.obvovex.create.design.logo.maker.logo_module.artCreation.activities.AiArtResultActivity

class ImageDownloadCallback(private val activity: AiArtResultActivity, private val action: Int) : ImageSaveCallback, AdListener2 {
    /**
     * The success flag is not read: every closed ad clears the shown image, shows the loading
     * layout and starts a new generation.
     */
    override fun onAdClosed(success: Boolean) {
        AiArtResultActivity.DEFAULT_POSITION
        activity.getBinding().ivResult.setImageDrawable(null)
        activity.animateBounce(false)
        activity.getBinding().loadingLayout.setVisibility(View.VISIBLE)
        activity.prepareGeneration()
        activity.generateArt()
    }

    override fun onBitmapReady(uri: Uri, bitmap: Bitmap) {
        when (action) {
            0 -> {
                // Clearing the busy flag first lets the result buttons accept taps again once
                // sharing starts.
                activity.initialized = false
                activity.progressDialog?.dismiss()
                // Both share paths pass on the URI returned by applyWatermark, not the raw saved
                // URI.
                val watermarkedUri = activity.applyWatermark(uri, bitmap)
                ShareUtils.showShareDialog(activity, activity.initialPrompt, watermarkedUri)
            }

            else -> {
                activity.initialized = false
                activity.progressDialog?.dismiss()
                ShareUtils.shareImage(activity, activity.applyWatermark(uri, bitmap))
            }
        }
    }

    /**
     * On failure the loading and ad layouts are hidden and the busy flag is cleared, so the user
     * can retry.
     */
    override fun onFailure(e: Exception) {
        AiArtResultActivity.DEFAULT_POSITION
        ShareUtils.hide(activity.getBinding().loadingLayout)
        ShareUtils.hide(activity.getBinding().adsLayout)
        activity.initialized = false
        activity.progressDialog?.dismiss()
    }

    override fun onImageSaved(imageUrl: String) {

        "Downloading Started of ".plus(imageUrl)
    }
}
