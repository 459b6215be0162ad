/*
 * Routes activity results back into LogoCreationScreen, with one branch per kind value. Branches 0
 * and 1 take an image Uri and start a UCrop crop into croppedImage.jpg in the screen's cache
 * directory, launched through screen.pickBackgroundLauncher. Branch 2 reads the crop output Uri,
 * builds a Coil ImageRequest for it and loads it on an IO coroutine through
 * LoadAndShowStickerBitmap; branch 3 does the same for an image path through
 * loadBackgroundCoroutine. The other branches hand a JSON file path from the result Intent to
 * screen.loadLayoutFromJson. All crops write the same cache file, so each output replaces the one
 * before.
 */
package logo.editor.callbacks

import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import coil.request.ImageRequest
import com.obvovex.create.design.logo.maker.R
import com.yalantis.ucrop.UCrop
import app.image.save.ShareUtils
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

/**
 * kind picks the branch once at construction. t is cast to the type that branch expects, so a
 * mismatched pair throws ClassCastException.
 */
class ActivityResultHandler(
    screen: LogoCreationScreen,
    kind: Int
) : ActivityResultCallback<Any?> {
    /**
     * Values 0 to 5 have their own branches; any other value, negative ones included, reaches the
     * shape-file branch at the end.
     */
    private val callType: Int = kind
    private val screen: LogoCreationScreen = screen

    /**
     * Branch 0 expects a nullable Uri and every other branch a non-null ActivityResult, so a null
     * t throws in those branches.
     */
    override fun onActivityResult(t: Any?) {
        when (callType) {
            0 -> {
                val itemID = t as Uri?
                if (itemID != null) {
                    try {
                        val destinationUri = Uri.fromFile(File(screen.cacheDir, "croppedImage.jpg"))
                        // These keys are read from UCrop's option bundle: compression quality 80,
                        // bottom controls shown, free-style crop on, and the active control colour
                        // from editor_crop_active. They are merged into UCrop.Options.optionBundle
                        // before the intent is built.
                        val options = Bundle().apply {
                            putInt("com.yalantis.ucrop.CompressionQuality", 80)
                            putBoolean("com.yalantis.ucrop.HideBottomControls", false)
                            putBoolean("com.yalantis.ucrop.FreeStyleCrop", true)
                            putInt(
                                "com.yalantis.ucrop.UcropColorControlsWidgetActive",
                                ContextCompat.getColor(screen, R.color.editor_crop_active)
                            )
                        }

                        val crop = UCrop.of(itemID, destinationUri)
                        crop.withOptions(UCrop.Options().apply { optionBundle.putAll(options) })
                        val intent = crop.getIntent(screen)
                        // The crop outcome goes to the callback registered with
                        // pickBackgroundLauncher, not back into this branch.
                        screen.pickBackgroundLauncher.launch(intent)

                    } catch (e: Exception) {
                        // Any exception while building or launching the crop shows the generic
                        // issue toast, and no crop starts.
                        Toast.makeText(screen, screen.getString(R.string.issue), Toast.LENGTH_SHORT).show()
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(screen, "No image selected", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                val activityResult = t as ActivityResult
                val resultCode = activityResult.resultCode
                val data = activityResult.data
                // -1 is Activity.RESULT_OK. For other codes, 64 shows the "extra.error" string
                // from the Intent, or "Unknown Error!" when it is absent, and anything else, such
                // as 0 after a cancel, shows the try-again message.
                if (resultCode != -1) {
                    if (resultCode != 64) {
                        val tryAgainMessage = screen.getString(R.string.editor_try_again)
                        ShareUtils.showStyledMessage(screen, tryAgainMessage, 3)
                    } else {
                        val errorMsg = data?.getStringExtra("extra.error") ?: "Unknown Error!"
                        ShareUtils.showStyledMessage(screen, errorMsg, 3)
                    }
                } else {
                    try {
                        // On success the image Uri is taken from the returned Intent; a missing
                        // Intent throws here and lands in the catch below, showing the issue
                        // toast.
                        val intentData = data!!.data
                        val dest = Uri.fromFile(File(screen.cacheDir, "croppedImage.jpg"))
                        val options = Bundle().apply {
                            putInt("com.yalantis.ucrop.CompressionQuality", 80)
                            putBoolean("com.yalantis.ucrop.HideBottomControls", false)
                            putBoolean("com.yalantis.ucrop.FreeStyleCrop", true)
                            putInt(
                                "com.yalantis.ucrop.UcropColorControlsWidgetActive",
                                ContextCompat.getColor(screen, R.color.editor_crop_active)
                            )
                        }

                        // If the Intent carries no Uri, builder is null and nothing is launched or
                        // reported.
                        val builder = intentData?.let { UCrop.of(it, dest) }
                        if (builder != null) {
                            builder.withOptions(UCrop.Options().apply { optionBundle.putAll(options) })
                        }

                        builder?.getIntent(screen)?.let {
                            screen.pickBackgroundLauncher.launch(
                                it
                            )
                        }


                    } catch (e: Exception) {
                        Toast.makeText(screen, screen.getString(R.string.issue), Toast.LENGTH_SHORT).show()
                        e.printStackTrace()
                    }
                }
            }
            2 -> {
                val result = t as ActivityResult
                val resultCode = result.resultCode
                val data = result.data
                // Only an OK result reads the output Uri from UCrop's "OutputUri" extra; a missing
                // Uri is ignored without a message.
                if (resultCode == -1) {
                    val resultUri = data!!.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
                    if (resultUri != null) {
                        val builder = ImageRequest.Builder(screen)
                        builder.data(resultUri)
                        val request = builder.build()
                        // The load runs in GlobalScope on Dispatchers.IO, off the main thread.
                        GlobalScope.launch(Dispatchers.IO) {
                            LoadAndShowStickerBitmap(request, screen).loadAndShow()
                        }
                    }
                } else if (resultCode != 96) {
                    val tryAgainMessage = screen.getString(R.string.editor_try_again)
                    ShareUtils.showStyledMessage(screen, tryAgainMessage, 3)
                } else {
                    // Code 96 prints the Throwable that comes with the result and shows its
                    // message, with a fallback.
                    val throwable = data!!.getSerializableExtra("com.yalantis.ucrop.Error") as Throwable?
                    throwable?.printStackTrace()
                    val errorMsg = throwable?.message ?: "Unknown Error!"
                    ShareUtils.showStyledMessage(screen, errorMsg, 3)
                }
            }
            3 -> {
                val data = t as ActivityResult
                // Only an OK result with an Intent is handled; the "ImagePath" extra becomes the
                // request data, and a missing extra leaves that data null.
                if (data.resultCode == -1) {
                    val intent = data.data
                    if (intent != null) {
                        val filePath = intent.getStringExtra("ImagePath")
                        val builder = ImageRequest.Builder(screen)
                        builder.data(filePath)
                        val request = builder.build()
                        GlobalScope.launch(Dispatchers.IO) {
                            // Loading goes through loadBackgroundCoroutine on Dispatchers.IO, not
                            // through LoadAndShowStickerBitmap as in branch 2.
                            loadBackgroundCoroutine(request, screen)
                        }
                    }
                }
            }
            4 -> {
                val result = t as ActivityResult
                if (result.resultCode == -1) {
                    val intent = result.data
                    if (intent != null) {
                        // A non-OK result, a missing Intent or a missing "template_file_path"
                        // extra ends the branch with no change.
                        val filePath = intent.getStringExtra("template_file_path")
                        if (filePath != null) {
                            try {
                                // Branch 4 clears every layer before loading the template. Any
                                // exception from either call is reported with a toast.
                                screen.activityBinding.layers.removeAllViews()
                                // This branch passes false; branch 5 and the last branch pass true
                                // and do not clear the layers first.
                                screen.loadLayoutFromJson(filePath, false)
                            } catch (e: Exception) {
                                Toast.makeText(screen, screen.getString(R.string.issue), Toast.LENGTH_SHORT).show()
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
            5 -> {
                val result = t as ActivityResult
                if (result.resultCode == -1) {
                    val intent = result.data
                    if (intent != null) {
                        val filePath = intent.getStringExtra("template_file_path")
                        if (filePath != null) {
                            // Same extra as branch 4, but the layers are not cleared, the flag is
                            // true and an exception here is not caught.
                            screen.loadLayoutFromJson(filePath, true)
                        }
                    }
                }
            }
            else -> {
                val result = t as ActivityResult
                if (result.resultCode == -1) {
                    val intent = result.data
                    if (intent != null) {
                        // Reads "shape_file_path" instead of "template_file_path"; otherwise it
                        // matches branch 5.
                        val filePath = intent.getStringExtra("shape_file_path")
                        if (filePath != null) {
                            screen.loadLayoutFromJson(filePath, true)
                        }
                    }
                }
            }
        }
    }

}
