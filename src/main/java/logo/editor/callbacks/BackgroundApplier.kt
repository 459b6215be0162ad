/*
 * A Runnable that sets a bitmap as the editor's background view drawable, so callers can post it
 * to the UI thread. Every mode does this. Mode 4 also records the bitmap in a new rect-path draft
 * on the screen.
 */
package logo.editor.callbacks

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.StickerRectPathModel

class BackgroundApplier(val screen: LogoCreationScreen, val bitmap: Bitmap?, val mode: Int) :
    Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                screen.activityBinding.backgroundView.background =
                    BitmapDrawable(screen.resources, bitmap)
            }

            1 -> {
                screen.activityBinding.backgroundView.background =
                    BitmapDrawable(screen.resources, bitmap)
            }

            2 -> {
                screen.activityBinding.backgroundView.background =
                    BitmapDrawable(screen.resources, bitmap)
            }

            3 -> {
                screen.activityBinding.backgroundView.background =
                    BitmapDrawable(screen.resources, bitmap)
            }

            4 -> {
                val binding = screen.activityBinding
                // Mode 4 needs a non-null bitmap: null throws NullPointerException here, before
                // the background changes. The other modes pass the bitmap to BitmapDrawable as it
                // is.
                val bitmap = this.bitmap!!
                binding.backgroundView.background = BitmapDrawable(screen.resources, bitmap)
                // The draft carries only the bitmap. Its other four fields are null.
                screen.updateRectPathDraft(StickerRectPathModel(null, null, null, null, bitmap))
            }

            else -> {
                screen.activityBinding.backgroundView.background =
                    BitmapDrawable(screen.resources, bitmap)
            }
        }
    }
}
