/*
 * Inflates the background picker's layout and hands seven typed views to the constructor in one
 * call. The root must be a ConstraintLayout, or the cast fails. A missing id throws a
 * NullPointerException naming that resource, so no binding is ever left half filled.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.obvovex.create.design.logo.maker.R

/**
 * The binding of BackgroundMainFragment (layout fragment_background_main): the Pro banner
 * ([container] with its [image]), the backgrounds grid, camera and gallery, and the apply button.
 */
class BackgroundMainBinding(
    val root: ConstraintLayout,
    val container: LinearLayout,
    val image: ImageView,
    val backgroundsRecycler: RecyclerView,
    val cameraCard: MaterialCardView,
    val galleryCard: MaterialCardView,
    val applyButton: TextView
) {
    companion object {
        /**
         * Lets Java callers write BackgroundMainBinding.inflate(...) without going through
         * Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): BackgroundMainBinding {
            // attachToRoot is false, so parent only shapes the root's layout params and the caller
            // must add the view itself.
            val view = inflater.inflate(R.layout.fragment_background_main, parent, false)
            // findViewById searches the inflated view and its descendants. T is inferred from each
            // constructor parameter, so a view of another class fails at that argument.
            fun <T : View> find(id: Int): T = view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The ids differ from the field names: proContainer fills container and proImage fills
            // image. Keep this order in step with the constructor.
            return BackgroundMainBinding(
                view as ConstraintLayout, find(R.id.proContainer), find(R.id.proImage), find(R.id.backgroundsRecycler),
                find(R.id.cameraCard), find(R.id.galleryCard), find(R.id.applyButton)
            )
        }
    }
}
