/*
 * Backs four RecyclerView lists from one class: a shape or action picker (mode 0), a language list
 * (mode 1) and two gradient swatch lists (modes 2 and 3). Each constructor puts its inputs into
 * the shared untyped fields data, extra, payload and owner, and what each field holds depends on
 * mode. getItemCount, onCreateViewHolder and onBindViewHolder all branch on mode and cast these
 * fields back to the types that constructor stored. The gradient lists write the index of the
 * bound selected swatch into companion fields that every instance shares.
 */
package app.logo.adapter

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.Models.LanguageModel
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.LinearGradientShaderClass
import app.adapters.LanguageViewHolder
import app.binding.StyleBinding
import app.checker.PermissionChecker
import app.click.ClickDispatcher
import compat.DrawableLoader
import app.drawable.GradientDrawableFactory
import app.gradient.GradientItemViewHolder
import app.gradient.GradientViewHolder
import app.image.save.ShimmerAnimatorListener
import app.language.LanguageClickCallback
import app.listener.ColorSource
import app.listener.GradientListener
import ui.ViewUtils
import app.binding.ViewBinder

class MultiTypeAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the activity in mode 1, the shape titles in mode 0, and the gradient shader list in
     * modes 2 and 3.
     */
    val data: Any?
    var extra: Any?
    val payload: Any
    // selects which of the four list layouts this adapter serves
    val mode: Int
    /**
     * Holds the PickerHost in mode 0, the language click callback in mode 1, and the context in
     * the gradient modes.
     */
    val owner: Any?

    constructor(mContext: Activity, selectedLanguage: String?, languageList: ArrayList<LanguageModel>, listener: LanguageClickCallback?) : super() {
        this.mode = 1
        this.data = mContext
        this.extra = selectedLanguage
        this.payload = languageList
        this.owner = listener
    }

    /**
     * Both gradient constructors read their swatches from the GradientShaders singleton, so each
     * swatch's isSelected flag comes from that shared list. The oval in payload later sets each
     * swatch's shape and size.
     */
    constructor(context: Context, gradientList: GradientListener?) : super() {
        this.mode = 2
        this.data = GradientShaders.getInstance().getShaderList()
        this.payload = OvalShape()
        this.owner = context
        this.extra = gradientList
    }

    constructor(context: Context, solidColorListener: ColorSource?) : super() {
        this.mode = 3
        this.data = GradientShaders.getInstance().getShaderList()
        this.payload = OvalShape()
        this.owner = context
        this.extra = solidColorListener
    }

    /**
     * extra starts as an all-null array the same length as the titles, so every subtitle starts
     * out absent and binding hides it.
     */
    constructor(listener: PickerHost?, shapeList: Array<String?>, drawableList: Array<Drawable?>) : super() {
        this.mode = 0
        this.owner = listener
        this.data = shapeList
        this.extra = arrayOfNulls<String?>(shapeList.size)
        this.payload = drawableList
    }

    /**
     * Rows 0 and 1 are gated by permission checks on the host's activityCallbacks, and every other
     * row is visible. When the callbacks are null, every row is hidden. For example, row 1 shows
     * only when both checks 30 and 29 pass.
     */
    fun isItemVisible(position: Int): Boolean {
        val pickerListener = this.owner as PickerHost
        if (pickerListener.activityCallbacks == null) {
            return false
        }
        if (position == 0) {
            return (pickerListener.activityCallbacks as PermissionChecker).isAllowed(13)
        }
        if (position != 1) {
            return true
        }
        return (pickerListener.activityCallbacks as PermissionChecker).isAllowed(30) && (pickerListener.activityCallbacks as PermissionChecker).isAllowed(29)
    }

    /**
     * Mode 1 counts the language list kept in payload. Every other mode counts data.
     */
    override fun getItemCount(): Int {
        return when (mode) {
            0 -> (data as Array<*>).size
            1 -> (payload as ArrayList<*>).size
            2 -> (data as ArrayList<*>).size
            else -> (data as ArrayList<*>).size
        }
    }

    /**
     * Mode 0 uses the position itself as a stable id. The other modes fall back to the default,
     * which gives no stable id.
     */
    override fun getItemId(position: Int): Long {
        if (this.mode != 0) {
            return super.getItemId(position)
        }
        return position.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val actionHolder = holder as ActionTask
                val constraintLayout = actionHolder.itemView

                // A row that fails the check is shrunk to 0x0 instead of being removed, so
                // positions still line up with the title, subtitle and drawable arrays. Visible
                // rows get match-parent width and wrap-content height.
                if (isItemVisible(position)) {
                    constraintLayout.setLayoutParams(RecyclerView.LayoutParams(-1, -2))
                } else {
                    constraintLayout.setLayoutParams(RecyclerView.LayoutParams(0, 0))
                }
                val textView = actionHolder.mainText
                textView.setText((data as Array<String?>)[position])
                val strArr = extra as Array<String?>
                val subtitle = strArr[position]
                val textViewFirst = actionHolder.subText
                if (subtitle == null) {
                    textViewFirst.setVisibility(View.GONE)
                } else {
                    textViewFirst.setText(subtitle)
                }
                val drawableArr = payload as Array<Drawable?>
                val drawable = drawableArr[position]
                val imageView = actionHolder.icon
                if (drawable == null) {
                    imageView.setVisibility(View.GONE)
                } else {
                    // Visibility is set back to VISIBLE because a recycled holder may have been
                    // hidden by an earlier row with no drawable.
                    imageView.setVisibility(View.VISIBLE)
                    imageView.setImageDrawable(drawable)
                }
            }

            1 -> {
                val languageViewHolder = holder as LanguageViewHolder
                val obj = (payload as ArrayList<*>)[position]

                val model = obj as LanguageModel
                val binder: StyleBinding = languageViewHolder.binding

                (binder.label as TextView).setText(model.langName)
                (binder.icon as ShapeableImageView).setImageResource(model.flag)
                // The selected background is chosen only when the row's langCode equals the
                // selected code held in extra.
                val flagRes = if (model.langCode == extra as String?) R.drawable.some_layout else R.drawable.unselected
                val layerList = DrawableLoader.getDrawable(data as Activity, flagRes)
                (binder.container as ConstraintLayout).setBackground(layerList)

                val materialCardView: View = binder.card as MaterialCardView
                val selected = extra as String?
                if (model.langCode == "en" && (selected == null || selected.length == 0)) {
                    // shimmer the English entry while no language has been chosen yet
                    val colorLines = Color.parseColor("#509A9A9A")
                    // Any shimmer already running on the card is stopped first, because recycled
                    // cards may still carry an animator from an earlier row.
                    ViewUtils.stopShimmer(materialCardView)
                    // The animator sweeps from -0.3 to 1.3 over 1500 ms and repeats without end.
                    // It is stored as a tag on the card so the running animator can be reached
                    // later.
                    val animator = ValueAnimator.ofFloat(-0.3f, 1.3f)
                    animator.setDuration(1500L)
                    animator.setRepeatCount(-1)
                    animator.setInterpolator(LinearInterpolator())
                    animator.addUpdateListener(ShimmerAnimatorListener(materialCardView, colorLines, 0.3f))
                    materialCardView.setTag(2131363453, animator)
                    animator.start()
                } else {
                    ViewUtils.stopShimmer(materialCardView)
                }
                (binder.root as MaterialCardView).setOnClickListener(ClickDispatcher(9, this, model))
            }

            2 -> {
                val imageHolder = holder as GradientViewHolder
                val list = data as ArrayList<*>
                val item = GradientDrawableFactory(list[position] as ShapeDrawable.ShaderFactory)
                val shader = payload as OvalShape?
                if (shader != null) {
                    (item.shapeDrawable as ShapeDrawable).setShape(shader)
                }
                val strokeView = imageHolder.previewView
                // The preview is sized to 50 dp on each side using the system density. For
                // example, at a density of 2.0 the view becomes 100 by 100 px.
                if (shader is OvalShape) {
                    val douWidth = 50.0f
                    strokeView.setLayoutParams(RelativeLayout.LayoutParams((Resources.getSystem().displayMetrics.density * douWidth).toInt(), (douWidth * Resources.getSystem().displayMetrics.density).toInt()))
                }
                strokeView.setBackground(item)
                // The position is stored as a string tag on the preview view.
                strokeView.setTag("" + position)
                val isSelected = (list[position] as LinearGradientShaderClass).isSelected
                val strokeView2 = imageHolder.selectionView
                if (isSelected) {
                    // Records the selection in a companion field, so the value is shared across
                    // every adapter instance and keeps the last bound selected position.
                    MultiTypeAdapter2.Companion.selectedPosition = position
                    strokeView2.setBackgroundResource(R.drawable.item_background)
                } else {
                    // Clears the selection frame to transparent, so a recycled holder does not
                    // keep a previous row's highlight.
                    strokeView2.setBackgroundColor(0)
                }
            }

            else -> {
                val imageHolder = holder as GradientItemViewHolder
                val list = data as ArrayList<*>
                val item = GradientDrawableFactory(list[position] as ShapeDrawable.ShaderFactory)
                val shader = payload as OvalShape?
                if (shader != null) {
                    (item.shapeDrawable as ShapeDrawable).setShape(shader)
                }
                val colorView = imageHolder.previewView
                if (shader is OvalShape) {
                    val height = 50.0f
                    colorView.setLayoutParams(RelativeLayout.LayoutParams((Resources.getSystem().displayMetrics.density * height).toInt(), (height * Resources.getSystem().displayMetrics.density).toInt()))
                }
                colorView.setBackground(item)
                colorView.setTag("" + position)
                val isSelected = (list[position] as LinearGradientShaderClass).isSelected
                val colorView2 = imageHolder.selectionView
                if (isSelected) {
                    // The solid-colour list records into selectedColorPosition, which
                    // lastSelectedPosition also reads and writes.
                    MultiTypeAdapter2.Companion.selectedColorPosition = position
                    colorView2.setBackgroundResource(R.drawable.item_background)
                } else {
                    colorView2.setBackgroundColor(0)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (mode) {
            0 -> {
                val context = (this.owner as PickerHost).context
                val view = LayoutInflater.from(context).inflate(R.layout.shape, parent, false)
                return ActionTask(this.owner as PickerHost, view)
            }

            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
                // missingId follows each lookup in turn, so if a view is not found the exception
                // names the first ID that was missing.
                var missingId = R.id.imgFlag
                val imgFlag = ViewBinder.findView(R.id.imgFlag, view) as ShapeableImageView?
                if (imgFlag != null) {
                    missingId = R.id.some_layout
                    val constraintLayout = ViewBinder.findView(R.id.some_layout, view) as ConstraintLayout?
                    if (constraintLayout != null) {
                        // The root card serves as both the binding's root and its card, which is
                        // why the shimmer and the click listener end up on the same view.
                        val materialCardView = view as MaterialCardView
                        missingId = R.id.some_linear
                        val someLinear = ViewBinder.findView(R.id.some_linear, view) as TextView?
                        if (someLinear != null) {
                            return LanguageViewHolder(StyleBinding(materialCardView, imgFlag, constraintLayout, materialCardView, someLinear))
                        }
                    }
                }

                // Reached only when one of the three lookups returns null. Every successful path
                // returns earlier.
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
            }

            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_auto_suggesion_image, parent, false)
                return GradientViewHolder(this, view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_auto_suggesion_image, parent, false)
                // Modes 2 and 3 inflate the same item layout and differ only in the holder class
                // they create.
                return GradientItemViewHolder(this, view)
            }
        }
    }

    /**
     * Holds selection indexes shared by all adapter instances, where -1 stands for no selection.
     */
    companion object {
        @JvmField
        var lastSelectedIndex: Int = -1

        @JvmField
        var selectedColorPosition: Int = -1

        @JvmField
        var lastCheckedPosition: Int = -1

        @JvmField
        var selectedPosition: Int = -1

        /** The colour list's selection, under the name the text tools clear it by. */
        var lastSelectedPosition: Int
            get() = selectedColorPosition
            set(value) { selectedColorPosition = value }
    }
}
