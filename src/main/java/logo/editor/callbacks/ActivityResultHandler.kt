package logo.editor.callbacks

import android.net.Uri
import android.os.Bundle
import android.widget.Toast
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
) : e.b_2 {
    private val callType: Int = Whatdo
    private val myDog: LogoCreationScreen = mydog

    override fun a(t: Any?) {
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
                                G.d_2.getColor(myDog, 2131100769)
                            )
                        }

                        val crop = x2.u_2.J0(itemID, destinationUri)
                        (crop.c as Bundle).putAll(options)
                        val intent = crop.C0(myDog)
                        myDog.pickBackgroundLauncher.a(intent)

                    } catch (e: Exception) {
                        Toast.makeText(myDog, myDog.getString(2132017803), Toast.LENGTH_SHORT).show()
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(myDog, "No image selected", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                val activityResult = t as e.a_2
                val resultCode = activityResult.a
                val data = activityResult.b
                // -1 is RESULT_OK. Code 64 shows the "extra.error" text, or "Unknown Error!" if it
                // is missing. Any other failing code shows the retry message.
                if (resultCode != -1) {
                    if (resultCode != 64) {
                        val tryAgainMessage = myDog.getString(2132017301)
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
                                G.d_2.getColor(myDog, 2131100769)
                            )
                        }

                        // When the result carries no Uri, nothing is launched and no message is
                        // shown.
                        val builder = intentData?.let { x2.u_2.J0(it, dest) }
                        if (builder != null) {
                            (builder.c as Bundle).putAll(options)
                        }

                        builder?.C0(myDog)?.let {
                            myDog.pickBackgroundLauncher.a(
                                it
                            )
                        }


                    } catch (e: Exception) {
                        Toast.makeText(myDog, myDog.getString(2132017803), Toast.LENGTH_SHORT).show()
                        e.printStackTrace()
                    }
                }
            }
            2 -> {
                val result = t as e.a_2
                val resultCode = result.a
                val data = result.b
                if (resultCode == -1) {
                    // On OK, the crop output is loaded on Dispatchers.IO in GlobalScope, so the
                    // load is not tied to this screen's lifecycle.
                    val resultUri = data!!.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
                    if (resultUri != null) {
                        val builder = L2.i(myDog)
                        builder.c = resultUri
                        val request = builder.a()
                        GlobalScope.launch(Dispatchers.IO) {
                            loadAndShowStickerBitmap(request, myDog)
                        }
                    }
                } else if (resultCode != 96) {
                    val tryAgainMessage = myDog.getString(2132017301)
                    ShareUtils.showStyledMessage(myDog, tryAgainMessage, 3)
                } else {
                    // Code 96 prints the Throwable that comes with the result and shows the
                    // "extra.error" text, with a fallback.
                    val throwable = data!!.getSerializableExtra("com.yalantis.ucrop.Error") as Throwable?
                    throwable?.printStackTrace()
                    val errorMsg = data.getStringExtra("extra.error") ?: "Unknown Error!"
                    ShareUtils.showStyledMessage(myDog, errorMsg, 3)
                }
            }
            3 -> {
                val data = t as e.a_2
                if (data.a == -1) {
                    val intent = data.b
                    if (intent != null) {
                        val filePath = intent.getStringExtra("ImagePath")
                        val builder = L2.i(myDog)
                        builder.c = filePath
                        val request = builder.a()
                        GlobalScope.launch(Dispatchers.IO) {
                            loadBackgroundCoroutine(request, myDog)
                        }
                    }
                }
            }
            4 -> {
                val result = t as e.a_2
                if (result.a == -1) {
                    val intent = result.b
                    if (intent != null) {
                        val filePath = intent.getStringExtra("template_file_path")
                        if (filePath != null) {
                            try {
                                // Branch 4 clears every layer before loading the template. Any
                                // exception from either call is ignored.
                                myDog.activityBinding.layers.removeAllViews()
                                myDog.loadLayoutFromJson(filePath, false)
                            } catch (ignored: Exception) {
                            }
                        }
                    }
                }
            }
            5 -> {
                val result = t as e.a_2
                if (result.a == -1) {
                    val intent = result.b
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
                val result = t as e.a_2
                if (result.a == -1) {
                    val intent = result.b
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
