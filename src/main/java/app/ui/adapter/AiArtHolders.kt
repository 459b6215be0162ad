package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.components.RevealstyleItemBinding
import app.databinding.ViewCastItemBinding
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.AiStyleModel
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.AiTemplateModel

/** A template card of AiArtAdapter's mode 0 (catalog templates). */
class TemplateViewHolder(@JvmField val adapter: AiArtAdapter, @JvmField val binding: ViewCastItemBinding) :
    RecyclerView.ViewHolder(binding.root)

/** A template card of AiArtAdapter's mode 1 (the try-art screen's inspirations). */
class AltTemplateViewHolder(@JvmField val adapter: AiArtAdapter, @JvmField val binding: ViewCastItemBinding) :
    RecyclerView.ViewHolder(binding.root)

/** A style of AiArtAdapter's mode 2 (the style picker). */
class StyleViewHolder(@JvmField val adapter: AiArtAdapter, @JvmField val binding: RevealstyleItemBinding) :
    RecyclerView.ViewHolder(binding.root)

/** Items are the same template ([kind] 0) or style (1) when their ids match. */
class AiModelDiffCallback(val kind: Int) : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        0 -> (oldItem as AiTemplateModel).id == (newItem as AiTemplateModel).id
        else -> (oldItem as AiStyleModel).id == (newItem as AiStyleModel).id
    }

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
