package app.categories

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView

/** One folder of a picker's catalog. */
class FolderCategory(@JvmField val folder: String)

/**
 * A picker's folder tabs (editor logos, shapes and templates), as EditorClickListener kinds 6 to 8
 * drive them: the tapped folder becomes [selectedPosition] and [listener] gets (position, folder).
 */
abstract class CategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var activity: Activity? = null
    var categories: List<FolderCategory> = emptyList()
    var selectedPosition = 0
    var listener: ((Int, String) -> Any?)? = null
}
