/*
 * Turns activity results into the next step of choosing a background. In mode 1 a picked image URI
 * is handed to UCrop, which writes its output to a fixed file in the cache directory and is
 * launched through fragment.cropLauncher; in any other mode the crop output URI is converted to a
 * path and opened in LogoCreationScreen under the "bg_link" extra. proceedToEditor is called
 * directly from BackgroundOptionsClickListener rather than as an activity result.
 */
package app.category.callbacks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.image.save.AppConfig
import app.image.save.ShareUtils
import app.support.CommonUtils
import compat.DrawableLoader
import com.yalantis.ucrop.UCrop
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.BackgroundMainFragment
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import java.io.File

class BackgroundResultCallback(
    private val fragment: BackgroundMainFragment,
    private val mode: Int
) : ActivityResultCallback<ActivityResult> {
    
    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            1 -> re_cropping(result)
            else -> cropping(result)
        }
    }
    
    /**
     * With success true the editor opens only when fragment.bgLink is non-empty, and a null bgLink
     * throws; with false no screen opens and the weekly trial message is shown instead.
     */
    fun proceedToEditor(success: Boolean) {
        if (success) {
            if (fragment.bgLink!!.isNotEmpty()) {
                val intent = Intent(fragment.requireActivity(), LogoCreationScreen::class.java)
                intent.putExtra("bg_link", fragment.bgLink)
                fragment.startActivity(intent)
            }
        } else {
            val weeklyTex: String = AppConfig.weeklyTrialSku
            AppConfig.showMessage(fragment.requireActivity(), fragment.getString(R.string.weekly_s_trial))
        }
    }
    
    private fun re_cropping(result: ActivityResult) {
        var options: UCrop? = null
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                val data = result.data!!
                val imageUri: Uri? = data.data
                // The fixed file name means each crop overwrites the previous output in the cache
                // directory.
                val destination = File(fragment.requireActivity().cacheDir, "croppedImage.jpg")
                val resultUri = Uri.fromFile(destination)
                
                // These keys are UCrop option extras: JPEG quality 80, bottom controls visible,
                // free-style crop ratio and the color for its active controls.
                val ucropOptions = Bundle().apply {
                    putInt("com.yalantis.ucrop.CompressionQuality", 80)
                    putBoolean("com.yalantis.ucrop.HideBottomControls", false)
                    putBoolean("com.yalantis.ucrop.FreeStyleCrop", true)
                    putInt(
                        "com.yalantis.ucrop.UcropColorControlsWidgetActive",
                        DrawableLoader.getColor(fragment.requireActivity(), R.color.red_spin)
                    )
                }
                
                // A RESULT_OK intent without a data URI leaves options null, so nothing is
                // launched and no message is shown.
                imageUri?.let {
                    options = UCrop.of(it, resultUri).apply {
                        withOptions(UCrop.Options().apply { optionBundle.putAll(ucropOptions) })
                    }
                }
                
                options?.let {
                    val intent = it.getIntent(fragment.requireActivity())
                    fragment.cropLauncher.launch(intent)
                }
            }
            // error result carrying its message in "extra.error"
            64 -> {
                ShareUtils.showStyledMessage(
                    fragment.requireActivity(),
                    result.data?.getStringExtra("extra.error") ?: "Unknown Error!",
                    3
                )
            }
            else -> {
                ShareUtils.showStyledMessage(
                    fragment.requireActivity(),
                    fragment.getString(R.string.error_something_went_wrong),
                    3
                )
            }
        }
    }
    
    private fun cropping(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                val data = result.data!!
                // If the output URI extra is missing, the result is ignored without any message.
                val resultUri = data.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
                if (resultUri != null) {
                    data.data
                    // The URI is converted to a file path by CommonUtils.getPath, and that path,
                    // not the URI, is passed to the editor.
                    val bg_log = CommonUtils.getPath(fragment.requireActivity(), resultUri)
                    val intent = Intent(fragment.requireActivity(), LogoCreationScreen::class.java)
                    intent.putExtra("bg_link", bg_log)
                    fragment.startActivity(intent)
                }
            }
            // crop error result
            96 -> {
                val data = result.data!!
                // getSerializableExtra returns null when the error extra is absent, so the message
                // falls back to "Unknown Error!"; the intent itself must be present, since data!!
                // throws otherwise.
                val cropError = data.getSerializableExtra("com.yalantis.ucrop.Error") as Throwable?
                cropError?.printStackTrace()
                ShareUtils.showStyledMessage(
                    fragment.requireActivity(),
                    cropError?.message ?: "Unknown Error!",
                    3
                )
            }
            else -> {
                ShareUtils.showStyledMessage(
                    fragment.requireActivity(),
                    fragment.getString(R.string.error_something_went_wrong),
                    3
                )
            }
        }
    }
}
