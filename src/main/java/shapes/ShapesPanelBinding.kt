/*
 * Looks up each panel button once, by id, when the binding is built, so callers hold typed views
 * instead of searching the tree. requireViewById throws when an id is absent, so a layout missing
 * any of these buttons fails here, at bind time.
 */
package shapes

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvovex.create.design.logo.maker.R

/**
 * Views of the basic shapes panel.
 */
class ShapesPanelBinding(val root: ConstraintLayout) {
    val closeButton: ImageView = root.requireViewById(R.id.shapes_closeButton)
    val printButton: ImageView = root.requireViewById(R.id.shapes_printButton)
    val filterButton: ImageView = root.requireViewById(R.id.shapes_filterButton)
    val rectangleButton: ImageView = root.requireViewById(R.id.shapes_rectangleButton)
    val circleButton: ImageView = root.requireViewById(R.id.shapes_circleButton)
    val triangleButton: ImageView = root.requireViewById(R.id.shapes_triangleButton)
    val starButton: ImageView = root.requireViewById(R.id.shapes_starButton)
    val heartButton: ImageView = root.requireViewById(R.id.shapes_heartButton)
    val hexagonButton: ImageView = root.requireViewById(R.id.shapes_hexagonButton)

    companion object {
        // bind casts its argument, so it must be the panel's root ConstraintLayout; @JvmStatic
        // lets Java callers write ShapesPanelBinding.bind(view) without Companion.
        @JvmStatic
        fun bind(root: View): ShapesPanelBinding = ShapesPanelBinding(root as ConstraintLayout)
    }
}
