package fill

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvovex.create.design.logo.maker.R

/**
 * Views of the fill panel: background from the gallery, the camera or a colour.
 */
class FillPanelBinding(val root: ConstraintLayout) {
    val galleryOption: ConstraintLayout = root.findViewById(R.id.fillGalleryOption)
    val colorOption: ConstraintLayout = root.findViewById(R.id.fillColorOption)
    val closeButton: ImageView = root.findViewById(R.id.fillCloseButton)
    val cameraOption: ConstraintLayout = root.findViewById(R.id.fillCameraOption)

    /** The panel itself, as the bottom sheet of the background choices. */
    val layout: View get() = root

    companion object {
        @JvmStatic
        fun bind(root: View): FillPanelBinding = FillPanelBinding(root as ConstraintLayout)
    }
}
