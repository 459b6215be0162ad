/*
 * Loads a sticker image with Coil and, on success, both queues a BackgroundApplier with the value
 * 5 on the UI thread and stores the bitmap in a new rect-path draft on the screen.
 */
package logo.editor.callbacks

import android.graphics.drawable.BitmapDrawable
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.StickerRectPathModel

class LoadAndShowStickerBitmap(
    val request: ImageRequest,
    val screen: LogoCreationScreen,
) {
    suspend fun loadAndShow() {
        val loader = Coil.imageLoader(request.context)
        val result = loader.execute(request)

        if (result is SuccessResult) {
            val bitmap = (result.drawable as BitmapDrawable).bitmap

            screen.runOnUiThread(
                BackgroundApplier(screen, bitmap, 5)
            )

            // Runs on the calling thread, so if that is not the UI thread this may happen before
            // the queued applier runs.
            screen.updateRectPathDraft(
                StickerRectPathModel(null, null, null, null, bitmap)
            )
        }
    }
}
