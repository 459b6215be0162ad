package app.editor.layers

import android.view.View
import app.image.save.LayersAdapter
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.LayersModel

/**
 * The buttons of a layer row: 0 locks the layer, 1 unlocks it, 2 shows it, 3 hides it and 4
 * deletes it. The adapter's listener does the work on the canvas; the row's state follows.
 */
class LayerClickListener(val adapter: LayersAdapter, val position: Int, val layer: LayersModel, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val listener = adapter.listener ?: return
        when (kind) {
            0, 1 -> {
                listener.invoke(position, "Lock", layer.layerType, View.VISIBLE, layer.layerIsLocked, layer.layerId)
                layer.layerIsLocked = !layer.layerIsLocked
                adapter.notifyDataSetChanged()
            }
            2, 3 -> {
                val newVisibility = if (layer.layerIsVisible) View.INVISIBLE else View.VISIBLE
                listener.invoke(position, "Visible", layer.layerType, newVisibility, layer.layerIsLocked, layer.layerId)
                layer.layerIsVisible = !layer.layerIsVisible
                adapter.notifyDataSetChanged()
            }
            else -> listener.invoke(position, "Delete", layer.layerType, View.GONE, layer.layerIsLocked, layer.layerId)
        }
    }
}
