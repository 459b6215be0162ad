/*
 * Drives several RecyclerView lists from one adapter class, and the integer kind that each
 * constructor fixes decides how every callback behaves. Each public constructor stores its
 * arguments in the untyped source, data and secondary slots. getItemCount, getItemViewType,
 * onCreateViewHolder and onBindViewHolder then cast those slots back to the types that kind put
 * there. selectedIndex is the shared mutable state: for most kinds it marks the highlighted row,
 * and for the template kind it is the view type premium cards get. Click handlers built during
 * binding receive the adapter itself, and the selectedPosition accessor exposes selectedIndex to
 * outside code.
 */
package app.logo.adapter

import imagerequest.ImageLoader
import aiholders.PremiumTemplateHolder
import app.style.ClickHandler as TemplateCardClick
import aiholders.TemplateHolder
import aiholders.TemplateImageClick
import aiholders.UserClickListener
import aiholders.UserImageHolder
import aiscreen.ActivityContentHolder
import app.generate.listeners.ClickActionHandler as StyleItemClick
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import clicks.ItemClickAction as UserItemClick
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.AiStyleModel
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.AiTemplateModel
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.CreateUserResponse
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.TextEditModel
import com.obvovex.create.design.logo.maker.utils.customViews.GradientTextView
import com.obvovex.create.design.logo.maker.utils.customViews.GradientTintImageView
import editbinding.ItemTextEditBinding
import emptydata.EmptyStateHolder
import imageload.ImageLoadOptions
import imagepicker.ImageSelectListener
import imagerequest.ImageRequestBuilder
import kotlin.jvm.internal.Ref
import stylebinding.ItemStyleBinding
import styleholders.StyleHolder
import styleholders.StyleTextHolder
import styleselect.StyleSelectListener
import styletextbinding.ItemStyleTextBinding
import templatebinding.ItemTemplateCardBinding
import texteditcallbacks.StyleClickListener
import texteditcallbacks.TemplateClickListener
import textholders.TextEditGradientHolder
import textholders.TextEditHolder
import userimagebinding.ItemUserImageBinding
import app.binding.ViewBinder as ViewLookup
import viewutils.GradientViewUtils
import viewutils.ViewAnimUtils

/* Several list adapters share this class; kind selects which one it acts as. */
class MultiTypeAdapter
/**
 * The slot meanings differ by kind: kind 0 keeps the labels in source, the text sizes in data and
 * the ItemHost in secondary; kinds 1, 4 and 5 keep a Context in source, the item list in data and
 * the listener in secondary; kind 2 keeps the activity in source, the content listener in data
 * and, in secondary, the list getItemCount reads, starting as EmptyStateHolder.INSTANCE; kind 3
 * keeps the style list in source, the chosen name in data and the listener in secondary.
 */
private constructor(@JvmField val kind: Int, @JvmField val source: Any?, @JvmField val data: Any?, @JvmField var secondary: Any?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // For kinds 0, 1, 3, 4 and 5, onBindViewHolder compares this with the bound position to choose
    // the highlighted row. It starts at 0, so the first row counts as selected until it is
    // changed.
    @JvmField
    var selectedIndex: Int = 0

    /* StringHolder — list of labels */
    constructor(parent: ItemHost?, items: Array<String>?, textSizeArray: FloatArray?) :
        this(0, items, textSizeArray, parent)

    /* UserImageHolder — user image gallery */
    constructor(activity: Context, imagesList: ArrayList<*>, listener: ImageSelectListener?) :
        this(1, activity, imagesList, listener)

    /* TextEditHolder */
    constructor(mContext: Context, items: ArrayList<*>?, listener: TemplateClickListener?) :
        this(4, mContext, items, listener)

    /* TextEditGradientHolder */
    constructor(mContext: Context, items: ArrayList<*>?, listener: StyleClickListener?) :
        this(5, mContext, items, listener)

    /* TemplateHolder / PremiumTemplateHolder; selectedIndex holds the premium view type */
    constructor(activity: FragmentActivity?, listener: ActivityContentHolder?) :
        this(2, activity, listener, EmptyStateHolder.INSTANCE) {
        // Standard template cards use view type 0, so the premium type must differ from it;
        // getItemViewType returns this value for every fifth card and onCreateViewHolder matches
        // on it.
        selectedIndex = 1
    }

    /* StyleHolder / StyleTextHolder */
    constructor(items: List<*>, name: String?, listener: StyleSelectListener?) :
        this(3, items, name, listener) {
        // A null or empty name, or the literal None compared without case, selects row 0.
        val pos = if (name.isNullOrEmpty() || name.equals("None", ignoreCase = true)) {
            0
        } else {
            // Otherwise the first style whose name matches, ignoring case, wins; indexOfFirst
            // gives -1 when none matches and coerceAtLeast turns that into 0. Example: styles
            // None, Neon, Retro with name retro give 2, while name Gold gives -1 and so 0.
            items.indexOfFirst { (it as AiStyleModel).name.equals(name, true) }.coerceAtLeast(0)
        }
        selectedIndex = pos
    }

    /* ------------------------------------------------------------------ */
    /* Adapter core                                                         */
    /* ------------------------------------------------------------------ */

    override fun getItemCount(): Int = when (kind) {
        // Kinds 0 to 3 cast their list slot with a non-null cast, so a null list there throws
        // instead of counting as empty.
        0 -> (source as Array<*>).size
        1 -> (data as ArrayList<*>).size
        // Kind 2 counts the list in secondary, not data, because data holds the content listener
        // for that kind.
        2 -> (secondary as List<*>).size
        3 -> (source as List<*>).size
        // For kinds 4 and 5, a null list and an empty list both count as 0: takeIf drops an empty
        // list and the elvis supplies 0.
        4 -> (data as ArrayList<*>?)?.takeIf { it.size > 0 }?.size ?: 0
        else -> (data as ArrayList<*>?)?.takeIf { it.size > 0 }?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int = when (kind) {
        // Every fifth template card is premium: (position + 1) % 5 is 0 at positions 4, 9, 14 and
        // so on, which get the type held in selectedIndex, while all other positions get 0.
        2 -> if ((position + 1) % 5 == 0) selectedIndex else 0
        // Style rows give type 2 to position 0 and type 1 to the rest; onCreateViewHolder builds
        // the image card only for type 1, so the first row is a text-only card.
        3 -> if (position == 0) 2 else 1
        else -> super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The branches for kinds 1 to 3 look up every required child themselves and throw a
        // NullPointerException naming the first absent view, rather than building a holder from a
        // partial layout.
        when (kind) {
            /* StringHolder */
            0 -> {
                // Kind 0 inflates with the context of the ItemHost in secondary rather than the
                // parent's context.
                return StringHolder(
                    LayoutInflater.from((secondary as ItemHost).context).inflate(R.layout.item_flag, parent, false)
                )
            }

            /* UserImageHolder */
            1 -> {
                // attachToRoot is false because RecyclerView adds the row view to the parent
                // itself.
                val view = LayoutInflater.from(parent.context).inflate(2131558701, parent, false)
                // missingId always holds the id of the lookup about to be checked, and each
                // success moves it to the next id, so when the chain stops it names the first view
                // not found; for example it is 2131362867 when the icon is present but the
                // ConstraintLayout is not.
                var missingId = 2131362781
                val selectedIcon = ViewLookup.findChild(2131362781, view) as ShapeableImageView?
                if (selectedIcon != null) {
                    missingId = 2131362867
                    if ((ViewLookup.findChild(2131362867, view) as ConstraintLayout?) != null) {
                        missingId = 2131363333
                        val progress = ViewLookup.findChild(2131363333, view) as ProgressBar?
                        if (progress != null) {
                            missingId = 2131363573
                            val image = ViewLookup.findChild(2131363573, view) as ShapeableImageView?
                            if (image != null) {
                                // The binding casts the inflated root to ConstraintLayout, so that
                                // layout's root view must be one.
                                val binding = ItemUserImageBinding(view as ConstraintLayout, selectedIcon, progress, image)
                                // The holder receives this adapter, which onBindViewHolder reads
                                // back as h1.adapter for the context, the image list and the
                                // selection.
                                return UserImageHolder(this, binding)
                            }
                        }
                    }
                }
                // getResourceName turns the numeric id into its resource name so the exception
                // message is readable.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            /* TemplateCard holders */
            2 -> {
                // The image id is the default because the only other failure, a missing progress
                // bar, sets missingId itself before the throw.
                var missingId = 2131363573
                when (viewType) {
                    0 -> {
                        val view = LayoutInflater.from(parent.context).inflate(2131558709, parent, false)
                        val progress = ViewLookup.findChild(2131363333, view) as ProgressBar?
                        if (progress != null) {
                            val image = ViewLookup.findChild(2131363573, view) as AppCompatImageView?
                            if (image != null) {
                                val card = view as MaterialCardView
                                return TemplateHolder(ItemTemplateCardBinding(card, progress, image))
                            }
                        } else {
                            // This is reached only when the progress bar is absent; a found
                            // progress bar with a missing image keeps the default image id.
                            missingId = 2131363333
                        }
                        val resourceName = view.resources.getResourceName(missingId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }

                    // This branch matches on the current selectedIndex, the same value
                    // getItemViewType returned for premium positions, and builds the premium
                    // holder from its own layout with the same binding class.
                    selectedIndex -> {
                        val view = LayoutInflater.from(parent.context).inflate(2131558710, parent, false)
                        val progress = ViewLookup.findChild(2131363333, view) as ProgressBar?
                        if (progress != null) {
                            val image = ViewLookup.findChild(2131363573, view) as AppCompatImageView?
                            if (image != null) {
                                val card = view as MaterialCardView
                                return PremiumTemplateHolder(ItemTemplateCardBinding(card, progress, image))
                            }
                        } else {
                            missingId = 2131363333
                        }
                        val resourceName = view.resources.getResourceName(missingId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }

                    else -> throw IllegalArgumentException("Invalid viewType: $viewType")
                }
            }

            /* StyleHolder / StyleTextHolder */
            3 -> {
                // The title id stays when every earlier view was found, since the title is the
                // last lookup; each else branch below records the view that failed first.
                var missingId = 2131363674
                // Type 1 gets the card with an image and a progress bar; any other type, which
                // getItemViewType gives only to position 0, gets the text-only card.
                if (viewType == 1) {
                    val view = LayoutInflater.from(parent.context).inflate(2131558873, parent, false)
                    val progress = ViewLookup.findChild(2131361980, view) as ProgressBar?
                    if (progress != null) {
                        val image = ViewLookup.findChild(2131362771, view) as ShapeableImageView?
                        if (image != null) {
                            val layout = view as ConstraintLayout
                            // The card is looked up only to check that it exists and is not passed
                            // into the binding.
                            if ((ViewLookup.findChild(2131363123, view) as MaterialCardView?) != null) {
                                val background = ViewLookup.findChild(2131363649, view) as ConstraintLayout?
                                if (background != null) {
                                    val title = ViewLookup.findChild(2131363674, view) as MaterialTextView?
                                    if (title != null) {
                                        val binding = ItemStyleBinding(layout, progress, image, background, title)
                                        return StyleHolder(binding)
                                    }
                                } else {
                                    missingId = 2131363649
                                }
                            } else {
                                missingId = 2131363123
                            }
                        } else {
                            missingId = 2131362771
                        }
                    } else {
                        missingId = 2131361980
                    }
                    val resourceName = view.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                } else {
                    // This is the same lookup chain without the progress bar; the image view is
                    // still required here even though ItemStyleTextBinding is built without it.
                    val view = LayoutInflater.from(parent.context).inflate(2131558872, parent, false)
                    if ((ViewLookup.findChild(2131362771, view) as ShapeableImageView?) != null) {
                        val layout = view as ConstraintLayout
                        if ((ViewLookup.findChild(2131363123, view) as MaterialCardView?) != null) {
                            val background = ViewLookup.findChild(2131363649, view) as ConstraintLayout?
                            if (background != null) {
                                val title = ViewLookup.findChild(2131363674, view) as MaterialTextView?
                                if (title != null) {
                                    val binding = ItemStyleTextBinding(layout, background, title, 29)
                                    return StyleTextHolder(binding)
                                }
                            } else {
                                missingId = 2131363649
                            }
                        } else {
                            missingId = 2131363123
                        }
                    } else {
                        missingId = 2131362771
                    }
                    val resourceName = view.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
            }

            /* TextEditHolder */
            4 -> return TextEditHolder(ItemTextEditBinding.inflate(LayoutInflater.from(parent.context), parent))

            /* TextEditGradientHolder */
            else -> return TextEditGradientHolder(ItemTextEditBinding.inflate(LayoutInflater.from(parent.context), parent))
        }
    }

    // Each kind reads its item from the same slot getItemCount counted. Branches with a selection
    // set both the selected and the unselected look explicitly, because a recycled holder keeps
    // whatever state its previous position gave it.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                val h0 = holder as StringHolder
                val items = source as Array<*>
                // Only a position inside the array sets the label; the selection state below is
                // applied either way.
                if (position < items.size) h0.label.setText(items[position] as CharSequence)
                if (position == selectedIndex) {
                    h0.itemView.setSelected(true)
                    h0.selectionMark.setVisibility(View.VISIBLE)
                } else {
                    h0.itemView.setSelected(false)
                    // INVISIBLE rather than GONE keeps the mark's space, so selected and
                    // unselected rows lay out alike.
                    h0.selectionMark.setVisibility(View.INVISIBLE)
                }
                // EditorClickListener is shared with kinds 4 and 5, which pass the adapter and the
                // kind in a different argument order.
                h0.itemView.setOnClickListener(EditorClickListener(position, 0, this))
            }

            1 -> {
                val h1 = holder as UserImageHolder
                // The item comes from data, while Glide below gets the adapter's source as its
                // Context.
                val item = (data as ArrayList<*>)[position] as CreateUserResponse
                val act = h1.adapter
                // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the picture loads at its own size
                // rather than the view's; dontAnimate skips the transition when it appears.
                val b0 = Glide.with(act.source as Context).load(item.image).override(Integer.MIN_VALUE, Integer.MIN_VALUE).dontAnimate()
                val fn1 = ImageLoadOptions.DEFAULT
                // skipMemoryCache(false) leaves Glide's memory cache on, so a row scrolled back
                // into view can reuse the decoded image.
                b0.diskCacheStrategy(fn1).skipMemoryCache(false).listener(UserClickListener(h1, 0)).into(h1.binding.image as ShapeableImageView)
                val overlay = h1.binding.selectedIcon as ShapeableImageView
                // With two or more images the mark shows only on the row whose adapterPosition
                // equals selectedIndex; with a single image it is always visible, so that image
                // always looks chosen.
                if ((act.data as ArrayList<*>).size > 1) {
                    if (act.selectedIndex == h1.adapterPosition) {
                        overlay.setVisibility(View.VISIBLE)
                    } else {
                        overlay.setVisibility(View.GONE)
                    }
                } else {
                    overlay.setVisibility(View.VISIBLE)
                }
                val cardRoot = h1.binding.root as ConstraintLayout
                ViewAnimUtils.addPressEffect(cardRoot, 2, 0.92f)
                // Unlike kinds 0 and 3, the click is wired through setSingleClick on the root view
                // rather than setOnClickListener on itemView.
                ViewAnimUtils.setSingleClick(cardRoot, UserItemClick(act, h1, item, 1))
            }

            2 -> {
                // The template is wrapped in a Ref.ObjectRef, and the same ref is later handed to
                // the click handler, so both refer to one holder object for the item.
                val selectedObj = Ref.ObjectRef<Any?>()
                selectedObj.element = (secondary as List<*>)[position]
                val fn2 = ImageLoadOptions.DEFAULT
                val ctx = source as Context
                when (holder) {
                    is TemplateHolder -> {
                        // Both holder branches load the template image the same way; only the
                        // trailing 0 or 1 given to the image listener and the click handler tells
                        // plain cards from premium ones.
                        val m = (selectedObj.element as AiTemplateModel).image
                        val h2 = holder
                        val b0 = Glide.with(ctx).load(m).override(Integer.MIN_VALUE, Integer.MIN_VALUE).dontAnimate()
                        b0.diskCacheStrategy(fn2).skipMemoryCache(false).listener(TemplateImageClick(holder, 0)).into(h2.binding.image)
                        val card = h2.binding.root
                        ViewAnimUtils.addPressEffect(card, 2, 0.9f)
                        ViewAnimUtils.setSingleClick(card, TemplateCardClick(this, position, selectedObj, 0))
                    }

                    is PremiumTemplateHolder -> {
                        val m = (selectedObj.element as AiTemplateModel).image
                        val h3 = holder
                        val b0 = Glide.with(ctx).load(m).override(Integer.MIN_VALUE, Integer.MIN_VALUE).dontAnimate()
                        b0.diskCacheStrategy(fn2).skipMemoryCache(false).listener(TemplateImageClick(holder, 1)).into(h3.binding.image)
                        val card = h3.binding.root
                        ViewAnimUtils.addPressEffect(card, 2, 0.9f)
                        ViewAnimUtils.setSingleClick(card, TemplateCardClick(this, position, selectedObj, 1))
                    }
                }
            }

            3 -> {
                val style = (source as List<*>)[position] as AiStyleModel
                // isSelected is 1 for the row at selectedIndex and 0 otherwise; both holder types
                // use it only to choose the background drawable.
                val isSelected = if (position == selectedIndex) 1 else 0
                if (holder is StyleHolder) {
                    val h4 = holder
                    val sb = h4.binding
                    (sb.title as MaterialTextView).setText(style.name)
                    val fn3 = ImageLoadOptions.DEFAULT
                    // Unlike kinds 1 and 2, this request takes its context from the row's own root
                    // view.
                    Glide.with((sb.root as ConstraintLayout).getContext())
                        .load(style.image).override(Integer.MIN_VALUE, Integer.MIN_VALUE).dontAnimate()
                        .diskCacheStrategy(fn3).skipMemoryCache(false).listener(UserClickListener(h4, 4)).into(sb.image as ShapeableImageView)
                    val styleBg = sb.selectionBackground as ConstraintLayout
                    styleBg.setBackgroundResource(
                        if (isSelected != 0) R.drawable.gradient_button_style else R.drawable.btn_white_no_text_bg
                    )
                } else if (holder is StyleTextHolder) {
                    val h5 = holder
                    (h5.binding.title as MaterialTextView).setText(style.name)
                    val stBg = h5.binding.selectionBackground as ConstraintLayout
                    stBg.setBackgroundResource(
                        if (isSelected != 0) R.drawable.gradient_button_style else R.drawable.btn_white_no_text_bg
                    )
                }
                // The listener is set for both holder types and receives the adapter, the holder
                // and the style, with 3 as the last argument.
                holder.itemView.setOnClickListener(StyleItemClick(this, holder, style, 3))
            }

            4 -> {
                val h6 = holder as TextEditHolder
                val binding = h6.binding
                // The selected row shows the gradient text and icon and hides the plain pair;
                // other rows do the reverse and also hide the indicator.
                if (selectedIndex == position) {
                    GradientViewUtils.hide(binding.text as TextView)
                    GradientViewUtils.show(binding.textGrad as GradientTextView)
                    GradientViewUtils.hide(binding.icon as ShapeableImageView)
                    GradientViewUtils.show(binding.iconGrad as GradientTintImageView)
                } else {
                    (binding.indicator as View).setVisibility(View.GONE)
                    GradientViewUtils.show(binding.text as TextView)
                    GradientViewUtils.hide(binding.textGrad as GradientTextView)
                    GradientViewUtils.show(binding.icon as ShapeableImageView)
                    GradientViewUtils.hide(binding.iconGrad as GradientTintImageView)
                }
                // Both icon views load the same icon_item through separate loaders and requests,
                // so whichever pair is visible already has its image.
                val g9 = binding.icon as ShapeableImageView
                val items = data as ArrayList<*>
                val iconLoader = ImageLoader(g9.getContext())
                val iconRequest = ImageRequestBuilder(g9.getContext())
                iconRequest.data = (items[position] as TextEditModel).icon_item
                iconRequest.target(g9)
                iconLoader.enqueue(iconRequest.build())
                (binding.text as TextView).setText((items[position] as TextEditModel).show_name)
                val g10 = binding.iconGrad as GradientTintImageView
                val gradLoader = ImageLoader(g10.getContext())
                val gradRequest = ImageRequestBuilder(g10.getContext())
                gradRequest.data = (items[position] as TextEditModel).icon_item
                gradRequest.target(g10)
                gradLoader.enqueue(gradRequest.build())
                (binding.textGrad as GradientTextView).setText((items[position] as TextEditModel).show_name)
                h6.itemView.setOnClickListener(EditorClickListener(position, this, 4))
            }

            else -> {
                // Kind 5 binds exactly like kind 4 except that it casts to TextEditGradientHolder
                // and passes 5 to the click listener.
                val h7 = holder as TextEditGradientHolder
                val binding = h7.binding
                if (selectedIndex == position) {
                    GradientViewUtils.hide(binding.text as TextView)
                    GradientViewUtils.show(binding.textGrad as GradientTextView)
                    GradientViewUtils.hide(binding.icon as ShapeableImageView)
                    GradientViewUtils.show(binding.iconGrad as GradientTintImageView)
                } else {
                    (binding.indicator as View).setVisibility(View.GONE)
                    GradientViewUtils.show(binding.text as TextView)
                    GradientViewUtils.hide(binding.textGrad as GradientTextView)
                    GradientViewUtils.show(binding.icon as ShapeableImageView)
                    GradientViewUtils.hide(binding.iconGrad as GradientTintImageView)
                }
                val v = binding.icon as ShapeableImageView
                val items2 = data as ArrayList<*>
                val iconLoader = ImageLoader(v.getContext())
                val iconRequest = ImageRequestBuilder(v.getContext())
                iconRequest.data = (items2[position] as TextEditModel).icon_item
                iconRequest.target(v)
                iconLoader.enqueue(iconRequest.build())
                (binding.text as TextView).setText((items2[position] as TextEditModel).show_name)
                val vg = binding.iconGrad as GradientTintImageView
                val gradLoader = ImageLoader(vg.getContext())
                val gradRequest = ImageRequestBuilder(vg.getContext())
                gradRequest.data = (items2[position] as TextEditModel).icon_item
                gradRequest.target(vg)
                gradLoader.enqueue(gradRequest.build())
                (binding.textGrad as GradientTextView).setText((items2[position] as TextEditModel).show_name)
                h7.itemView.setOnClickListener(EditorClickListener(position, this, 5))
            }
        }
    }

    // ai: kind 2's card listener, as the card click reads it, and the selection under the name
    // the try-art screen reads.
    val listener: Any? get() = data
    // Setting this only writes selectedIndex and triggers no notify call, so rows show the new
    // value only once they are rebound. For kind 2 it also changes the view type premium cards
    // receive.
    var selectedPosition: Int
        get() = selectedIndex
        set(value) {
            selectedIndex = value
        }
}
