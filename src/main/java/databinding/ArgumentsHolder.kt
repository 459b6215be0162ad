package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.utils.customViews.GradientTextView

/**
 * The binding of a category tab (layout item_category_tab): the card, its background layout, the
 * plain name and the gradient name shown while the tab is selected.
 */
class ArgumentsHolder(
    val root: MaterialCardView,
    val cardTab: MaterialCardView,
    val layoutTab: ConstraintLayout,
    val tvTab: MaterialTextView,
    val tvTabName: GradientTextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ArgumentsHolder {
            val view = inflater.inflate(R.layout.item_category_tab, parent, false)
            fun <T : View> find(id: Int): T = view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            val card = view as MaterialCardView
            return ArgumentsHolder(card, card, find(R.id.layout_tab), find(R.id.tv_tab), find(R.id.tv_tab_name))
        }
    }
}
