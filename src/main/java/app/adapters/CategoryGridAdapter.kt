/*
 * Shows a grid of DataCategoriesSub items in one of three layouts, chosen once by viewType. The
 * same viewType picks the holder and binding in onCreateViewHolder, the binding branch in
 * onBindViewHolder, and the branch number passed to CategoryItemClickListener. The listener and
 * the adapter share selectedPosition, imageBaseUrl, activity and selectionCallback. The listener
 * moves the selection, asks for the affected rows to be redrawn, and reports the pick. Each image
 * address is built by StringUtils.buildImageUrl from a string resource, imageBaseUrl and the
 * item's thumbnail.
 */
package app.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageLoadingCardBinding
import app.category.ClickAction
import app.category.FunctionDispatcher
import app.image.save.NativeBridge
import cardbinding.CategoryCardBinding
import com.google.android.material.imageview.ShapeableImageView
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataCategoriesSub
import imageext.CreditsLimits
import app.text.StringUtils
import coil.Coil
import coil.request.ImageRequest
import app.binding.ViewBinder

class CategoryGridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Every binding branch casts its element to DataCategoriesSub, so any other element type
     * throws ClassCastException when bound.
     */
    lateinit var items: ArrayList<Any>
    lateinit var activity: Activity
    /**
     * Holds the row index of the current pick. CategoryItemClickListener rewrites it, and in
     * layout 0 it decides which row shows its indicator. The three-argument constructor starts it
     * at -1, meaning no row is picked.
     */
    var selectedPosition: Int = 0
    /**
     * Receives an image address or a resource, the position, and a flag that is true when the pick
     * is locked behind a purchase.
     */
    var selectionCallback: ((String, Int, Boolean) -> Any?)? = null
    lateinit var imageBaseUrl: String
    /**
     * Fixed for the adapter's lifetime. getItemViewType is not overridden and onCreateViewHolder
     * ignores its type argument, so every row uses the same layout.
     */
    val viewType: Int
    lateinit var appConfig: NativeBridge

    /** The catalog folder of the shown items (the base of their image addresses). */
    var categoryFolder: String
        get() = imageBaseUrl
        set(value) { imageBaseUrl = value }

    /**
     * This form leaves items, activity, imageBaseUrl and appConfig unset, so they must be assigned
     * before the first bind or count, or the lateinit reads throw.
     */
    constructor(viewType: Int) : super() {
        this.viewType = viewType
    }

    constructor(
        activity: Activity,
        sub: ArrayList<Any>,
        callback: FunctionDispatcher
    ) : super() {
        // The three-argument form always uses the third (else) layout, the one with lock icons.
        this.viewType = 2
        items = sub
        this.activity = activity
        selectionCallback = callback

        // Creates the shared NativeBridge and its "Logo Maker" preferences on first use. If an
        // instance exists but prefs is null, a new instance replaces it.
        if (NativeBridge.instance == null || NativeBridge.prefs == null) {
            val appConfig = NativeBridge()
            if (NativeBridge.prefs == null) {
                NativeBridge.prefs =
                    activity.getSharedPreferences("Logo Maker", 0)
            }
            NativeBridge.instance = appConfig
        }

        // The block above guarantees that instance is set, so this non-null assertion cannot fail
        // here.
        appConfig = NativeBridge.instance!!
        selectedPosition = -1
        imageBaseUrl = ""
    }

    /**
     * Every branch returns items.size, so the row count never depends on viewType.
     */
    override fun getItemCount(): Int = when (viewType) {
        0 -> items.size
        1 -> items.size
        else -> items.size
    }

    override fun getItemId(position: Int): Long = when (viewType) {
        1 -> position.toLong()
        else -> super.getItemId(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> run {
                holder as CategoryViewHolder
                val items = items[position] as DataCategoriesSub
                // Only the selected row shows the indicator. The click listener notifies both the
                // old and the new row, so each of them rebinds through this check.
                if (selectedPosition == position) {
                    (holder.binding.indicator as ShapeableImageView).visibility = View.VISIBLE
                } else {
                    (holder.binding.indicator as ShapeableImageView).visibility = View.GONE
                }
                val mainImage = holder.binding.mainImg as ShapeableImageView

                // This address changes as imageBaseUrl changes. Set imageBaseUrl (or
                // categoryFolder) before the rows bind so the addresses point at the right folder.
                val imageUrl =
                    StringUtils.buildImageUrl(activity.getString(R.string.bacgroundUrl), imageBaseUrl, items.thumbnail)

                val imageLoader = Coil.imageLoader(mainImage.context)

                val request = ImageRequest.Builder(mainImage.context)
                request.data(imageUrl)
                request.target(mainImage)
                request.crossfade(true)
                // Coil loads the image asynchronously and crossfades it into the ImageView when it
                // arrives.
                imageLoader.enqueue(request.build())
                // The listener keeps the position from bind time. Branch 0 matches this layout.
                holder.itemView.setOnClickListener(
                    CategoryItemClickListener(
                        this,
                        position,
                        items, 0
                    )
                )
            }
            1 -> run {
                holder as CategoryImageViewHolder
                val frame = items[position] as DataCategoriesSub

                // Lock icon for paid items when nothing is purchased
                (holder.binding.indicator as ImageView).visibility =
                    when {
                        NativeBridge.isSubscriptionPurchased() -> View.GONE
                        NativeBridge.isLifetimePurchased() -> View.GONE
                        // Positions 0 and 1 are always free. For example, with no purchase,
                        // position 2 shows the lock and position 1 does not.
                        // CategoryItemClickListener's locked flag follows the same rule.
                        position < 2 -> View.GONE
                        else -> View.VISIBLE
                    }

                val mainImage = holder.binding.mainImg as ImageView

                val imageUrl =
                    StringUtils.buildImageUrl(activity.getString(R.string.bacgroundUrl), imageBaseUrl, frame.thumbnail)

                mainImage.run {
                    val imageLoader = Coil.imageLoader(context)

                    val request = ImageRequest.Builder(context)
                    request.data(imageUrl)
                    request.target(this)
                    request.crossfade(true)
                    imageLoader.enqueue(request.build())
                }

                holder.itemView.setOnClickListener(
                    CategoryItemClickListener(
                        this,
                        position,
                        frame, 1
                    )
                )
            }
            else -> run {
                holder as SubcategoryViewHolder
                val items = items[position] as DataCategoriesSub

                holder.binding.indicator.visibility =
                    when {
                        NativeBridge.isSubscriptionPurchased() -> View.GONE
                        NativeBridge.isLifetimePurchased() -> View.GONE
                        position < 2 -> View.GONE
                        else -> View.VISIBLE
                    }
                val imageUrl =
                    StringUtils.buildImageUrl(activity.getString(2132017346), imageBaseUrl, items.thumbnail)

                holder.binding.mainImg.run {
                    // This layout loads through CreditsLimits.loadImage with a ClickAction for the
                    // holder, instead of enqueuing a Coil request directly.
                    CreditsLimits.loadImage(
                        this,
                        imageUrl,
                        ClickAction(holder, 8)
                    )
                }
                holder.itemView.setOnClickListener(
                    CategoryItemClickListener(
                        this,
                        position,
                        items, 2
                    )
                )
            }
        }
    }

    /**
     * Inflates the layout for viewType, not for type, and looks up each required child in a fixed
     * order. Just before each lookup it records that id in missingId, so when a lookup returns
     * null the exception names the first absent child.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val view: View
        var missingId: Int

        when (viewType) {
            0 -> {
                // Layout 0 needs four children. The RelativeLayout and the ProgressBar are only
                // checked for presence, and the binding keeps the card, indicator and main image.
                view = LayoutInflater.from(parent.context).inflate(2131558464, parent, false)

                missingId = 2131362528
                val indicator = ViewBinder.findChildView(2131362528, view) as ShapeableImageView?
                if (indicator != null) {
                    // The root must be a CardView, or this cast throws ClassCastException before
                    // the remaining children are checked.
                    val card = view as CardView
                    missingId = 2131362838
                    if ((ViewBinder.findChildView(2131362838, view) as RelativeLayout?) != null) {
                        missingId = 2131362870
                        val mainImg = ViewBinder.findChildView(2131362870, view) as ShapeableImageView?
                        if (mainImg != null) {
                            missingId = 2131363333
                            if ((ViewBinder.findChildView(2131363333, view) as ProgressBar?) != null) {
                                val binding = CategoryCardBinding(card, indicator, mainImg, 26)
                                return CategoryViewHolder(binding)
                            }
                        }
                    }
                }
            }
            1 -> {
                // Layout 1 requires five children. The first ImageView found becomes the lock
                // indicator.
                view = LayoutInflater.from(parent.context).inflate(2131558465, parent, false)

                missingId = 2131362448
                val indicator = ViewBinder.findChildView(2131362448, view) as ImageView?
                if (indicator != null) {
                    missingId = 2131362528
                    if ((ViewBinder.findChildView(2131362528, view) as ImageView?) != null) {
                        val card = view as CardView
                        missingId = 2131362838
                        if ((ViewBinder.findChildView(2131362838, view) as RelativeLayout?) != null) {
                            missingId = 2131362870
                            val mainImg = ViewBinder.findChildView(2131362870, view) as ImageView?
                            if (mainImg != null) {
                                missingId = 2131363333
                                if ((ViewBinder.findChildView(2131363333, view) as ProgressBar?) != null) {
                                    val binding = CategoryCardBinding(card, indicator, mainImg, 27)
                                    return CategoryImageViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // The else layout requires four children. The binding stores the progress bar, and
                // the last ImageView is only checked for presence.
                view = LayoutInflater.from(parent.context).inflate(2131558803, parent, false)

                missingId = 2131362448
                val indicator = ViewBinder.findChildView(2131362448, view) as ImageView?
                if (indicator != null) {
                    missingId = 2131362870
                    val mainImg = ViewBinder.findChildView(2131362870, view) as ImageView?
                    if (mainImg != null) {
                        missingId = 2131363333
                        val progressBar = ViewBinder.findChildView(2131363333, view) as ProgressBar?
                        if (progressBar != null) {
                            missingId = 2131363437
                            if ((ViewBinder.findChildView(2131363437, view) as ImageView?) != null) {
                                val binding = ImageLoadingCardBinding(view as CardView, indicator, mainImg, progressBar)
                                return SubcategoryViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup failed. For example, if the main image is absent in
        // layout 0, missingId still holds 2131362870 and the message names that resource.
        val missingName: String = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + missingName)
    }
}
