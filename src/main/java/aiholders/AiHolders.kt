package aiholders

import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.logo.adapter.MultiTypeAdapter
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import styleholders.StyleHolder
import templatebinding.ItemTemplateCardBinding
import userimagebinding.ItemUserImageBinding

/** A result thumbnail of MultiTypeAdapter kind 1. */
class UserImageHolder(@JvmField val adapter: MultiTypeAdapter, @JvmField val binding: ItemUserImageBinding) :
    RecyclerView.ViewHolder(binding.root)

/** A catalog template card of MultiTypeAdapter kind 2. */
class TemplateHolder(@JvmField val binding: ItemTemplateCardBinding) : RecyclerView.ViewHolder(binding.root)

/** A premium catalog template card (every fifth) of MultiTypeAdapter kind 2. */
class PremiumTemplateHolder(@JvmField val binding: ItemTemplateCardBinding) : RecyclerView.ViewHolder(binding.root)

/** Glide listener of a holder's image that hides its progress bar once the load ends, either way. */
abstract class ProgressEndListener : RequestListener<Drawable> {
    abstract fun progressBar(): View

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        progressBar().visibility = View.GONE
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        progressBar().visibility = View.GONE
        return false
    }
}

/** The image listener of a result thumbnail ([kind] 0) or of an art style ([kind] 4). */
class UserClickListener(val holder: RecyclerView.ViewHolder, val kind: Int) : ProgressEndListener() {
    override fun progressBar(): View = when (kind) {
        0 -> (holder as UserImageHolder).binding.progress
        else -> (holder as StyleHolder).binding.progress
    }
}

/** The image listener of a template card: [kind] 0 plain, 1 premium. */
class TemplateImageClick(val holder: RecyclerView.ViewHolder, val kind: Int) : ProgressEndListener() {
    override fun progressBar(): View = when (kind) {
        0 -> (holder as TemplateHolder).binding.progress
        else -> (holder as PremiumTemplateHolder).binding.progress
    }
}
