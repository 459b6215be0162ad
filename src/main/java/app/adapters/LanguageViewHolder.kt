package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding.StyleBinding

/** A language row of MultiTypeAdapter2's language list. */
class LanguageViewHolder(@JvmField val binding: StyleBinding) : RecyclerView.ViewHolder(binding.root)
