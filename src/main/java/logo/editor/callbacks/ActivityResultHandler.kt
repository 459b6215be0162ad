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
 * Whatdo picks the branch once at construction. t is cast to the type that branch expects, so a
 * mismatched pair throws ClassCastException.
 */
class ActivityResultHandler(
    mydog: LogoCreationScreen,
    Whatdo: Int
) : ActivityResultCallback<Any?> {
    private val callType: Int = Whatdo
    private val myDog: LogoCreationScreen = mydog

    override fun onActivityResult(t: Any?) {
        when (callType) {
            // Branch 0 gets the picked image Uri, which is null when nothing was picked. The crop
            // always writes to the same cache file, so each crop replaces the previous output.
            0 -> {
                val itemID = t as Uri?
                if (itemID != null) {
                    try {
                        val destinationUri = Uri.fromFile(File(myDog.cacheDir, "croppedImage.jpg"))
                        val options = Bundle().apply {
                            // These keys are read by the uCrop library: JPEG quality 80, bottom
                            // controls shown, free-aspect crop.
                            putInt("com.yalantis.ucrop.CompressionQuality", 80)
                            putBoolean("com.yalantis.ucrop.HideBottomControls", false)
                            putBoolean("com.yalantis.ucrop.FreeStyleCrop", true)
                            putInt(
                                "com.yalantis.ucrop.UcropColorControlsWidgetActive",
                                ContextCompat.getColor(myDog, R.color.editor_crop_active)
                            )
                        }

                        val crop = UCrop.of(itemID, destinationUri)
                        crop.withOptions(UCrop.Options().apply { optionBundle.putAll(options) })
                        val intent = crop.getIntent(myDog)
                        myDog.pickBackgroundLauncher.launch(intent)

                    } catch (e: Exception) {
                        Toast.makeText(myDog, myDog.getString(R.string.issue), Toast.LENGTH_SHORT).show()
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(myDog, "No image selected", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                val activityResult = t as ActivityResult
                val resultCode = activityResult.resultCode
                val data = activityResult.data
                // -1 is RESULT_OK. Code 64 shows the "extra.error" text, or "Unknown Error!" if it
                // is missing. Any other failing code shows the retry message.
                if (resultCode != -1) {
                    if (resultCode != 64) {
                        val tryAgainMessage = myDog.getString(R.string.editor_try_again)
                        ShareUtils.showStyledMessage(myDog, tryAgainMessage, 3)
                    } else {
                        val errorMsg = data?.getStringExtra("extra.error") ?: "Unknown Error!"
                        ShareUtils.showStyledMessage(myDog, errorMsg, 3)
                    }
                } else {
                    try {
                        // data is dereferenced with !!, so an OK result without an intent throws
                        // here, and the catch below turns that into a toast.
                        val intentData = data!!.data
                        val dest = Uri.fromFile(File(myDog.cacheDir, "croppedImage.jpg"))
                        val options = Bundle().apply {
                            putInt("com.yalantis.ucrop.CompressionQuality", 80)
                            putBoolean("com.yalantis.ucrop.HideBottomControls", false)
                            putBoolean("com.yalantis.ucrop.FreeStyleCrop", true)
                            putInt(
                                "com.yalantis.ucrop.UcropColorControlsWidgetActive",
                                ContextCompat.getColor(myDog, R.color.editor_crop_active)
                            )
                        }

                        // When the result carries no Uri, nothing is launched and no message is
                        // shown.
                        val builder = intentData?.let { UCrop.of(it, dest) }
                        if (builder != null) {
                            builder.withOptions(UCrop.Options().apply { optionBundle.putAll(options) })
                        }

                        builder?.getIntent(myDog)?.let {
                            myDog.pickBackgroundLauncher.launch(
                                it
                            )
                        }


                    } catch (e: Exception) {
                        Toast.makeText(myDog, myDog.getString(R.string.issue), Toast.LENGTH_SHORT).show()
                        e.printStackTrace()
                    }
                }
            }
            2 -> {
                val result = t as ActivityResult
                val resultCode = result.resultCode
                val data = result.data
                if (resultCode == -1) {
                    // On OK, the crop output is loaded on Dispatchers.IO in GlobalScope, so the
                    // load is not tied to this screen's lifecycle.
                    val resultUri = data!!.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
                    if (resultUri != null) {
                        val builder = ImageRequest.Builder(myDog)
                        builder.data(resultUri)
                        val request = builder.build()
                        GlobalScope.launch(Dispatchers.IO) {
                            LoadAndShowStickerBitmap(request, myDog).loadAndShow()
                        }
                    }
                } else if (resultCode != 96) {
                    val tryAgainMessage = myDog.getString(R.string.editor_try_again)
                    ShareUtils.showStyledMessage(myDog, tryAgainMessage, 3)
                } else {
                    // Code 96 prints the Throwable that comes with the result and shows its
                    // message, with a fallback.
                    val throwable = data!!.getSerializableExtra("com.yalantis.ucrop.Error") as Throwable?
                    throwable?.printStackTrace()
                    val errorMsg = throwable?.message ?: "Unknown Error!"
                    ShareUtils.showStyledMessage(myDog, errorMsg, 3)
                }
            }
            3 -> {
                val data = t as ActivityResult
                if (data.resultCode == -1) {
                    val intent = data.data
                    if (intent != null) {
                        val filePath = intent.getStringExtra("ImagePath")
                        val builder = ImageRequest.Builder(myDog)
                        builder.data(filePath)
                        val request = builder.build()
                        GlobalScope.launch(Dispatchers.IO) {
                            loadBackgroundCoroutine(request, myDog)
                        }
                    }
                }
            }
            4 -> {
                val result = t as ActivityResult
                if (result.resultCode == -1) {
                    val intent = result.data
                    if (intent != null) {
                        val filePath = intent.getStringExtra("template_file_path")
                        if (filePath != null) {
                            try {
                                // Branch 4 clears every layer before loading the template. Any
                                // exception from either call is reported with a toast.
                                myDog.activityBinding.layers.removeAllViews()
                                myDog.loadLayoutFromJson(filePath, false)
                            } catch (e: Exception) {
                                Toast.makeText(myDog, myDog.getString(R.string.issue), Toast.LENGTH_SHORT).show()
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
                            // Branch 5 and the default branch do not clear layers first. They
                            // differ only in the extra they read: "template_file_path" or
                            // "shape_file_path".
                            myDog.loadLayoutFromJson(filePath, true)
                        }
                    }
                }
            }
            else -> {
                val result = t as ActivityResult
                if (result.resultCode == -1) {
                    val intent = result.data
                    if (intent != null) {
                        val filePath = intent.getStringExtra("shape_file_path")
                        if (filePath != null) {
                            myDog.loadLayoutFromJson(filePath, true)
                        }
                    }
                }
            }
        }
    }

}
