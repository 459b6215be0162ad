package styleholders

import androidx.recyclerview.widget.RecyclerView
import stylebinding.ItemStyleBinding
import styletextbinding.ItemStyleTextBinding

/** An art style with its image (MultiTypeAdapter kind 3). */
class StyleHolder(@JvmField val binding: ItemStyleBinding) : RecyclerView.ViewHolder(binding.root)

/** The "no style" cell (MultiTypeAdapter kind 3, row 0). */
class StyleTextHolder(@JvmField val binding: ItemStyleTextBinding) : RecyclerView.ViewHolder(binding.root)
