package app.purchase

/**
 * Outcome of a purchase that the billing code posts to [PurchaseState]; observers match [message]
 * ("Successfully Purchased" means the app is now pro).
 */
enum class PurchaseResult(val message: String?) {
    NONE(null),
    PURCHASED_SUCCESSFULLY("Successfully Purchased"),
    PURCHASING_USER_CANCELLED("Purchase cancelled")
}
