package app.category.callbacks

import com.obvovex.create.design.logo.maker.logo_module.fragments_view.ExploreLogosFragment
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataMain

/**
 * On the UI thread, kind 1: the explore screen lists every template category again (the search
 * box was cleared). [result] is the catalog; its templates section (0) gives the categories.
 */
class AppOpenFullScreenCallback(
    private val fragment: ExploreLogosFragment,
    private val result: ArrayList<Any>,
    private val kind: Int
) : Runnable {
    override fun run() {
        val templates = result.getOrNull(0) as DataMain? ?: return
        fragment.logos.clear()
        fragment.logos.addAll(templates.categories)
        fragment.logoAdapter.notifyDataSetChanged()
    }
}
