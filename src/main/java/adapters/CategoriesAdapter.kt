/*
 * Binds one tab for each entry of items, casting each entry to DataCategoriesMain, so any other
 * element type throws at bind. The tab at selectedPosition shows the selected background and
 * tvTabName, and every other tab shows tvTab. A tap rebinds only the old and the new tab, then
 * passes the position and the category's folder to listener. categoriesList reads and writes the
 * same list as items.
 */
package adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataCategoriesMain
import databinding.ArgumentsHolder

/**
 * The category tabs of the editor's pickers (kind 0 logos, 1 shapes, 2 templates): a tap selects
 * the tab and reports its position and catalog folder to [listener].
 */
class CategoriesAdapter(val kind: Int) : RecyclerView.Adapter<CategoriesAdapter.TabHolder>() {
    lateinit var activity: Activity
    var items: List<*> = ArrayList<Any>()
    /** (position, folder) -> Any? */
    var listener: Any? = null
    /**
     * Starts at 0, so the first tab looks selected before any tap.
     */
    var selectedPosition = 0

    /** The categories (DataCategoriesMain) as the catalog callbacks set them. */
    var categoriesList: List<*>
        get() = items
        set(value) { items = value }

    /**
     * This constructor always sets kind to 1.
     */
    constructor(activity: Activity, items: List<*>, listener: Any?) : this(1) {
        this.activity = activity
        this.items = items
        this.listener = listener
    }

    class TabHolder(val binding: ArgumentsHolder) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabHolder =
        TabHolder(ArgumentsHolder.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: TabHolder, position: Int) {
        val category = items[position] as DataCategoriesMain
        val binding = holder.binding
        // Both views get the name; the visibility below decides which one shows.
        binding.tvTab.text = category.name
        binding.tvTabName.text = category.name
        val selected = position == selectedPosition
        binding.layoutTab.setBackgroundResource(if (selected) R.drawable.bg_category_tab_selected else R.drawable.bg_category_tab)
        binding.tvTabName.visibility = if (selected) View.VISIBLE else View.GONE
        binding.tvTab.visibility = if (selected) View.GONE else View.VISIBLE
        binding.cardTab.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            val previous = selectedPosition
            selectedPosition = at
            // Moving from tab 0 to tab 3 rebinds rows 0 and 3 only. Tapping the tab that is
            // already selected rebinds that same row twice.
            notifyItemChanged(previous)
            notifyItemChanged(at)
            val tapped = items[at] as DataCategoriesMain
            // A null listener, or one that is not a two-argument function, is skipped without a
            // call.
            @Suppress("UNCHECKED_CAST")
            (listener as? (Any?, Any?) -> Any?)?.invoke(at, tapped.folder)
        }
    }
}
