package panels

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvovex.create.design.logo.maker.utils.customViews.InterceptableRecyclerView

/** The binding of a home category row: title, "see all", the row's thumbnail list and the row itself. */
class EditorPanelHolder(
    val root: ConstraintLayout,
    val titleText: TextView,
    val seeAllText: TextView,
    val singleCatRecyclerview: InterceptableRecyclerView,
    val categoryLayout: ConstraintLayout
)
