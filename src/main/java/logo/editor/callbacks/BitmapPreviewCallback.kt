/*
 * Saves the received bitmap to a temporary file through the screen, then opens PreviewActivity
 * with that file's absolute path and a watermark flag of false. Mode 0, mode 1 and every other
 * mode value take exactly the same steps, so the mode chosen at construction does not change the
 * result.
 */
package logo.editor.callbacks

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import com.obvovex.create.design.logo.maker.logo_module.activities_views.PreviewActivity
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen

/**
 * Implements Function1<Bitmap, Unit>, so an instance can be passed anywhere a (Bitmap) -> Unit
 * callback is expected.
 */
class BitmapPreviewCallback (private val screen: LogoCreationScreen, private val activity: Activity, private val mode: Int) :
    Function1<Bitmap, Unit> {
    override fun invoke(mainMediaBitmap: Bitmap) {
        when (mode) {
            0 -> {
                // Only the file's absolute path crosses to the next screen, as the "file" extra,
                // so the bitmap itself is not put in the Intent.
                val file = screen.saveBitmapToTempFile(mainMediaBitmap)
                // The Intent uses screen as its Context, but activity is the one that starts it.
                val intent = Intent(screen, PreviewActivity::class.java)
                intent.putExtra("file", file.absolutePath)
                intent.putExtra("water_mark", false)
                activity.startActivity(intent)
            }

            1 -> {
                val file = screen.saveBitmapToTempFile(mainMediaBitmap)
                val intent = Intent(screen, PreviewActivity::class.java)
                intent.putExtra("file", file.absolutePath)
                intent.putExtra("water_mark", false)
                activity.startActivity(intent)
            }

            else -> {
                val file = screen.saveBitmapToTempFile(mainMediaBitmap)
                val intent = Intent(screen, PreviewActivity::class.java)
                intent.putExtra("file", file.absolutePath)
                intent.putExtra("water_mark", false)
                activity.startActivity(intent)
            }
        }
    }
}
