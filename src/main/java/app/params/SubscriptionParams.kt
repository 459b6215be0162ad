package app.params

/** The options of a subscription purchase request; [enabled] asks for the subscription offer. */
class SubscriptionParams {
    @JvmField
    var enabled: Boolean = false
}
