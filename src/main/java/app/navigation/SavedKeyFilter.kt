/*
 * Returns true for a key that is not among the matcher's argument names; every variant applies the
 * same test.
 */
package app.navigation

import navgraph.RouteMatcher

class SavedKeyFilter(matcher: RouteMatcher, variant: Int) : (Any?) -> Any? {

    @JvmField
    val variant: Int = variant

    @JvmField
    val matcher: RouteMatcher = matcher

    override fun invoke(o: Any?): Any? {
        val variant = this.variant
        val key = o as String
        when (variant) {
            0 -> return !matcher.argumentNames().contains(key)
            else -> return !matcher.argumentNames().contains(key)
        }
    }
}
