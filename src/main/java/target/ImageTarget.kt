package target

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.Target

/** The Glide target of an AI list image. */
typealias ImageTarget = Target<Drawable>
