package loading

/** Glide's load failure, as the AI lists name it. */
typealias LoadFailure = com.bumptech.glide.load.engine.GlideException
