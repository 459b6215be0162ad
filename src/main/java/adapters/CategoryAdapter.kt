package adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.image.save.NativeBridge
import app.image.save.ResultCallback
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataCategoriesSub
import imageext.CreditsLimits

/**
 * The item grid of the editor's pickers (kind 0 logos, 1 shapes, 2 templates) and of the home
 * tab's template list: each item's thumbnail from the server (thumbnail_server_path + folder +
 * thumbnail). A tap selects the item and reports its file and its position (the pickers' gate, as
 * on the home lists: the first two items of a category are free, from the third on a free user meets
 * the paywall, and in a catalog grid (one given the prefs) those carry the lock badge).
 */
class CategoryAdapter(val kind: Int) : RecyclerView.Adapter<CategoryAdapter.ItemHolder>() {
    lateinit var activity: Activity
    var items: ArrayList<Any> = ArrayList()
    var filter: String = ""
    var prefs: NativeBridge? = null
    /** (file name, tap count) -> Any? */
    var listener: Any? = null
    var selectedPosition = -1
    var folder: String = ""

    var label: String
        get() = filter
        set(value) { filter = value }
    var preferencesHelper: NativeBridge?
        get() = prefs
        set(value) { prefs = value }
    var folderName: String
        get() = folder
        set(value) { folder = value }

    /** The items under the name the home tab's updater uses. */
    val categories: ArrayList<Any> get() = items

    @Suppress("UNCHECKED_CAST")
    constructor(activity: Activity, items: ArrayList<*>, folder: String, prefs: NativeBridge, listener: Any?) : this(1) {
        this.activity = activity
        this.items = items as ArrayList<Any>
        this.folder = folder
        this.prefs = prefs
        this.listener = listener
    }

    /** The home tab's template list: [onClick] gets the tapped item's name and the tap count. */
    @Suppress("UNCHECKED_CAST")
    constructor(activity: Activity, items: ArrayList<String>, onClick: (String, Int) -> Unit) : this(2) {
        this.activity = activity
        this.items = items as ArrayList<Any>
        this.listener = onClick
    }

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById<ImageView>(R.id.pickerImage)!!
        val progress: ProgressBar = view.findViewById<ProgressBar>(R.id.pickerProgress)!!
        val selected: View = view.findViewById<View>(R.id.pickerSelected)!!
        val premiumBadge: View = view.findViewById<View>(R.id.pickerPremiumBadge)!!
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_picker_thumb, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        val thumbnail = if (item is DataCategoriesSub) item.thumbnail else item.toString()
        holder.selected.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
        holder.progress.visibility = View.VISIBLE
        holder.premiumBadge.visibility =
            if (prefs == null || position < 2 || NativeBridge.isPurchased() || NativeBridge.isSubscribed()) View.GONE else View.VISIBLE
        val url = activity.getString(R.string.thumbnail_server_path) + folder + thumbnail
        CreditsLimits.loadImage(holder.image, url, ResultCallback { holder.progress.visibility = View.GONE })
        holder.itemView.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            val previous = selectedPosition
            selectedPosition = at
            if (previous >= 0) notifyItemChanged(previous)
            notifyItemChanged(at)
            val tapped = items[at]
            val file = if (tapped is DataCategoriesSub) tapped.resource else tapped.toString()
            @Suppress("UNCHECKED_CAST")
            (listener as? (Any?, Any?) -> Any?)?.invoke(file, at)
        }
    }
}
