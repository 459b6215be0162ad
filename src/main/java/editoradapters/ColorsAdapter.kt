package editoradapters

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import listeners.OnShapeColorSelectedListener
import listeners.OnTextColorSelectedListener

/**
 * The colour swatches of the editor: mode 0 colours the selected shape, mode 1 the selected text.
 * The first [FREE_COLORS] colours are free; the others are paid (see the editor's gate).
 */
class ColorsAdapter(val mode: Int) : RecyclerView.Adapter<SwatchHolder>() {
    var context: Context? = null
    var listener: Any? = null
    var colors: List<Int> = ArrayList()
    var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwatchHolder =
        SwatchHolder(SwatchHolder.sized(parent.context, View(parent.context)))

    override fun getItemCount(): Int = colors.size

    override fun onBindViewHolder(holder: SwatchHolder, position: Int) {
        val color = colors[position]
        holder.swatch.background = GradientDrawable().apply {
            setColor(color)
            cornerRadius = 8f
            if (position == selectedPosition) setStroke(4, 0xFF5C6BC0.toInt())
        }
        holder.swatch.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            selectedPosition = index
            notifyDataSetChanged()
            val free = index < FREE_COLORS
            if (mode == 0) {
                (listener as? OnShapeColorSelectedListener)?.onShapeColorSelected(colors[index], free)
            } else {
                (listener as? OnTextColorSelectedListener)?.onTextColorSelected(colors[index], free)
            }
        }
    }

    companion object {
        const val FREE_COLORS = 10
    }
}
