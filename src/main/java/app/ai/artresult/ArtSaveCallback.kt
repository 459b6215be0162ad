/*
 * Handles the result of an image save and the ad callbacks for AiArtResultActivity, and works
 * directly on the activity's initialized flag, progressDialog and binding. When the bitmap is
 * ready, it clears the busy state, passes the image through activity.applyWatermark, shares the
 * result and spends one free save token in shared preferences. When the save fails, it hides the
 * loading and ad layouts and resets the same state. A failed ad hides the ad container, and a
 * retry clears the preview and starts generation again.
 */
package app.ai.artresult

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import ads.AdCloseListener
import ads.AdListener2
import com.obvovex.create.design.logo.maker.logo_module.artCreation.activities.AiArtResultActivity
import app.image.save.ImageSaveCallback
import app.image.save.NativeBridge
import app.image.save.ShareUtils

class ArtSaveCallback(private val activity: AiArtResultActivity) : ImageSaveCallback, AdListener2,
    AdCloseListener {

    override fun onImageSaved(imageUrl: String) {
        "Downloading Started of $imageUrl"
    }

    override fun onBitmapReady(url: Uri, bitmap: Bitmap) {
        activity.initialized = false
        activity.progressDialog?.dismiss()
        val newUrl = activity.applyWatermark(url, bitmap)
        // From Android Q onward, the share starts without a storage permission check. On older
        // versions, it starts at once if WRITE_EXTERNAL_STORAGE is granted, or else setupRequest
        // runs the same share later as its callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ShareUtils.launchShareInBackground(activity, newUrl, activity)
        } else if (ContextCompat.checkSelfPermission(
                activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            ShareUtils.launchShareInBackground(activity, newUrl, activity)
        } else {
            ShareUtils.setupRequest(activity) {
                ShareUtils.launchShareInBackground(
                    activity, newUrl, activity
                )
            }
        }
        // Each saved image uses up one free save token
        var counter = NativeBridge.prefs!!.getInt("setFreeSaveToken", 1)
        // With no stored value the read gives 1, so the first save writes 0; nothing stops the
        // value from going below zero.
        counter -= 1
        NativeBridge.prefs!!.edit { putInt("setFreeSaveToken", counter) }
    }

    override fun onFailure(e: Exception) {
        ShareUtils.hide(activity.binding.loadingLayout)
        ShareUtils.hide(activity.binding.adsLayout)
        activity.initialized = false
        if (activity.progressDialog != null) {
            activity.progressDialog!!.dismiss()
        }
    }

    override fun onAdFailed(adError: String) {
        activity.binding.adContainer.setVisibility(View.GONE)
    }

    /**
     * The image is cleared and the loading layout shown before generateArt runs, so the old
     * picture never shows during the new request.
     */
    override fun onRetry(retry: Boolean) {
        activity.binding.artImage.setImageDrawable(null)
        activity.binding.loadingLayout.setVisibility(View.VISIBLE)
        activity.clearPreview()
        activity.generateArt()
    }
}
