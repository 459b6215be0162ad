package loading

import com.bumptech.glide.load.engine.DiskCacheStrategy

/** How the AI style thumbnails are cached: not on disk, as the other AI images. */
object CacheMode {
    @JvmField
    val preset: DiskCacheStrategy = DiskCacheStrategy.NONE
}
