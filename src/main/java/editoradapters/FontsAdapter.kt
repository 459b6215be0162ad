package editoradapters

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.save.NativeBridge
import com.obvovex.create.design.logo.maker.logo_module.Models.FontModel
import java.io.File
import listeners.OnFontSelectedListener

/**
 * The fonts in the app's font folder, each name shown in its own font. The first [FREE_FONTS]
 * are free; the others are free for paying users and otherwise need an unlock.
 */
class FontsAdapter : RecyclerView.Adapter<FontsAdapter.FontHolder>() {
    var context: Context? = null
    var listener: OnFontSelectedListener? = null
    var preferencesHelper: NativeBridge? = null
    var selectedPosition = -1
    var previousPosition = -1
    var fonts: ArrayList<FontModel> = ArrayList()

    class FontHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontHolder {
        val label = TextView(parent.context)
        label.setPadding(24, 16, 24, 16)
        label.textSize = 18f
        label.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return FontHolder(label)
    }

    override fun getItemCount(): Int = fonts.size

    override fun onBindViewHolder(holder: FontHolder, position: Int) {
        val font = fonts[position]
        holder.label.text = font.fontName.substringBeforeLast('.')
        holder.label.setTextColor(if (position == selectedPosition) 0xFF5C6BC0.toInt() else Color.BLACK)
        holder.label.typeface = try {
            Typeface.createFromFile(File(font.fontTypeFace))
        } catch (e: RuntimeException) {
            Typeface.DEFAULT
        }
        holder.label.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            previousPosition = selectedPosition
            selectedPosition = index
            notifyDataSetChanged()
            val paying = preferencesHelper?.let { it.isPurchased() || it.isSubscribed() } ?: false
            listener?.onFontSelected(fonts[index], index, paying || index < FREE_FONTS)
        }
    }

    companion object {
        const val FREE_FONTS = 3
    }
}
