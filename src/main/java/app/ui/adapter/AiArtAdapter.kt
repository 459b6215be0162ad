/*
 * Feeds a RecyclerView with either template cards or style cards, choosing layout, binding and
 * click handling from the mode set by whichever constructor ran. Each constructor stores its
 * callback as source and picks a diff setup; only the style constructor passes 1 to
 * AiModelDiffCallback. onCreateViewHolder builds a holder class per mode, and onBindViewHolder
 * casts the holder and the list item back to that same mode's types, loads the image with Glide
 * and attaches a ClickDispatcher that is given the adapter and the item. Items arrive through
 * submitList, which setItems wraps.
 */
package app.ui.adapter

import app.ai.artresult.AiStyleCallback
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.ai.artresult.TryAiArtCallback
import app.ai.templates.AiTemplateCallback
import app.binding.ViewBinder
import app.callbacks.PressAnimator
import app.click.ClickDispatcher
import app.components.RevealstyleItemBinding
import app.databinding.ViewCastItemBinding
import app.style.ProgressHideListener
import app.image.save.hide
import app.image.save.show2 as show
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.AiStyleModel
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.AiTemplateModel
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar

/**
 * Items are typed as Any and getItemViewType is not overridden, so every row in one adapter uses
 * the same layout, and the list must hold only the model type the mode expects.
 */
class AiArtAdapter : ListAdapter<Any, ViewHolder> {


    /**
     * One function field serves all three callback types because each constructor assigns its
     * callback here; onItemClick returns this same function.
     */
    val source: (Any) -> Unit
    var mode = 0 // 0 => for AiTemplateModel, 1 => for AiTemplateModel, 2 => for AiStyleModel

    constructor(source: AiTemplateCallback) : super(
        AsyncDifferConfig.Builder(AiModelDiffCallback(0))
            .build()
    ) {
        mode = 0
        this.source = source
    }

    /**
     * Uses the same layout and diff argument as the template constructor but a different holder
     * class, listener code and click code.
     */
    constructor(source: TryAiArtCallback) : super(
        AsyncDifferConfig.Builder(AiModelDiffCallback(0))
            .build()
    ) {
        mode = 1
        this.source = source
    }

    /**
     * Only this constructor passes 1 to AiModelDiffCallback, and its rows are built from the
     * revealstyle_item layout.
     */
    constructor(source: AiStyleCallback) : super(
        AsyncDifferConfig.Builder(AiModelDiffCallback(1))
            .build()
    ) {
        mode = 2
        this.source = source
    }

    /**
     * viewType is ignored and the holder class depends only on mode, so mode must not change once
     * holders exist or the casts in onBindViewHolder throw ClassCastException.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        return when (mode) {
            0 -> {
                val binding = ViewCastItemBinding.inflate(inflater, parent, false)

                TemplateViewHolder(
                    this, binding
                )
            }

            1 -> {

                val binding = ViewCastItemBinding.inflate(inflater, parent, false)

                AltTemplateViewHolder(
                    this, binding
                )
            }

            else -> {

                // The style row is inflated directly and its binding is assembled from five child
                // views; each one must exist and have the class it is cast to.
                val view = inflater.inflate(R.layout.revealstyle_item, parent, false)

                // Each required child is looked up in turn; the id of the first missing one is reported
                var missingId = 2131361980
                val artProgress = ViewBinder.findView(2131361980, view) as ProgressBar?
                if (artProgress != null) {
                    missingId = 2131362769
                    val ivAiArt = ViewBinder.findView(2131362769, view) as ShapeableImageView?
                    if (ivAiArt != null) {
                        missingId = 2131362780
                        val ivNoArt = ViewBinder.findView(2131362780, view) as ShapeableImageView?
                        if (ivNoArt != null) {
                            missingId = 2131363087
                            val mcvAiArt = ViewBinder.findView(2131363087, view) as MaterialCardView?
                            if (mcvAiArt != null) {
                                missingId = 2131363717
                                val tvStyleName = ViewBinder.findView(2131363717, view) as MaterialTextView?
                                if (tvStyleName != null) {
                                    // Reached only when all five lookups returned non-null; the
                                    // root is cast to ConstraintLayout, so the layout's root must
                                    // be one.
                                    val binding = RevealstyleItemBinding(
                                        view as ConstraintLayout, artProgress, ivAiArt, ivNoArt, mcvAiArt, tvStyleName
                                    )
                                    return StyleViewHolder(
                                        this, binding
                                    )
                                }
                            }
                        }
                    }
                }
                // Reached after the first null lookup; missingId was set just before that lookup,
                // so if the card view is absent, the message names the card's id rather than an
                // earlier one.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }

    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onBindViewHolder(
        holder: ViewHolder, position: Int
    ) {

        when (mode) {

            0 -> {
                holder as TemplateViewHolder
                // position indexes currentList, the list the differ last committed, so it matches
                // the rows RecyclerView currently knows about.
                val model = currentList[position] as AiTemplateModel
                val binding = holder.binding
                // Int.MIN_VALUE is Glide's original-size value, so the image is not downscaled to
                // fit the view; disk caching is off while the memory cache stays on, and the
                // listener is given the holder so it can act when the load ends.
                Glide.with(binding.root.context)
                    .load(model.image)
                    .override(Int.MIN_VALUE, Int.MIN_VALUE)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false)
                    .listener(ProgressHideListener(holder, 5))
                    .into(binding.ivTemplate)
                val card = binding.mcvTemplate
                // The dispatcher receives the adapter and this row's model, and the press
                // animation is attached to the same card.
                card.setOnClickListener(ClickDispatcher(12, holder.adapter, model))
                PressAnimator(card, 0.95f, 150L)
            }

            1 -> {
                holder as AltTemplateViewHolder
                val model = currentList[position] as AiTemplateModel
                val binding = holder.binding
                Glide.with(binding.root.context)
                    .load(model.image)
                    .override(Int.MIN_VALUE, Int.MIN_VALUE)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false)
                    .listener(ProgressHideListener(holder, 6))
                    .into(binding.ivTemplate)
                val card = binding.mcvTemplate
                card.setOnClickListener(ClickDispatcher(13, holder.adapter, model))
                PressAnimator(card, 0.95f, 150L)
            }

            else -> {
                holder as StyleViewHolder
                val model = currentList[position] as AiStyleModel
                val binding = holder.binding
                // The match ignores case, so "no style" also takes this branch; it loads no image
                // and shows the placeholder view instead.
                if (model.name.equals("No Style", ignoreCase = true)) {
                    binding.ivNoArt.show()
                    binding.ivAiArt.hide()
                    binding.artProgress.hide()
                    binding.tvStyleName.text = "None"
                } else {
                    // Every visibility is set in both branches because holders are recycled and
                    // may still carry the other branch's state.
                    binding.ivNoArt.hide()
                    binding.ivAiArt.show()
                    binding.artProgress.show()
                    binding.tvStyleName.text = model.name
                    Glide.with(binding.root.context)
                        .load(model.image)
                        .override(Int.MIN_VALUE, Int.MIN_VALUE)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(false)
                        .listener(ProgressHideListener(holder, 7))
                        .into(binding.ivAiArt)
                }
                // Set outside the if, so the no-style row can also be tapped and reports its model
                // like any other style.
                binding.mcvAiArt.setOnClickListener(ClickDispatcher(14, holder.adapter, model))
                PressAnimator(binding.mcvAiArt, 0.95f, 150L)
            }

        }

    }


    // ai: the names the click dispatcher and the screens use.
    /** Told the tapped template or style. */
    val onItemClick: (Any) -> Unit get() = source

    /** Shows [items] (templates or styles, as the mode takes). */
    @Suppress("UNCHECKED_CAST")
    fun setItems(items: List<*>) = submitList(items as List<Any>)
}
