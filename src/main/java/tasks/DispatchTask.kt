package tasks

import app.purchase.PurchaseCallback
import com.android.billingclient.api.SkuDetails
import support.ArgumentsHolder

/**
 * A step run on the UI thread for a billing helper; kind 21 hands the lifetime plan's details to
 * the screen's callback.
 */
class DispatchTask(val kind: Int, val owner: Any?, val payload: Any?) : Runnable {
    override fun run() {
        when (kind) {
            21 -> ((owner as ArgumentsHolder).callback as PurchaseCallback?)?.showSkuDetails(payload as SkuDetails?)
        }
    }
}
