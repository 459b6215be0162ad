/*
 * Handles the result of saving a generated image: it merges the watermark, shares the file once
 * storage access allows, and lowers the free save token count kept in shared preferences. As an ad
 * listener it also clears the screen and restarts generation when loading is shown. Variant 1 also
 * hides the bounce view.
 */
package app.generate.listeners

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import ads.AdListener2
import app.image.save.NativeBridge as AppPrefs
import app.image.save.ImageSaveCallback
import app.image.save.ShareUtils
import app.logo.actions.MultiCaseCallback
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.GenerateImageScreen

class SaveImageCallback(
    private val screen: GenerateImageScreen,
    private val variant: Int
) : ImageSaveCallback, AdListener2 {

    override fun onImageSaved(imageUrl: String) {
        when (variant) {
            1 -> "Downloading Started of $imageUrl"
            else -> "Downloading Started of $imageUrl"
        }
    }

    override fun onLoadingShown(shown: Boolean) {
        when (variant) {
            1 -> {
                screen.binding.imageView.setImageDrawable(null)
                screen.setBounceVisible(false)
                screen.binding.loadingLayout.visibility = View.VISIBLE
                screen.loadBottomAd()
                screen.startGeneration()
            }

            else -> {
                screen.binding.imageView.setImageDrawable(null)
                screen.binding.loadingLayout.visibility = View.VISIBLE
                screen.loadBottomAd()
                screen.startGeneration()
            }
        }
    }

    override fun onBitmapReady(uri: Uri, image: Bitmap) {
        screen.isEnabled = false
        screen.loadingDialog?.dismiss()

        val mergedUri = screen.mergeWatermark(uri, image)

        when {
            // From Android 10 (Q) on, no storage permission is checked. Below it, the share goes
            // ahead only if WRITE_EXTERNAL_STORAGE is already granted.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                ShareUtils.launchShareInBackground(
                    screen,
                    mergedUri,
                    screen
                )

            }

            ContextCompat.checkSelfPermission(screen, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED -> {
                ShareUtils.launchShareInBackground(
                    screen,
                    mergedUri,
                    screen
                )
            }

            else -> {
                // Without the permission, a request is set up, and MultiCaseCallback case 2
                // receives its result together with the merged uri to finish the share.
                ShareUtils.setupRequest(
                    screen,
                    { MultiCaseCallback(2, screen, mergedUri).invoke(it) }
                )
            }
        }

        screen.refreshCredits()
        screen.refreshCredits()

        // One free save token is used up per saved image
        val freeSaveTokens = AppPrefs.prefs!!.getInt("setFreeSaveToken", 1) - 1
        val editor = AppPrefs.prefs!!.edit()
        editor.putInt("setFreeSaveToken", freeSaveTokens)
        editor.apply()
    }

    /**
     * A failure closes the loading layout, the ads layout and the dialog without touching the
     * token count.
     */
    override fun onFailure(error: Exception) {
        ShareUtils.hide(screen.binding.loadingLayout)
        ShareUtils.hide(screen.binding.adsLayout)
        screen.isEnabled = false
        screen.loadingDialog?.dismiss()
    }
}
