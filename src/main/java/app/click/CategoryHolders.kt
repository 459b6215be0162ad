package app.click

import androidx.recyclerview.widget.RecyclerView
import dialogs.DialogBinding
import panels.EditorPanelHolder

/** A template thumbnail of a category grid (view type 0). */
class ThumbnailViewHolder(val binding: DialogBinding) : RecyclerView.ViewHolder(binding.root)

/** The thumbnail holder as the click dispatcher names it. */
typealias CategoryViewHolder = ThumbnailViewHolder

/** A template thumbnail inside a home category row (view type 1). */
class CardViewHolder(val binding: DialogBinding) : RecyclerView.ViewHolder(binding.root)

/** A home category row (any other view type). */
class MainCategoryViewHolder(val binding: EditorPanelHolder) : RecyclerView.ViewHolder(binding.root)
