package loading

/** Glide's load failure. */
typealias LoadException = com.bumptech.glide.load.engine.GlideException
