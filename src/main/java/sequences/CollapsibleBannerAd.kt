package sequences

/** The sequence steps of a walk up a view's parents, as Navigation looks for a NavController. */
object CollapsibleBannerAd {
    /** [seed], then [next] of it, and so on until null. */
    @JvmStatic
    fun parents(next: (Any?) -> Any?, seed: Any?): Sequence<Any?> = generateSequence(seed) { next(it) }

    /** The non-null values of [transform] over [sequence]. */
    @JvmStatic
    fun mapParents(sequence: Sequence<Any?>, transform: (Any?) -> Any?): Sequence<Any> = sequence.mapNotNull(transform)

    @JvmStatic
    fun firstOrNull(sequence: Sequence<Any>): Any? = sequence.firstOrNull()
}
