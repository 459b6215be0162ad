/*
 * Reports the outcome of a thumbnail load to an optional ResultCallback: the loaded Drawable on
 * success and null on failure, so callers read null as a failed load.
 */
package app.image.save

import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.load.DataSource

import listeners.ImageRequestListener
import loading.LoadException
import targets.ImageTarget

class ThumbnailLoadListener(
    @JvmField val callback: ResultCallback?,
    @JvmField val imageView: ImageView
) :
    ImageRequestListener {
    override fun onResourceReady(resource: Drawable, model: Any, target: ImageTarget?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        val drawable: Drawable? = resource as Drawable?
        callback?.onResult(
            drawable
        )
        // The view is redrawn after the callback runs, so changes the callback makes show up.
        imageView.invalidate()
        return false
    }

    override fun onLoadFailed(glideException: LoadException?, model: Any?, target: ImageTarget, isFirstResource: Boolean): Boolean {
        callback?.onResult(null)
        // Root causes and the message are logged under ImageView:loadThumbnail; a null exception
        // still logs "failed: null".
        glideException?.logRootCauses("ImageView:loadThumbnail")
        Log.e("ImageView:loadThumbnail", "failed: ${glideException?.localizedMessage}")
        return false
    }
}
