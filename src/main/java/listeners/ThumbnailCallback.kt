package listeners

/** What a template grid reports for a tapped thumbnail (see callbacks.FourArgCallback). */
typealias ThumbnailCallback = callbacks.FourArgCallback
