package engine

import com.bumptech.glide.load.engine.DiskCacheStrategy

/** How the AI art results are cached: not on disk. */
object CachePolicy {
    @JvmField
    val DEFAULT: DiskCacheStrategy = DiskCacheStrategy.NONE
}
