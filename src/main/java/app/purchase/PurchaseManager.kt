package app.purchase

import android.util.Log
import app.navigation.BillingPurchaseHandler
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

/**
 * The subscription helper's store listener: the owned subscriptions go to the handler's
 * purchase check, after which the plans' prices are asked for; an acknowledged purchase ends in
 * the handler's success step.
 */
class PurchaseManager(val handler: BillingPurchaseHandler) :
    PurchasesResponseListener, AcknowledgePurchaseResponseListener {

    override fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Purchase>) {
        if (result.responseCode == 0) {
            (handler.activity as android.app.Activity).runOnUiThread {
                handler.processPurchases(result, purchases)
                handler.querySkuDetails()
            }
        } else {
            Log.e("LogoMaker", "querySubscriptions:: ${result.responseCode}")
        }
    }

    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        if (result.responseCode == 0) {
            handler.runOnUi()
        } else {
            (handler.activity as android.app.Activity).runOnUiThread(DialogRunnable(handler, 1))
        }
    }
}
