/*
 * Loads the request's image with Coil's shared loader and, only on a successful result, passes the
 * bitmap with the value 1 to a BackgroundApplier run on the screen's UI thread; any other result
 * is ignored.
 */
package logo.editor.callbacks

import android.graphics.drawable.BitmapDrawable
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen

class LoadAndShowBitmap1(
    val request: ImageRequest,
    val screen: LogoCreationScreen,
) {
    suspend fun loadAndShow() {
        val loader = Coil.imageLoader(request.context)

        val result = loader.execute(request)

        if (result is SuccessResult) {
            val drawable = result.drawable
            // Throws ClassCastException if Coil returns a drawable that is not a BitmapDrawable.
            val bitmap = (drawable as BitmapDrawable).bitmap

            screen.runOnUiThread(
                BackgroundApplier(screen, bitmap, 1)
            )
        }
    }
}
