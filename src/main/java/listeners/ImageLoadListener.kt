package listeners

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import loading.LoadFailure
import targets.ImageTarget

/**
 * A Glide request listener in the two-method form the AI lists write: [onLoadStarted] when the
 * load failed, [onResourceReady] with the data source's ordinal when the image is in. Glide keeps
 * handling the target itself either way.
 */
interface ImageLoadListener : RequestListener<Drawable> {
    fun onLoadStarted(v: LoadFailure?, target: ImageTarget)

    fun onResourceReady(dataSource: Int, resource: Any?, model: Any)

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        onLoadStarted(e, target)
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        onResourceReady(dataSource.ordinal, resource, model)
        return false
    }
}
