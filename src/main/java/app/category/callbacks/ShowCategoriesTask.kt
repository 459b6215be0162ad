package app.category.callbacks

import com.obvovex.create.design.logo.maker.logo_module.fragments_view.LogosCategoriesFragment
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataMain

/**
 * On the UI thread: the logos page shows the catalog's logo categories (section 1) as tabs; the
 * first tab is then selected, which fills the grid.
 */
class ShowCategoriesTask(private val list: ArrayList<*>, private val fragment: LogosCategoriesFragment) : Runnable {

    constructor(fragment: LogosCategoriesFragment, list: ArrayList<*>) : this(list, fragment)

    override fun run() {
        val logos = list.getOrNull(1) as DataMain? ?: return
        fragment.categories.clear()
        fragment.categories.addAll(logos.categories)
        val tabs = fragment.mainCategoryAdapter ?: return
        tabs.selectedPosition = 0
        tabs.autoSelectFirst = true
        tabs.notifyDataSetChanged()
    }
}
