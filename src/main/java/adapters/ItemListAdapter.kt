package adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import editoradapters.SwatchHolder
import listeners.OnStickerSelectedListener
import listeners.OnTemplateSelectedListener

/**
 * A horizontal list of templates or stickers (thumbnails by URL, file path or resource id); a tap
 * hands the item to the listener it was made with.
 */
class ItemListAdapter(val context: Context, val items: ArrayList<Any>, val listener: Any) :
    RecyclerView.Adapter<SwatchHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwatchHolder =
        SwatchHolder(SwatchHolder.sized(parent.context, ImageView(parent.context)))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SwatchHolder, position: Int) {
        Glide.with(context).load(items[position]).into(holder.swatch as ImageView)
        holder.swatch.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            when (listener) {
                is OnTemplateSelectedListener -> listener.onTemplateSelected(items[index], index)
                is OnStickerSelectedListener -> listener.onStickerSelected(items[index], index)
            }
        }
    }
}
