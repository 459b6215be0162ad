package app.editor.layers

import androidx.recyclerview.widget.RecyclerView
import app.databinding.LayerItemBinding

/** Holder of one row of the layers list. */
class LayerViewHolder(val binding: LayerItemBinding) : RecyclerView.ViewHolder(binding.root)
