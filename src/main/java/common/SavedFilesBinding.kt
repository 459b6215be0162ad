package common

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.obvovex.create.design.logo.maker.utils.customViews.GradientTextView

/**
 * View binding of SavedFilesFragment (My Work, layout fragment_saved_files), built by the
 * fragment's own lookups: the saved and drafts tabs ([cardOne], [cardTwo]) with their labels and
 * underlines, the two grids, the empty state, the drawer button ([cardThree]) and the templates
 * button ([cardTemplates]).
 */
class SavedFilesBinding(
    val root: ConstraintLayout,
    val rvSaved: RecyclerView,
    val cardTwo: MaterialCardView,
    val cardThree: MaterialCardView,
    val cardOne: MaterialCardView,
    val cardTemplates: MaterialCardView,
    val emptyLayout: ConstraintLayout,
    val rvDraft: RecyclerView,
    val tvDraft: MaterialTextView,
    val tvDraftGradient: GradientTextView,
    val tvSaved: MaterialTextView,
    val tvSavedGradient: GradientTextView,
    val viewDraft: View,
    val viewSaved: View
) {
    /** The empty state, as SavedFilesCallback names it. */
    val savedEmptyLay: ConstraintLayout get() = emptyLayout
}
