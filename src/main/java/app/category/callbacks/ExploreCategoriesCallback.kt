/*
 * Receives a loaded result list: mode 0 appends the categories of the DataMain at index 0 to
 * fragment.logos, which throws on an empty list or another type there, while other modes pass the
 * list on the UI thread to AppOpenFullScreenCallback in mode 1.
 */
package app.category.callbacks

import com.obvovex.create.design.logo.maker.logo_module.fragments_view.ExploreLogosFragment
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataMain

class ExploreCategoriesCallback(
    private val fragment: ExploreLogosFragment,
    private val mode: Int
) : (ArrayList<Any>) -> Unit {
    
    override fun invoke(result: ArrayList<Any>) {
        when (mode) {
            0 -> {
                fragment.logos.addAll((result[0] as DataMain).categories)
            }
            else -> {
                fragment.requireActivity().runOnUiThread(AppOpenFullScreenCallback(fragment, result, 1))
            }
        }
    }
}
