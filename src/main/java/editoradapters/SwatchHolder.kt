package editoradapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Holder of one square swatch (colour, gradient, thumbnail) in the editor's horizontal lists. */
class SwatchHolder(val swatch: View) : RecyclerView.ViewHolder(swatch) {
    companion object {
        /** A 48 dp square with a 4 dp margin. */
        @JvmStatic
        fun sized(context: Context, view: View): View {
            val size = (48 * context.resources.displayMetrics.density).toInt()
            val margin = (4 * context.resources.displayMetrics.density).toInt()
            view.layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { setMargins(margin, margin, margin, margin) }
            return view
        }
    }
}
