package support

import androidx.appcompat.app.AppCompatActivity
import app.image.save.AppConfig
import app.purchase.BillingListener
import app.purchase.PurchaseCallback
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * The lifetime (in-app) purchase helper of a screen: it connects to the store, and BillingListener
 * then checks the owned in-app products, reports the lifetime plan's price to [callback] and
 * turns premium on or off.
 */
class ArgumentsHolder(activity: AppCompatActivity, callback: PurchaseCallback) : PurchasesUpdatedListener {
    @JvmField
    val activity: Any? = activity

    @JvmField
    val callback: Any? = callback

    @JvmField
    var billingClient: Any? = null

    init {
        val client = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build()
        billingClient = client
        client.startConnection(BillingListener(this))
    }

    /**
     * True when [purchases] hold the bought lifetime product; it is acknowledged first when the
     * store has not been told yet.
     */
    fun handlePurchases(purchases: List<*>?): Boolean {
        if (purchases == null) return false
        for (purchase in purchases) {
            purchase as Purchase
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                purchase.products.contains(AppConfig.lifetimeSku)
            ) {
                val listener = BillingListener(this)
                if (purchase.isAcknowledged) {
                    listener.onAcknowledgePurchaseResponse(BillingResult.newBuilder().setResponseCode(0).build())
                } else {
                    val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                    (billingClient as BillingClient).acknowledgePurchase(params, listener)
                }
                return true
            }
        }
        return false
    }

    /** A purchase flow's outcome is checked like the owned products. */
    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        BillingListener(this).onQueryPurchasesResponse(result, purchases ?: emptyList<Purchase>())
    }
}
