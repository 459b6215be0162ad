package listeners

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.RequestListener

/** Glide's listener of a thumbnail load. */
typealias ImageRequestListener = RequestListener<Drawable>
