package state

/**
 * Whether the pro screen is waiting for a subscription to show up: set when the store reports none,
 * cleared (and the screen left) once a bought one arrives.
 */
object PurchaseFlow {
    @JvmStatic
    var isLoading: Boolean = false
}
