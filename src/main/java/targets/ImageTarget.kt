package targets

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.Target

/** The Glide target of a thumbnail load. */
typealias ImageTarget = Target<Drawable>
