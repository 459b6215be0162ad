package callbacks

import android.view.View
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.SavedFilesFragment

/** My Work's tabs: [tab] 0 shows the saved images, 1 the drafts. */
class TabClickListener(private val fragment: SavedFilesFragment, private val tab: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The flag is set first: showTab reads it for the empty state.
        fragment.myworkTabSelected = tab == 0
        fragment.showTab(if (tab == 0) "saved" else "drafts")
    }
}
