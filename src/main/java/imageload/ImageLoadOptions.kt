package imageload

import com.bumptech.glide.load.engine.DiskCacheStrategy

/** How the AI result and template images are cached: not on disk. */
object ImageLoadOptions {
    @JvmField
    val DEFAULT: DiskCacheStrategy = DiskCacheStrategy.NONE
}
