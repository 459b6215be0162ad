package banners

import android.view.View
import app.click.ThumbnailViewHolder
import app.image.save.ResultCallback

/** The thumbnail load of a template card (kind 7): the card's spinner goes once the image arrives. */
class BannerCallback(private val holder: ThumbnailViewHolder, private val kind: Int) : ResultCallback {
    override fun onResult(result: Any?) {
        if (result != null) {
            holder.binding.progressBar.visibility = View.GONE
        }
    }
}
