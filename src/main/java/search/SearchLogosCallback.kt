package search

import com.obvovex.create.design.logo.maker.logo_module.fragments_view.ExploreLogosFragment
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataMain

/**
 * The explore search (kind 5): given the catalog, keeps the template categories whose name holds
 * [query] (any case) in [matches], then shows them on the UI thread.
 */
class SearchLogosCallback(
    private val query: String,
    private val matches: ArrayList<Any>,
    private val fragment: ExploreLogosFragment,
    private val kind: Int
) : (ArrayList<Any>) -> Unit {
    override fun invoke(result: ArrayList<Any>) {
        val templates = result.getOrNull(0) as DataMain? ?: return
        val needle = query.trim()
        templates.categories.filterTo(matches) { it.name.contains(needle, ignoreCase = true) }
        val host = fragment.activity ?: return
        host.runOnUiThread {
            if (!fragment.isAdded) return@runOnUiThread
            fragment.logos.clear()
            fragment.logos.addAll(matches)
            fragment.logoAdapter.notifyDataSetChanged()
        }
    }
}
