package logo.editor.callbacks

import android.content.Intent
import android.graphics.Bitmap
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen

/**
 * Result of the editor's image picker (kind 1): a picked image goes on to the crop step; a camera
 * shot without a file becomes the background as it is.
 */
class FunCallback1(val screen: LogoCreationScreen, val kind: Int) : (Intent?) -> Unit {
    override fun invoke(data: Intent?) {
        if (data == null) return
        val uri = data.data
        if (uri != null) {
            ActivityResultHandler(screen, 0).onActivityResult(uri)
            return
        }
        @Suppress("DEPRECATION")
        val shot = data.extras?.get("data") as? Bitmap ?: return
        screen.runOnUiThread(BackgroundApplier(screen, shot, 4))
    }
}
