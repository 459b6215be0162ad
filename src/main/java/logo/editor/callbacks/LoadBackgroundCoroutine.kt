/*
 * Loads an image with Coil's shared loader and, on success, makes it the editor background and the
 * screen's rect-path draft.
 */
package logo.editor.callbacks

import android.graphics.drawable.BitmapDrawable

import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult

import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.StickerRectPathModel

suspend fun loadBackgroundCoroutine(request: ImageRequest, screen: LogoCreationScreen) {
    val result = Coil.imageLoader(request.context).execute(request)
    if (result is SuccessResult) {
        // The drawable is assumed to be a BitmapDrawable; any other type throws
        // ClassCastException. A failed request changes nothing.
        val bitmap = (result.drawable as BitmapDrawable).bitmap
        screen.runOnUiThread(BackgroundApplier(screen, bitmap, 0))
        screen.updateRectPathDraft(StickerRectPathModel(null, null, null, null, bitmap))
    }
}
