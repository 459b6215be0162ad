/*
 * Replaces the category adapter's contents on the UI thread with the categories of the first
 * DataMain. TemplatesCategoriesCallback posts it through runOnUiThread. Both type branches perform
 * the same steps.
 */
package app.category.callbacks

import com.obvovex.create.design.logo.maker.logo_module.fragments_view.TemplatesCategoriesFragment
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataMain

class TemplatesUiUpdater(private val fragment: TemplatesCategoriesFragment, private val items: ArrayList<DataMain>, private val type: Int) :
    Runnable {
    override fun run() {
        when (type) {

            0 -> {
                val newItems = items
                val adapter = fragment.categoryAdapter
                adapter?.let {
                    // Only items[0] is used. An empty list throws IndexOutOfBoundsException.
                    val categories = newItems[0].categories
                    it.categories?.clear()
                    // The adapter's categories list must be non-null. clear is skipped when it is
                    // null, but addAll then throws.
                    it.categories!!.addAll(categories)
                    // A full refresh is used because the whole list is replaced rather than
                    // changed item by item.
                    it.notifyDataSetChanged()
                }
            }

            else -> {
                val newItems = items
                val adapter = fragment.categoryAdapter
                adapter?.let {
                    val categories = newItems[0].categories
                    it.categories?.clear()
                    it.categories!!.addAll(categories)
                    it.notifyDataSetChanged()
                }
            }
        }
    }
}
