/*
 * Binds a list of AiStyleModel entries into one of two row layouts, chosen once per adapter by the
 * constructor that is called. onCreateViewHolder inflates the layout, looks up each required child
 * view and wraps them in a binding object, throwing if any is absent. onBindViewHolder shows
 * either the static "no style" image or a style picture loaded by Glide. It marks the row that
 * matches selectedPosition and attaches a click action built from this adapter, the holder and the
 * item. Holders keep a reference back to this adapter, and binding reads the selection state
 * through it.
 */
package app.style

import ui.callbacks.AiCreationCallback
import com.bumptech.glide.Glide

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import app.binding.ViewBinder

import callbacks.Callback1

import clicks.ItemClickAction

import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.AiStyleModel

import containers.ComponentContainer

import loading.CacheMode

import app.generate.listeners.LogoStepThreeCallback

import tasks.ViewRunnable

import templates.TemplateItemBinding

import app.image.save.ShareUtils
import utils.ViewEffects

/**
 * viewType stays fixed for the adapter's lifetime and decides both the inflated layout and the
 * holder class; the view type RecyclerView passes to onCreateViewHolder is ignored.
 */
class StyleAdapter private constructor(val viewType: Int, val context: Context, val onItemClick: Callback1?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not refresh any rows by itself; getItemCount and binding read it
     * directly, so the adapter has to be notified after an assignment.
     */
    var items: List<AiStyleModel> = emptyList()
    /**
     * Index of the highlighted row, starting at 0, the "no style" entry; a new value shows only in
     * rows bound after the change.
     */
    var selectedPosition = 0

    /**
     * Selects layout 0, which has a selected-mark image and a card that receives the clicks.
     */
    constructor(activity: Context, onItemClick: LogoStepThreeCallback?) : this(0, activity, onItemClick)

    /**
     * Selects layout 1, where selection is shown by swapping the frame's background drawable.
     */
    constructor(activity: FragmentActivity, onItemClick: AiCreationCallback?) : this(1, activity, onItemClick)

    override fun getItemCount(): Int = items.size

    /**
     * The item, the "no style" check and the selection check all use the bind position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val templateHolder = holder as TemplateViewHolder
                // The item is read for every position including 0, so the list needs an entry for
                // the "no style" slot too; its name is still shown.
                val item = items[position]
                val binding = templateHolder.binding
                // The first entry is the "no style" option and shows a static image.
                if (position == 0) {
                    (binding.noneImage as ShapeableImageView).visibility = View.VISIBLE
                    (binding.styleImage as ShapeableImageView).visibility = View.GONE
                    // The static image needs no load, so the spinner is hidden here and not by a
                    // load listener.
                    ShareUtils.hide(binding.progressBar as ProgressBar)
                } else {
                    (binding.noneImage as ShapeableImageView).visibility = View.GONE
                    val image = binding.styleImage as ShapeableImageView
                    image.visibility = View.VISIBLE
                    // Int.MIN_VALUE for both sizes is Glide's original-size value, so the picture
                    // is not scaled to the view. Listener kind 1 hides this holder's progress bar
                    // on either callback.
                    Glide.with((binding.root as ConstraintLayout).context).load(item.image)
                        .override(Int.MIN_VALUE, Int.MIN_VALUE).dontAnimate().diskCacheStrategy(CacheMode.preset)
                        .skipMemoryCache(false).listener(ProgressHideListener(templateHolder, 1)).into(image)
                }
                (binding.styleName as TextView).text = item.name
                val name = binding.styleName as TextView
                name.isSelected = true
                // parentAdapter is the adapter handed to the holder in onCreateViewHolder, which
                // is this one, so the row is compared with this adapter's selectedPosition.
                val adapter = templateHolder.parentAdapter
                val selectedMark: View = binding.selectedMark as ShapeableImageView
                if (adapter.selectedPosition == position) {
                    // Both branches clear the paint shader, so a recycled row does not keep one
                    // set during an earlier bind.
                    name.paint.shader = null
                    name.post(ViewRunnable(name, 14))
                    selectedMark.visibility = View.VISIBLE
                } else {
                    selectedMark.visibility = View.GONE
                    name.paint.shader = null
                    // Unselected rows get a fixed color resource, while the selected branch sets
                    // no color here.
                    name.setTextColor(adapter.context.resources.getColor(2131100893))
                }
                ViewEffects.addPressEffect(binding.root as ConstraintLayout, 2, 0.9f)
                // Clicks go to the card, not the root, and carry action kind 2; layout 1 uses the
                // root and kind 3.
                ViewEffects.onSafeClick(binding.mcvStyle as MaterialCardView, ItemClickAction(adapter, templateHolder, item, 2))
                return
            }
            else -> {
                val altHolder = holder as AltTemplateViewHolder
                val item = items[position]
                val binding = altHolder.binding
                // The first entry is the "no style" option and shows a static image.
                if (position == 0) {
                    (binding.noneImage as ShapeableImageView).visibility = View.VISIBLE
                    (binding.styleImage as ShapeableImageView).visibility = View.GONE
                    ShareUtils.hide(binding.progressBar as ProgressBar)
                } else {
                    (binding.noneImage as ShapeableImageView).visibility = View.GONE
                    val image = binding.styleImage as ShapeableImageView
                    image.visibility = View.VISIBLE
                    // The load is the same original-size load as in layout 0, but listener kind 2
                    // makes the cast in ProgressHideListener target AltTemplateViewHolder.
                    Glide.with((binding.root as ConstraintLayout).context).load(item.image)
                        .override(Int.MIN_VALUE, Int.MIN_VALUE).dontAnimate().diskCacheStrategy(CacheMode.preset)
                        .skipMemoryCache(false).listener(ProgressHideListener(altHolder, 2)).into(image)
                }
                (binding.styleName as TextView).text = item.name
                val name = binding.styleName as TextView
                name.isSelected = true
                val adapter = altHolder.parentAdapter
                val frame: View = binding.frame as RelativeLayout
                if (adapter.selectedPosition == position) {
                    // Here selection swaps the frame background between two drawables instead of
                    // toggling a mark, and highlightText styles the name.
                    frame.background = adapter.context.getDrawable(2131231953)
                    name.paint.shader = null
                    ShareUtils.highlightText(adapter.context, name)
                } else {
                    frame.background = adapter.context.getDrawable(2131232133)
                    name.paint.shader = null
                    name.setTextColor(adapter.context.resources.getColor(2131100893))
                }
                val root = binding.root as ConstraintLayout
                ViewEffects.addPressEffect(root, 2, 0.9f)
                ViewEffects.onSafeClick(root, ItemClickAction(adapter, altHolder, item, 3))
                return
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                // attachToRoot is false because RecyclerView attaches the row itself; the parent
                // is still passed so the layout params are resolved against it.
                val view = LayoutInflater.from(viewGroup.context).inflate(2131558717, viewGroup, false)
                // missingId is set to each id just before that id is looked up. When a lookup
                // returns null, the nested checks stop with missingId naming that view. For
                // example, a null card leaves 2131363120 here.
                var missingId = 2131362781
                val selectedMark = ViewBinder.findChild(2131362781, view) as ShapeableImageView?
                if (selectedMark != null) {
                    missingId = 2131362867
                    // This RelativeLayout has to exist, but it is not stored in
                    // TemplateItemBinding.
                    if ((ViewBinder.findChild(2131362867, view) as RelativeLayout?) != null) {
                        missingId = 2131363120
                        val card = ViewBinder.findChild(2131363120, view) as MaterialCardView?
                        if (card != null) {
                            missingId = 2131363195
                            val styleName = ViewBinder.findChild(2131363195, view) as TextView?
                            if (styleName != null) {
                                missingId = 2131363333
                                val progressBar = ViewBinder.findChild(2131363333, view) as ProgressBar?
                                if (progressBar != null) {
                                    missingId = 2131363573
                                    val styleImage = ViewBinder.findChild(2131363573, view) as ShapeableImageView?
                                    if (styleImage != null) {
                                        missingId = 2131363575
                                        val noneImage = ViewBinder.findChild(2131363575, view) as ShapeableImageView?
                                        if (noneImage != null) {
                                            // The inflated root must be a ConstraintLayout, or
                                            // this cast throws.
                                            val binding = TemplateItemBinding(view as ConstraintLayout, selectedMark, card,
                                                styleName, progressBar, styleImage, noneImage)
                                            return TemplateViewHolder(this, binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                // This is reached only when a lookup fails, and the message gives the resource
                // name of the first missing view.
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                // Layout 1 needs no selected mark or card, and the frame at 2131362867 is both
                // required and kept in the binding.
                val view = LayoutInflater.from(viewGroup.context).inflate(2131558890, viewGroup, false)
                var missingId = 2131362867
                val frame = ViewBinder.findChild(2131362867, view) as RelativeLayout?
                if (frame != null) {
                    missingId = 2131363195
                    val styleName = ViewBinder.findChild(2131363195, view) as TextView?
                    if (styleName != null) {
                        missingId = 2131363333
                        val progressBar = ViewBinder.findChild(2131363333, view) as ProgressBar?
                        if (progressBar != null) {
                            missingId = 2131363573
                            val styleImage = ViewBinder.findChild(2131363573, view) as ShapeableImageView?
                            if (styleImage != null) {
                                missingId = 2131363575
                                val noneImage = ViewBinder.findChild(2131363575, view) as ShapeableImageView?
                                if (noneImage != null) {
                                    val binding = ComponentContainer(view as ConstraintLayout, frame, styleName, progressBar,
                                        styleImage, noneImage)
                                    return AltTemplateViewHolder(this, binding)
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
