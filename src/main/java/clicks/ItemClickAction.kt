package clicks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.logo.adapter.MultiTypeAdapter
import app.style.StyleAdapter
import imagepicker.ImageSelectListener

/**
 * A tap on a list row that selects it: [kind] 1 a result thumbnail of MultiTypeAdapter (its
 * listener gets (position, result)); 2 and 3 a style of StyleAdapter (its listener gets the style).
 */
class ItemClickAction(val adapter: Any, val holder: RecyclerView.ViewHolder, val item: Any?, val kind: Int) : (View) -> Any? {
    override fun invoke(view: View): Any? {
        when (kind) {
            1 -> {
                val results = adapter as MultiTypeAdapter
                val previous = results.selectedIndex
                results.selectedIndex = holder.adapterPosition
                results.notifyItemChanged(previous)
                results.notifyItemChanged(results.selectedIndex)
                (results.secondary as ImageSelectListener?)?.invoke(holder.adapterPosition, item)
            }
            else -> {
                val styles = adapter as StyleAdapter
                styles.selectedPosition = holder.adapterPosition
                styles.notifyDataSetChanged()
                styles.onItemClick?.invoke(item)
            }
        }
        return Unit
    }
}
