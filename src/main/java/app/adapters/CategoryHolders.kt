package app.adapters

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageLoadingCardBinding
import cardbinding.CategoryCardBinding
import databinding.ArgumentsHolder

/** A background card of the grid (view type 0). */
class CategoryViewHolder(val binding: CategoryCardBinding) : RecyclerView.ViewHolder(binding.root)

/** A frame card of the grid (view type 1). */
class CategoryImageViewHolder(val binding: CategoryCardBinding) : RecyclerView.ViewHolder(binding.root)

/** A template card of a category's grid (view type 2). */
class SubcategoryViewHolder(val binding: ImageLoadingCardBinding) : RecyclerView.ViewHolder(binding.rootView)

/** The lock badge of a template card. */
val ImageLoadingCardBinding.indicator: ImageView get() = countryImageRef

/** The thumbnail of a template card. */
val ImageLoadingCardBinding.mainImg: ImageView get() = countryImageRef0

/** A category chip of the explore search results. */
class CategoryViewHolder3(val binding: CategoryCardBinding) : RecyclerView.ViewHolder(binding.root)

/** A tab of the home category tabs. */
class CategoryTabViewHolder(val binding: ArgumentsHolder) : RecyclerView.ViewHolder(binding.root)

/** A tab of the category tabs of the logos page. */
class MainCategoryViewHolder(val binding: ArgumentsHolder) : RecyclerView.ViewHolder(binding.root)

typealias CategoryViewHolder2 = MainCategoryViewHolder

/** The backgrounds grid (CategoryGridAdapter with its background view types). */
typealias BackgroundAdapter = CategoryGridAdapter
