package app.style

import androidx.recyclerview.widget.RecyclerView
import containers.ComponentContainer
import templates.TemplateItemBinding

/** A style of AI logo step three (StyleAdapter view type 0). */
class TemplateViewHolder(@JvmField val parentAdapter: StyleAdapter, @JvmField val binding: TemplateItemBinding) :
    RecyclerView.ViewHolder(binding.root)

/** A style of the AI creation tab's strip (StyleAdapter view type 1). */
class AltTemplateViewHolder(@JvmField val parentAdapter: StyleAdapter, @JvmField val binding: ComponentContainer) :
    RecyclerView.ViewHolder(binding.root)

/** A preview row with a progress bar, loaded like step three's styles. */
typealias PreviewHolder = TemplateViewHolder
