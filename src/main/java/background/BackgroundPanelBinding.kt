/*
 * Holds the background panel's views, each looked up once by id from the given root when the
 * binding is built.
 */
package background

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.obvovex.create.design.logo.maker.R

/**
 * Views of the background panel: gallery, photos and the list of backgrounds.
 */
class BackgroundPanelBinding(val root: ConstraintLayout) {
    /**
     * requireViewById throws when an id is absent, so a layout missing any of these views fails at
     * construction.
     */
    val galleryOption: LinearLayout = root.requireViewById(R.id.bgGalleryOption)
    val photosOption: LinearLayout = root.requireViewById(R.id.bgPhotosOption)
    val closeButton: ImageView = root.requireViewById(R.id.bgCloseButton)
    val resetButton: ImageView = root.requireViewById(R.id.bgResetButton)
    val backgroundsRecycler: RecyclerView = root.requireViewById(R.id.backgroundsRecycler)

    /**
     * Both panel and layout return root itself.
     */
    val panel: View get() = root
    val layout: View get() = root

    companion object {
        /**
         * bind casts root, so a root that is not a ConstraintLayout throws ClassCastException.
         */
        @JvmStatic
        fun bind(root: View): BackgroundPanelBinding = BackgroundPanelBinding(root as ConstraintLayout)
    }
}
