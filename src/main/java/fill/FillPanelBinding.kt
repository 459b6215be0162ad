package fill

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvovex.create.design.logo.maker.R

/**
 * Views of the fill panel: background from the gallery, the camera or a colour.
 */
class FillPanelBinding(val root: ConstraintLayout) {
    val galleryOption: ConstraintLayout = root.requireViewById(R.id.fillGalleryOption)
    val colorOption: ConstraintLayout = root.requireViewById(R.id.fillColorOption)
    val closeButton: ImageView = root.requireViewById(R.id.fillCloseButton)
    val cameraOption: ConstraintLayout = root.requireViewById(R.id.fillCameraOption)

    /** The panel itself, as the bottom sheet of the background choices. */
    val layout: View get() = root

    companion object {
        @JvmStatic
        fun bind(root: View): FillPanelBinding = FillPanelBinding(root as ConstraintLayout)
    }
}
