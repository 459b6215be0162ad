/*
 * Two row holders for MultiTypeAdapter2's gradient swatches, alike in their fields; each looks up
 * its preview and selection views once, when it is created.
 */
package app.gradient

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.logo.adapter.MultiTypeAdapter2
import com.obvovex.create.design.logo.maker.R

/** A text gradient swatch of MultiTypeAdapter2 (item_auto_suggesion_image). */
class GradientViewHolder(@JvmField val adapter: MultiTypeAdapter2, view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The !! makes a layout without this id fail when the holder is built rather than later, when
     * the row is bound.
     */
    @JvmField val previewView: View = view.findViewById<View>(R.id.swatchPreview)!!
    @JvmField val selectionView: View = view.findViewById<View>(R.id.swatchSelection)!!
}

/** A shape gradient swatch of MultiTypeAdapter2 (item_auto_suggesion_image). */
class GradientItemViewHolder(@JvmField val adapter: MultiTypeAdapter2, view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val previewView: View = view.findViewById<View>(R.id.swatchPreview)!!
    @JvmField val selectionView: View = view.findViewById<View>(R.id.swatchSelection)!!
}
