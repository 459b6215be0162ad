package imaging

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener

/** Loads the image file at [path] into this view, telling [listener] how it went. */
fun ImageView.loadImage(path: String?, listener: RequestListener<Drawable>) {
    Glide.with(this).load(path).listener(listener).into(this)
}
