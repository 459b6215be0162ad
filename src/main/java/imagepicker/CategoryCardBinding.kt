package imagepicker

import android.content.Intent
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import imagesource.ImageSource

/**
 * Picks one image from the camera or the gallery ([imageSource], also called [source]): start()
 * launches the picker and hands the result's Intent (null when cancelled) to the callback;
 * pickImage() only builds the picker's Intent and hands it to the caller to launch.
 */
class CategoryCardBinding(val activity: android.app.Activity) {
    var imageSource: ImageSource = ImageSource.GALLERY

    var source: ImageSource
        get() = imageSource
        set(value) {
            imageSource = value
        }

    /** The picker's Intent for [imageSource]. */
    fun createIntent(): Intent = if (imageSource == ImageSource.CAMERA) {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    } else {
        Intent(Intent.ACTION_PICK).setType("image/*")
    }

    /** Hands the picker's Intent to [launch]. */
    fun pickImage(launch: (Any?) -> Unit) {
        launch(createIntent())
    }

    fun start(callback: (Intent?) -> Unit) {
        val intent = createIntent()
        val key = "image_picker_" + System.nanoTime()
        var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
        launcher = (activity as ComponentActivity).activityResultRegistry.register(key, ActivityResultContracts.StartActivityForResult()) { result ->
            launcher?.unregister()
            callback(if (result.resultCode == android.app.Activity.RESULT_OK) result.data else null)
        }
        launcher.launch(intent)
    }
}
