package engine

/** Glide's load failure, as the AI lists name it. */
typealias LoadException = com.bumptech.glide.load.engine.GlideException
