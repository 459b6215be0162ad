package imagepicker

import android.content.Intent
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import imagesource.ImageSource

/**
 * Picks one image from the camera or the gallery ([imageSource]) for an activity and hands the
 * result's Intent (null when cancelled) to the callback.
 */
class CategoryCardBinding(val activity: ComponentActivity) {
    var imageSource: ImageSource = ImageSource.GALLERY

    fun start(callback: (Intent?) -> Unit) {
        val intent = if (imageSource == ImageSource.CAMERA) {
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        } else {
            Intent(Intent.ACTION_PICK).setType("image/*")
        }
        val key = "image_picker_" + System.nanoTime()
        var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
        launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.StartActivityForResult()) { result ->
            launcher?.unregister()
            callback(if (result.resultCode == android.app.Activity.RESULT_OK) result.data else null)
        }
        launcher.launch(intent)
    }
}
