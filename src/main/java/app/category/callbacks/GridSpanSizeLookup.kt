/*
 * Decides how many grid columns each list cell takes: a position whose view type equals the
 * adapter's marker value spans 2 and every other position spans 1. The type argument picks the
 * adapter that is asked. 0 uses the draft adapter of SavedFilesFragment, 1 uses its saved adapter,
 * and any other value uses the adapter of AiCreationFragment.
 */
package app.category.callbacks

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.obvovex.create.design.logo.maker.ai_module.ai_fragments.AiCreationFragment
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.SavedFilesFragment

class GridSpanSizeLookup(private val fragment: Fragment, private val type: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return when (type) {
            0 -> {
                // The cast throws ClassCastException if the fragment passed in does not match the
                // type chosen here.
                val sf = fragment as SavedFilesFragment
                return if (sf.getDraftAdapter().getItemViewType(position) == sf.getDraftAdapter().adViewType) 2 else 1
            }

            1 -> {
                val sf = fragment as SavedFilesFragment
                return if (sf.savedAdapter.getItemViewType(position) == sf.savedAdapter.adViewType) 2 else 1
            }

            else -> {
                val sf = fragment as AiCreationFragment
                // Here the marker is selectedIndex. Only the position whose view type equals that
                // index gets span 2.
                return if (sf.adapter!!.getItemViewType(position) == sf.adapter!!.selectedIndex) 2 else 1
            }
        }

    }
}
