package callbacks

/** A one-argument callback of the AI lists (a style picked, a list posted). */
typealias Callback1 = (Any?) -> Any?

/** A two-argument callback of the AI lists: (position, item). */
typealias Callback2 = (Any?, Any?) -> Any?
