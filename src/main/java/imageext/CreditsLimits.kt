package imageext

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.image.save.ResultCallback
import app.image.save.ThumbnailLoadListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener

/** Thumbnail loading of the catalog grids and My Work: Glide into the image view. */
object CreditsLimits {
    /** Loads [url] (an address or a file path) into [imageView]; [listener] hears the outcome. */
    @JvmStatic
    fun loadImage(imageView: ImageView, url: String, listener: RequestListener<Drawable>?) {
        Glide.with(imageView).load(url).listener(listener).into(imageView)
    }

    /** Loads [url] into [imageView]; [callback] gets the Drawable, or null when the load failed. */
    @JvmStatic
    fun loadImage(imageView: ImageView, url: String, callback: ResultCallback?) {
        loadImage(imageView, url, ThumbnailLoadListener(callback, imageView))
    }
}
