/*
 * Inflates the logo categories layout and binds five views. The root must be a ConstraintLayout,
 * and a missing id throws a NullPointerException naming it.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.obvovex.create.design.logo.maker.R

/**
 * The binding of LogosCategoriesFragment (layout fragment_logos_categories): the Pro banner, the
 * category tabs, the logo grid and the bottom ad slot.
 */
class LogosCategoriesBinding(
    val root: ConstraintLayout,
    val premiumLayout: LinearLayout,
    val tabsRecycler: RecyclerView,
    val logosRecycler: RecyclerView,
    val adContainer: LinearLayout
) {
    companion object {
        /**
         * Exposes inflate to Java as a static method.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): LogosCategoriesBinding {
            // The view is not attached here; parent only supplies layout params.
            val view = inflater.inflate(R.layout.fragment_logos_categories, parent, false)
            // T is inferred from the constructor parameter each result fills.
            fun <T : View> find(id: Int): T = view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The id logoTabsRecycler fills tabsRecycler. The argument order must match the
            // constructor.
            return LogosCategoriesBinding(
                view as ConstraintLayout, find(R.id.premiumLayout), find(R.id.logoTabsRecycler),
                find(R.id.logosRecycler), find(R.id.adContainer)
            )
        }
    }
}
