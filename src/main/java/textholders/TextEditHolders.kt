package textholders

import androidx.recyclerview.widget.RecyclerView
import editbinding.ItemTextEditBinding

/** A text tool (MultiTypeAdapter kind 4). */
class TextEditHolder(@JvmField val binding: ItemTextEditBinding) : RecyclerView.ViewHolder(binding.root)

/** A text style tool (MultiTypeAdapter kind 5). */
class TextEditGradientHolder(@JvmField val binding: ItemTextEditBinding) : RecyclerView.ViewHolder(binding.root)
