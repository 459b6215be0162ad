package app.purchase

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails

/**
 * Builds the purchase request of the plan in [skuList] (the screens put the one chosen plan
 * there); [kind] and the options in [params]/[manager] ride along as the callers set them.
 */
class BillingRequestBuilder(val kind: Int) {
    var params: Any? = null
    var manager: Any? = null
    var skuList: List<*>? = null

    fun build(): BillingFlowParams =
        BillingFlowParams.newBuilder().setSkuDetails(skuList!!.first() as SkuDetails).build()
}
