/*
 * Shows background thumbnails from categoryDetailArray, which getItemCount also counts (items
 * plays no part). Glide loads each thumbnail from the address built by urlOf. A tap stores
 * selectedPosition, rebinds every row so the stroke moves, and passes the index and the full
 * resource's address to onItemClick. Thumbnails load only once context has been set.
 */
package adapters

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.image.save.NativeBridge
import com.bumptech.glide.Glide
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataCategoriesSub
import editoradapters.SwatchHolder

/**
 * The background thumbnails of the catalog's background category (its folder on the server); a
 * tap hands the position and the full image's address to [onItemClick].
 */
class BackgroundsAdapter(val mode: Int) : RecyclerView.Adapter<SwatchHolder>() {
    var context: Context? = null
    var category: String = ""
    var items: ArrayList<Any> = ArrayList()
    var preferencesHelper: NativeBridge? = null
    var onItemClick: ((Int, String) -> Unit)? = null
    /**
     * -1 means no selection, so no row gets the stroke until the first tap.
     */
    var selectedPosition = -1
    var categoryFolder: String? = null
    var categoryDetailArray: ArrayList<DataCategoriesSub> = ArrayList()

    /** Server address of [file] in the background category's folder. */
    fun urlOf(file: String): String {
        // Without a context the name is returned unchanged, and a name starting with "http" is
        // treated as a full address already.
        val ctx = context ?: return file
        if (file.startsWith("http")) return file
        // categoryFolder takes precedence over category. For example, folder "bg" and file "a.png"
        // give font_server_path followed by "bg/a.png".
        return ctx.getString(R.string.font_server_path) + (categoryFolder ?: category) + "/" + file
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwatchHolder =
        SwatchHolder(SwatchHolder.sized(parent.context, ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }))

    override fun getItemCount(): Int = categoryDetailArray.size

    override fun onBindViewHolder(holder: SwatchHolder, position: Int) {
        val item = categoryDetailArray[position]
        val image = holder.swatch as ImageView
        image.background = GradientDrawable().apply {
            setColor(0xFFD9D9D9.toInt())
            // The stroke is 4 px wide and is drawn only on the selected row.
            if (position == selectedPosition) setStroke(4, 0xFF5C6BC0.toInt())
        }
        context?.let { Glide.with(it).load(urlOf(item.thumbnail)).into(image) }
        holder.swatch.setOnClickListener {
            // The position is read when the tap happens, because the bound one may be stale.
            // NO_POSITION means the row is no longer bound.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            selectedPosition = index
            notifyDataSetChanged()
            onItemClick?.invoke(index, urlOf(categoryDetailArray[index].resource))
        }
    }
}
