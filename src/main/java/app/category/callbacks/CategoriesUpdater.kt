/*
 * Refills the fragment's adapter on whatever thread runs it. The first category of the list's
 * third entry supplies the adapter's categoryFolder, and its subcategories replace the adapter's
 * items. The whole list is then redrawn, and both kind values run identical steps.
 */
package app.category.callbacks

import com.obvovex.create.design.logo.maker.logo_module.fragments_view.BackgroundMainFragment
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataMain

class CategoriesUpdater(
    private val list: ArrayList<DataMain>,
    private val fragment: BackgroundMainFragment,
    private val kind: Int
) :Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // The list needs at least 3 entries and a non-empty categories list in the third,
                // or indexing throws. adapter!! throws when the fragment has no adapter.
                var categories1 = list[2].categories[0]
                val adapter = fragment.adapter!!
                val folder = categories1.folder
                val subcategories = categories1.subcategories
                val items = adapter.items
                // Items are cleared before the folder is set and the new items are added, so the
                // adapter never holds old and new subcategories together.
                items.clear()
                adapter.categoryFolder = folder
                items.addAll(subcategories)
                adapter.notifyDataSetChanged()
                return
            }
            else -> {
                var categories1 = list[2].categories[0]
                val adapter = fragment.adapter!!
                val folder = categories1.folder
                val subcategories = categories1.subcategories
                val items = adapter.items
                items.clear()
                adapter.categoryFolder = folder
                items.addAll(subcategories)
                adapter.notifyDataSetChanged()
                return
            }
        }
    }
}
