/*
 * Shows the main category tabs. The tab at selectedPosition gets the selected background and the
 * gradient label, and every other tab gets the plain label. The first time tab 0 is bound while
 * selected, the adapter reports that category's position, name, folder and subcategories through
 * selectionCallback, so a first category is chosen without a tap. Taps go through a
 * ClickDispatcher built with 7, the holder and this adapter. The categories and onCategoryClick
 * properties give that click path the same list and callback under other names.
 */
package app.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.category.callbacks.CategorySelectHandler
import app.click.ClickDispatcher
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataCategoriesMain
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataCategoriesSub
import com.obvovex.create.design.logo.maker.utils.customViews.GradientTextView
import databinding.ArgumentsHolder

class MainCategoryAdapter(
    activity: FragmentActivity,
    val mainCategories: ArrayList<*>,
    selectionCallback: CategorySelectHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var activity: Activity? = null
    var selectedPosition: Int = 0
    /**
     * The CategorySelectHandler is stored directly as a four-argument function type.
     */
    val selectionCallback: (Int, String, String, ArrayList<DataCategoriesSub>) -> Unit = selectionCallback
    /**
     * This is a one-shot flag. It stays true until row 0 is bound while selected. If
     * selectedPosition moves away from 0 first, the report waits until row 0 is both selected and
     * bound.
     */
    var autoSelectFirst = true

    /** The categories under the name the tab click handler reads. */
    val categories: ArrayList<*> get() = mainCategories

    /** What a tab tap reports (position, name, folder, subcategories). */
    val onCategoryClick: (Int, String, String, ArrayList<DataCategoriesSub>) -> Unit get() = selectionCallback

    override fun getItemCount(): Int = mainCategories.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CategoryViewHolder2
        // Elements of any type other than DataCategoriesMain throw ClassCastException here.
        val mainCategory = this.mainCategories[position] as DataCategoriesMain
        val binding = holder.binding
        (binding.tvTab as MaterialTextView).text = mainCategory.name

        val text = mainCategory.name

        val tvTabName = binding.tvTabName as GradientTextView

        tvTabName.text = text
        val tvTab: View = binding.tvTab as MaterialTextView
        tvTab.isSelected = true
        val layoutTab: View = binding.layoutTab as ConstraintLayout

        if (position == selectedPosition) {
            layoutTab.setBackgroundResource(R.drawable.bg_category_tab_selected)
            tvTabName.visibility = View.VISIBLE
            tvTab.visibility = View.GONE

            // Report the first category once on the initial bind
            if (autoSelectFirst && position == 0) {
                selectionCallback(
                    position,
                    mainCategory.name,
                    mainCategory.folder,
                    mainCategory.subcategories
                )
                // Clearing the flag stops later rebinds of row 0, after scrolling or a notify,
                // from reporting the same category again.
                autoSelectFirst = false
            }
        } else {
            layoutTab.setBackgroundResource(R.drawable.bg_category_tab)
            tvTab.visibility = View.VISIBLE
            tvTabName.visibility = View.GONE
        }

        // A new dispatcher is created on every bind, so it always carries the holder currently
        // showing this tab.
        val clickDispatcher = ClickDispatcher(7, holder, this)

        val cardTab = binding.cardTab as MaterialCardView
        cardTab.setOnClickListener(clickDispatcher)
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val viewHolder = ArgumentsHolder.inflate(inflater, parent)

        return CategoryViewHolder2(viewHolder)
    }
}
