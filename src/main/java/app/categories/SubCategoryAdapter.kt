package app.categories

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView

/** One sub category of a template category. */
class SubCategory(@JvmField val resource: String)

/**
 * A category's sub-category tabs ("see all"), as EditorClickListener kinds 9 and 10 drive them:
 * the tapped one becomes [selectedPosition] and [listener] gets (resource, position).
 */
abstract class SubCategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var activity: Activity? = null
    var dirName: String = ""
    var subCategories: List<SubCategory> = emptyList()
    var selectedPosition = 0
    var listener: ((String, Int) -> Any?)? = null
}
