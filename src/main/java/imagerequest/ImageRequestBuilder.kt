package imagerequest

import android.content.Context
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest

/** Builds a Coil request for [data] (a resource id, Uri, file or URL), shown in [target] if one is set. */
class ImageRequestBuilder(private val context: Context) {
    var data: Any? = null
    private var target: ImageView? = null

    fun target(view: ImageView): ImageRequestBuilder {
        target = view
        return this
    }

    fun build(): ImageRequest = ImageRequest.Builder(context)
        .data(data)
        .apply { target?.let { target(it) } }
        .build()
}

/** The app's Coil image loader, for the lists that enqueue their requests. */
class ImageLoader(context: Context) {
    private val loader = Coil.imageLoader(context)

    fun enqueue(request: ImageRequest) = loader.enqueue(request)
}
