/*
 * Inflates one item_text_edit row and collects its typed child views: the root is cast to
 * ConstraintLayout, the five children are looked up by id with requireView, and all six go to the
 * constructor, so callers use fields instead of repeated lookups.
 */
package editbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.requireView
import com.google.android.material.imageview.ShapeableImageView
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.utils.customViews.GradientTextView
import com.obvovex.create.design.logo.maker.utils.customViews.GradientTintImageView

/** Binding of item_text_edit: one editor tool (plain and gradient icon and name, indicator). */
class ItemTextEditBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val icon: ShapeableImageView,
    @JvmField val iconGrad: GradientTintImageView,
    @JvmField val text: TextView,
    @JvmField val textGrad: GradientTextView,
    @JvmField val indicator: View
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ItemTextEditBinding {
            // attachToRoot is false, so parent only supplies layout params and the caller decides
            // when the row is added to it.
            val view = inflater.inflate(R.layout.item_text_edit, parent, false)
            // A root that is not a ConstraintLayout throws ClassCastException here.
            return ItemTextEditBinding(
                view as ConstraintLayout, requireView(view, R.id.toolIcon), requireView(view, R.id.toolIconGradient),
                requireView(view, R.id.toolName), requireView(view, R.id.toolNameGradient), requireView(view, R.id.toolIndicator)
            )
        }
    }
}
