package editoradapters

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.LinearGradientShaderClass
import listeners.OnShapeGradientSelectedListener
import listeners.OnTextGradientSelectedListener

/**
 * The gradient swatches of the editor, for the selected text or shape (by the listener it is
 * given). The first [FREE_GRADIENTS] are free; the others are paid.
 */
class GradientsAdapter(val context: Context, val listener: Any) : RecyclerView.Adapter<SwatchHolder>() {
    val gradients: List<IntArray> = PRESETS

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwatchHolder =
        SwatchHolder(SwatchHolder.sized(parent.context, View(parent.context)))

    override fun getItemCount(): Int = gradients.size

    override fun onBindViewHolder(holder: SwatchHolder, position: Int) {
        holder.swatch.background = GradientDrawable(GradientDrawable.Orientation.TL_BR, gradients[position]).apply { cornerRadius = 8f }
        holder.swatch.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            val shader = LinearGradientShaderClass(45.0, gradients[index], null)
            val free = index < FREE_GRADIENTS
            when (listener) {
                is OnTextGradientSelectedListener -> listener.onTextGradientSelected(shader, free)
                is OnShapeGradientSelectedListener -> listener.onShapeGradientSelected(shader, free)
            }
        }
    }

    companion object {
        const val FREE_GRADIENTS = 2

        val PRESETS: List<IntArray> = listOf(
            intArrayOf(0xFFFF512F.toInt(), 0xFFDD2476.toInt()),
            intArrayOf(0xFF2193B0.toInt(), 0xFF6DD5ED.toInt()),
            intArrayOf(0xFF11998E.toInt(), 0xFF38EF7D.toInt()),
            intArrayOf(0xFFF7971E.toInt(), 0xFFFFD200.toInt()),
            intArrayOf(0xFF8E2DE2.toInt(), 0xFF4A00E0.toInt()),
            intArrayOf(0xFF000000.toInt(), 0xFF434343.toInt())
        )
    }
}
