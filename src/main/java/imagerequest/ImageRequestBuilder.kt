package imagerequest

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide

/** What to load ([data]: a resource id, Uri, file or URL) and, optionally, where to show it. */
class ImageRequest(val context: Context, val data: Any?, val target: ImageView?) {
    /** Loads [data] now, on the calling (background) thread. */
    fun execute(): Drawable? = Glide.with(context).load(data).submit().get()
}

/** Builds an [ImageRequest]. */
class ImageRequestBuilder(private val context: Context) {
    var data: Any? = null
    private var target: ImageView? = null

    fun target(view: ImageView): ImageRequestBuilder {
        target = view
        return this
    }

    fun build(): ImageRequest = ImageRequest(context, data, target)
}

/** Shows requests in their target views. */
class ImageLoader(private val context: Context) {
    fun enqueue(request: ImageRequest) {
        request.target?.let { Glide.with(context).load(request.data).into(it) }
    }
}
