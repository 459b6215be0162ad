package request

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import engine.LoadException
import target.ImageTarget

/** A Glide request listener with the failure told as onLoadFailed(error, target). */
interface ImageRequestCallback : RequestListener<Drawable> {
    fun onLoadFailed(error: LoadException?, target: ImageTarget)

    fun onResourceReady(dataSource: Int, resource: Any?, model: Any)

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        onLoadFailed(e, target)
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        onResourceReady(dataSource.ordinal, resource, model)
        return false
    }
}
