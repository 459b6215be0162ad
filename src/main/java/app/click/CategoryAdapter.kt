/*
 * Drives a RecyclerView whose layout is fixed per adapter instance by the constructor's viewType:
 * 0 gives thumbnail cells, 1 gives card cells, and any other value (2 from the home constructor)
 * gives category rows. Each category row builds a nested mode-1 CategoryAdapter over that
 * category's subcategories. The nested adapter copies this adapter's activity, preferences helper
 * and listener, and uses the category folder as dirName. Thumbnail URLs are built as server path +
 * dirName + file name. Because activity, categories and preferencesHelper are lateinit, an adapter
 * made with the primary constructor must have them assigned before it is bound. Taps on a category
 * row's see-all text, title and background go to CategoryClickListener.
 */
package app.click

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.logo.adapter.AdapterClickListener
import app.logo.adapter.EditorClickListener
import banners.BannerCallback
import callbacks.FourArgCallback
import dialogs.DialogBinding
import com.google.android.material.imageview.ShapeableImageView
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataCategoriesMain
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataCategoriesSub
import com.obvovex.create.design.logo.maker.utils.customViews.InterceptableRecyclerView
import app.delegate.DelegatingHolder
import imageext.CreditsLimits
import java.util.regex.Pattern
import listeners.ThumbnailCallback
import panels.EditorPanelHolder
import app.image.save.NativeBridge
import app.binding.ViewBinder

/**
 * The viewType property is the adapter's single layout mode, not RecyclerView's per-position view
 * type. onCreateViewHolder switches on this property and ignores its own parameter, so every
 * holder of one adapter shares a layout.
 */
class CategoryAdapter constructor(val viewType: Int)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * In modes 0 and 1 this holds DataCategoriesSub items, and otherwise DataCategoriesMain items.
     * onBindViewHolder casts each element by mode, so an element of the other kind throws
     * ClassCastException.
     */
    lateinit var categories : ArrayList<Any>
    lateinit var activity: Activity
    lateinit var preferencesHelper: NativeBridge
    /**
     * Nested card adapters receive this same listener, so taps in every row of the home list
     * report through one callback.
     */
    var listener: FourArgCallback? = null
    /**
     * This is typed Any because it carries two kinds of value. In modes 0 and 1 it is the folder
     * String cast and concatenated into URLs. For category rows, CategoryClickListener casts it to
     * a CategoryCallback, and a null value means nothing is invoked.
     */
    var dirName:Any? = null

    /**
     * This is the thumbnail mode (0). The dirName given here is the folder appended to the
     * thumbnail server path for every cell, and the ThumbnailCallback becomes the listener.
     */
    constructor(
        activity: FragmentActivity,
        categories: ArrayList<Any>,
        dirName: String,
        preferencesHelper: NativeBridge,
        callback: ThumbnailCallback
    ) : this(0) {
        this.activity = activity
        this.categories = categories
        this.dirName = dirName
        this.preferencesHelper = preferencesHelper
        this.listener = callback
    }

    /**
     * The home tab's rows (view type 2, category rows with their thumbnails): a thumbnail tap
     * reports the template (file and folder) and its position to [onTemplateClick]; [onLoaded]
     * runs once rows are shown. "See all" goes to the category callback held in [dirName].
     */
    constructor(
        activity: FragmentActivity,
        categories: ArrayList<Any>,
        preferencesHelper: NativeBridge,
        onTemplateClick: (TemplateItem, Int) -> Unit,
        onLoaded: () -> Unit
    ) : this(2) {
        this.activity = activity
        this.categories = categories
        this.preferencesHelper = preferencesHelper
        // The four-argument callback is mapped by position: the second argument is taken as the
        // folder and the third as the file. TemplateItem(file, folder) therefore stores the file
        // in name and the folder in catTag, and the fourth argument is dropped.
        this.listener = { position, folder, file, _ -> onTemplateClick(TemplateItem(file, folder), position) }
        this.onLoaded = onLoaded
    }

    /**
     * Property initialisers run inside the primary constructor, which each secondary constructor
     * calls first. This null is therefore set before the home constructor's body assigns onLoaded,
     * and it does not overwrite that value.
     */
    private var onLoaded: (() -> Unit)? = null

    /** Shows the category rows of [list] (DataCategoriesMain). */
    fun setData(list: ArrayList<DataCategoriesMain>) {
        // The list is refilled in place instead of being replaced, so other holders of the same
        // ArrayList see the change. If list is the very object held in categories, clear empties
        // it before addAll and the adapter ends up empty. onLoaded fires only after
        // notifyDataSetChanged and only when it was set.
        categories.clear()
        categories.addAll(list)
        notifyDataSetChanged()
        onLoaded?.invoke()
    }

    /**
     * The folder is replaced before the items, so the rebind queued by notifyDataSetChanged builds
     * every URL with the new folder.
     */
    fun setData(dirName:String,totalCategory: ArrayList<Any>) {
        this.dirName = dirName
        categories.clear()
        categories.addAll(totalCategory)
        notifyDataSetChanged()
    }

    /**
     * Every mode returns the full list size: one cell per subcategory in modes 0 and 1, and one
     * row per main category otherwise.
     */
    override fun getItemCount():Int {
        return when(viewType) {
            0  -> categories.size
            1  -> categories.size
            else -> categories.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val thumbnailHolder = holder as ThumbnailViewHolder

                // The URL is plain string concatenation with no separators added. For example, a
                // path ending in "/" plus folder "cars/" plus "a.png" gives ".../cars/a.png", so
                // any slashes must already be in the parts.
                val fileUrl = activity.getString(R.string.thumbnail_server_path) + (dirName as String) + (categories[position] as DataCategoriesSub).thumbnail
                val fullFileUrl = activity.getString(R.string.thumbnail_server_path) + (dirName as String) + (categories[position] as DataCategoriesSub).resource
                CreditsLimits.loadImage(thumbnailHolder.binding.placeholder as ImageView, fileUrl, BannerCallback(thumbnailHolder, 7))
                (thumbnailHolder.binding.premiumBadge as ShapeableImageView).visibility = if (preferencesHelper.isPurchased() ||
                        preferencesHelper.isSubscribed() || position < 2
                ) View.GONE else View.VISIBLE
                // This listener is set on every bind and replaces the one left by the holder's
                // previous item.
                thumbnailHolder.itemView.setOnClickListener(ClickDispatcher(0,thumbnailHolder,this))
            }
            1 -> {
                // The premium badge is hidden for purchased or subscribed users and for positions
                // 0 and 1. For example, for a user with neither, position 2 shows the badge. Mode
                // 0 applies the same rule in one combined condition.
                val cardHolder = holder as CardViewHolder
                (cardHolder.binding.premiumBadge as ImageView).visibility =  if (preferencesHelper.isPurchased() ||
                        preferencesHelper.isSubscribed()
                ) View.GONE else {
                    if (position < 2) View.GONE else View.VISIBLE
                }
                val fileUrl = activity.getString(R.string.thumbnail_server_path) + (dirName as String) + (categories[position] as DataCategoriesSub).thumbnail
                val fullFileUrl = (activity.getString(R.string.thumbnail_server_path) + (dirName as String) + (categories[position] as DataCategoriesSub).resource)
                CreditsLimits.loadImage(cardHolder.binding.placeholder as ImageView, fileUrl, DelegatingHolder(cardHolder))
                cardHolder.itemView.setOnClickListener(AdapterClickListener(this, 5))
                cardHolder.itemView.setOnClickListener(
                    EditorClickListener(
                        position,
                        1,
                        this
                    )
                )
            }
            else -> {
                val mainHolder = holder as MainCategoryViewHolder
                // This cast throws ClassCastException if a DataCategoriesSub reaches a
                // category-row adapter.
                val category = categories[position] as DataCategoriesMain
                (mainHolder.binding.titleText as TextView).text = category.name
                val label = category.label
                val pattern: Pattern = Pattern.compile("New")
                // the match result is not used
                pattern.matcher(label).matches()
                // setHasFixedSize tells RecyclerView that the inner list's own size does not
                // change with its content, so item changes do not relayout the list itself.
                val recyclerView: RecyclerView = mainHolder.binding.singleCatRecyclerview as InterceptableRecyclerView
                recyclerView.setHasFixedSize(true)

                val subCategories = category.subcategories

                // A new nested adapter is built on every bind. The primary constructor leaves its
                // lateinit fields unset, so all of them are assigned before it is attached to the
                // inner list.
                val categorysubCategoryAdapter = CategoryAdapter(1)
                categorysubCategoryAdapter.apply {
                    this.activity=this@CategoryAdapter.activity
                    // The cast does not copy, so the nested adapter holds the category's own
                    // subcategory list object.
                    this.categories = subCategories as ArrayList<Any>
                    // The category folder becomes the nested adapter's dirName, so its thumbnail
                    // URLs are server path + folder + thumbnail.
                    this.dirName = category.folder
                    this.preferencesHelper = this@CategoryAdapter.preferencesHelper
                    this.listener = this@CategoryAdapter.listener
                }
                // Setting the adapter replaces whatever a recycled row showed before. The see-all
                // text, title and row background then get CategoryClickListener modes 0, 1 and 2,
                // which differ only in the event name they log.
                recyclerView.adapter = categorysubCategoryAdapter

                (mainHolder.binding.seeAllText as TextView).setOnClickListener(
                    CategoryClickListener(
                        this,
                        category,
                        position,
                        0
                    )
                )
                (mainHolder.binding.titleText as TextView).setOnClickListener(
                    CategoryClickListener(
                        this,
                        category,
                        position,
                        1
                    )
                )
                (mainHolder.binding.categoryLayout as ConstraintLayout).setOnClickListener(
                    CategoryClickListener(
                        this,
                        category,
                        position,
                        2
                    )
                )
            }
        }
    }

    /**
     * Each branch inflates without attaching to parent, since RecyclerView attaches the view
     * itself. It then looks up each required child by id in turn, updating missingId before each
     * lookup so that a failure names the first child not found.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(R.layout.light_trending, parent, false)
                // id of the first required view that is missing
                var missingId = 2131362448
                val badge = ViewBinder.findChildView(2131362448, view) as ShapeableImageView?
                if (badge != null) {
                    missingId = 2131363306
                    val placeholder = ViewBinder.findChildView(2131363306, view) as ImageView?
                    if (placeholder != null) {
                        missingId = 2131363333
                        val progressBar = ViewBinder.findChildView(2131363333, view) as ProgressBar?
                        if (progressBar != null) {
                            // The inflated root is cast to CardView, so a layout with another root
                            // type throws ClassCastException.
                            return ThumbnailViewHolder(DialogBinding(view as CardView, badge, placeholder, progressBar))
                        }
                    }
                }
                // getResourceName gives the "package:type/entry" form of the id for the error
                // message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            1 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(R.layout.card_view_light, parent, false)
                var missingId = 2131362448
                val badge = ViewBinder.findChildView(2131362448, view) as ImageView?
                if (badge != null) {
                    val root = view as CardView
                    missingId = 2131363306
                    val placeholder = ViewBinder.findChildView(2131363306, view) as ImageView?
                    if (placeholder != null) {
                        missingId = 2131363333
                        val progressBar = ViewBinder.findChildView(2131363333, view) as ProgressBar?
                        if (progressBar != null) {
                            // In this card mode the root is cast to CardView before the
                            // placeholder lookup, so a root of another type fails even when every
                            // child is present.
                            return CardViewHolder(DialogBinding(root, badge, placeholder, progressBar))
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            else -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(R.layout.demo, parent, false)
                var missingId = 2131362130
                val titleText = ViewBinder.findChildView(2131362130, view) as TextView?
                if (titleText != null) {
                    missingId = 2131363430
                    val seeAllText = ViewBinder.findChildView(2131363430, view) as TextView?
                    if (seeAllText != null) {
                        missingId = 2131363462
                        val singleCatRecyclerview = ViewBinder.findChildView(2131363462, view) as InterceptableRecyclerView?
                        if (singleCatRecyclerview != null) {
                            missingId = 2131363653
                            val categoryLayout = ViewBinder.findChildView(2131363653, view) as ConstraintLayout?
                            if (categoryLayout != null) {
                                // In the category-row layout the root must be a ConstraintLayout
                                // for this cast to succeed.
                                return MainCategoryViewHolder(
                                    EditorPanelHolder(view as ConstraintLayout, titleText, seeAllText, singleCatRecyclerview, categoryLayout)
                                )
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }
}

/** A template of a home row: its file ([name]) and catalog folder ([catTag]). */
data class TemplateItem(val name: String, val catTag: String)
