package app.adapters

import android.graphics.drawable.Drawable
import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.ads.nativead.NativeAdView
import databinding.AdBannerBinding
import dialogs.DialogBinding

/* My Work's grid cells (SavedImagesAdapter: drafts, SavedImagesAdapter2: saved images). */

/** A draft's cell: its card and preview image ([binding] cardView, mainImg). */
class SavedImageViewHolder(view: CardView) : RecyclerView.ViewHolder(view) {
    lateinit var binding: DialogBinding
}

/** An ad cell of the drafts grid. */
class SavedImageAdViewHolder(view: NativeAdView) : RecyclerView.ViewHolder(view)

/** A saved image's cell. */
class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var binding: DialogBinding
}

/** An ad cell of the saved images grid: the banner goes into [binding]'s bannerContainerId. */
class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var binding: AdBannerBinding
}

/**
 * A cell's image load: a file that cannot be read leaves the cell's placeholder background
 * ([kind] 0: a draft's cell, 1: a saved image's cell).
 */
class ImageLoadCallback(private val holder: RecyclerView.ViewHolder, private val kind: Int) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        val image = when (holder) {
            is SavedImageViewHolder -> holder.binding.mainImg
            is ImageViewHolder -> holder.binding.mainImg
            else -> return false
        }
        image.setImageDrawable(null)
        return true
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
}
