/*
 * Shows a row of category tabs from DataCategoriesMain names. The tab at selectedPosition gets the
 * selected background and the gradient label, and every other tab gets the plain label. Each bind
 * gives the tab's card a ClickDispatcher built with 8, the holder and this adapter.
 * onCategoryClick is the function that reports a tap. The secondary constructor points it at
 * onTabClick, and setCategories swaps the list and resets the selection.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataCategoriesMain
import com.obvovex.create.design.logo.maker.utils.customViews.GradientTextView
import databinding.ArgumentsHolder

/**
 * The primary constructor leaves categories unset, so getItemCount throws until setCategories or
 * the secondary constructor has run.
 */
class CategoryTabAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var categories: ArrayList<*>
    var selectionCallback: Function3<*, *, *, *>? = null
    var selectedPosition: Int = 0

    /** What a tab tap reports: the tab's position, category name and folder. */
    var onCategoryClick: (Int, String, String) -> Unit = { _, _, _ -> }

    /**
     * The home tab's form: [onTabClick] gets the tapped category and its position (the tab bar
     * scrolls the category list there).
     */
    constructor(
        activity: FragmentActivity,
        categories: ArrayList<Any>,
        onTabClick: (DataCategoriesMain, Int) -> Unit
    ) : this() {
        this.categories = categories
        // The category is looked up from this.categories when the tap happens, so after
        // setCategories the tap reports an entry from the new list. The name and folder arguments
        // are dropped.
        onCategoryClick = { position, _, _ -> onTabClick(this.categories[position] as DataCategoriesMain, position) }
    }

    /** Shows [list] (DataCategoriesMain), the first tab selected. */
    @JvmName("replaceCategories")
    fun setCategories(list: ArrayList<DataCategoriesMain>) {
        categories = list
        // The selection goes back to the first tab, and notifyDataSetChanged redraws every tab so
        // only tab 0 shows as selected.
        selectedPosition = 0
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CategoryTabViewHolder
        // Elements of any type other than DataCategoriesMain throw ClassCastException here.
        val mainCategory = categories[position] as DataCategoriesMain
        val binding = holder.binding
        (binding.tvTab as MaterialTextView).text = mainCategory.name

        val text = mainCategory.name

        val tvTabName = binding.tvTabName as GradientTextView

        tvTabName.text = text
        val tvTab: View = binding.tvTab as MaterialTextView
        tvTab.isSelected = true
        val layoutTab: View = binding.layoutTab as ConstraintLayout

        // Exactly one of the two labels is visible per tab: the gradient label on the selected
        // tab, the plain label on all others.
        if (position == selectedPosition) {
            layoutTab.setBackgroundResource(R.drawable.bg_category_tab_selected)
            tvTabName.visibility = View.VISIBLE
            tvTab.visibility = View.GONE
        } else {
            layoutTab.setBackgroundResource(R.drawable.bg_category_tab)
            tvTab.visibility = View.VISIBLE
            tvTabName.visibility = View.GONE
        }

        // A new dispatcher is created on every bind, so it always carries the holder currently
        // showing this tab.
        val clickDispatcher = ClickDispatcher(8, holder, this)

        val cardTab = binding.cardTab as MaterialCardView
        cardTab.setOnClickListener(clickDispatcher)
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {

        val viewHolder = ArgumentsHolder.inflate(LayoutInflater.from(parent.context), parent)

        return CategoryTabViewHolder(viewHolder)
    }
}
