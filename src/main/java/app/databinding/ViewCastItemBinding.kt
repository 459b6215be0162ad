/*
 * Inflates the item_view_cast layout and gathers its root and three child views into one binding.
 * An AI art template card can then reach its card, image and progress bar without looking them up
 * again.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.requireView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.obvovex.create.design.logo.maker.R

/** Binding of item_view_cast: one AI art template card (image, progress, card). */
class ViewCastItemBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val mcvTemplate: MaterialCardView,
    @JvmField val ivTemplate: ShapeableImageView,
    @JvmField val artProgress: ProgressBar
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewCastItemBinding {
            // With attachToParent false, parent only supplies layout params, and the layout's own
            // root view is returned.
            val view = inflater.inflate(R.layout.item_view_cast, parent, attachToParent)
            // Children are passed in constructor order (card, image, progress bar), each found by
            // its id under the inflated root.
            return ViewCastItemBinding(
                view as ConstraintLayout, requireView(view, R.id.mcvTemplate), requireView(view, R.id.ivTemplate),
                requireView(view, R.id.artProgress)
            )
        }
    }
}
