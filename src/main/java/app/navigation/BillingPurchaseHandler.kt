package app.navigation

import app.params.SubscriptionParams as AdManager
import android.app.Dialog
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingClient as BillingLauncher
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.BillingResult as TimeoutHolder
import app.ads.bridge.AdapterBridge
/*
import clientsetup.ClientBuilder
*/
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import app.image.save.AppConfig
/* Library internals (Navigation deep links, Kotlin metadata) that nothing in the app calls; not in the build.
import metadata.HeaderKind
import app.logo.actions.AiTabSelection
import navgraph.RouteMatch
import navgraph.RouteMatcher
*/
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import app.purchase.DialogRunnable
import app.purchase.SkuActionRunnable
import com.android.billingclient.api.SkuDetailsParams
import app.purchase.PurchaseManager
import app.purchase.PurchaseView
import app.purchase.BillingRequestBuilder
/*
import store.SwitchCallback
*/
import app.support.CommonUtils
/*
import versions.MetadataVersion
*/

class BillingPurchaseHandler : PurchasesUpdatedListener {

    @JvmField
    val variant: Int

    @JvmField
    val host: Any?

    @JvmField
    val handler: Any?

    @JvmField
    var payload: Any? = null

    @JvmField
    var tag: String? = null

    @JvmField
    var mode: Int = 0

    @JvmField
    var source: Any? = null

    @JvmField
    var extra: Any? = null

    /* Library internals (androidx Navigation NavDestination) that nothing in the app calls; not in the build.
    constructor(destination: AiTabSelection) {
        variant = 0
        host = destination
        handler = ArrayList<Any?>()
        payload = LinkedHashMap<Any?, Any?>()
    }
    */

    fun acknowledgePurchase(purchase: Purchase) {
        val token = purchase.purchaseToken
        if (token == null) {
            throw IllegalArgumentException("Purchase token must be set")
        }
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(token).build()
        if (isDisconnected()) {
            return
        }
        val ackListener = PurchaseManager(this)
        (source as BillingLauncher).acknowledgePurchase(params, ackListener)
    }

    fun isDisconnected(): Boolean {
        return (source as BillingLauncher?) == null
    }

    fun isReady(): Boolean {
        if (isDisconnected()) {
            return false
        }
        return (source as BillingLauncher).isReady()
    }

    fun launchBillingFlow(skuDetails: SkuDetails?, price: String?, dialog: Dialog?) {
        this.payload = skuDetails
        this.tag = price
        mode = 6
        this.extra = dialog
        navController = dialog
        if (isDisconnected()) {
            return
        }
        val builder = BillingRequestBuilder(14)
        val manager = AdManager()
        manager.enabled = true
        builder.manager = manager
        val list = ArrayList<Any?>()
        list.add(skuDetails)
        builder.skuList = list
        val request = builder.build()
        (source as BillingLauncher).launchBillingFlow(host as AppCompatActivity, request)
    }

    override fun onPurchasesUpdated(result: TimeoutHolder, list: List<Purchase>?) {
        if (result.responseCode == 0) {
            processPurchases(result, list)
        } else {
            (handler as PurchaseView).onBillingReady()
        }
    }

    fun processPurchases(result: TimeoutHolder, list: List<*>?): Boolean {
        (handler as PurchaseView).onSkuListLoaded(list)
        if (list != null && !list.isEmpty()) {
            for (purchase in list as List<Purchase>) {
                if (purchase.purchaseState == 1 && purchase.products.contains(AppConfig.weeklyTrialSku)) {
                    if (purchase.isAcknowledged) {
                        runOnUi()
                    } else {
                        acknowledgePurchase(purchase)
                    }
                    return true
                }
                if (purchase.purchaseState == 1 && purchase.products.contains(AppConfig.weeklySku)) {
                    if (purchase.isAcknowledged) {
                        runOnUi()
                    } else {
                        acknowledgePurchase(purchase)
                    }
                    return true
                }
                if (purchase.purchaseState == 1 && purchase.products.contains(AppConfig.weeklyVipSku)) {
                    if (purchase.isAcknowledged) {
                        runOnUi()
                    } else {
                        acknowledgePurchase(purchase)
                    }
                    return true
                }
                if (purchase.purchaseState == 1 && purchase.products.contains(AppConfig.monthlyWoSku)) {
                    if (purchase.isAcknowledged) {
                        runOnUi()
                    } else {
                        acknowledgePurchase(purchase)
                    }
                    return true
                }
                if (purchase.purchaseState == 1 && purchase.products.contains(AppConfig.monthlySku)) {
                    if (purchase.isAcknowledged) {
                        runOnUi()
                    } else {
                        acknowledgePurchase(purchase)
                    }
                    return true
                }
                if (purchase.purchaseState == 1 && purchase.products.contains(AppConfig.monthlyChristmasTrialSku)) {
                    if (purchase.isAcknowledged) {
                        runOnUi()
                    } else {
                        acknowledgePurchase(purchase)
                    }
                    return true
                }
                if (purchase.purchaseState == 1 && purchase.products.contains(AppConfig.monthlyNewYearTrialSku)) {
                    if (purchase.isAcknowledged) {
                        runOnUi()
                    } else {
                        acknowledgePurchase(purchase)
                    }
                    return true
                }
                if (purchase.purchaseState == 1 && purchase.products.contains(AppConfig.yearlySku)) {
                    if (purchase.isAcknowledged) {
                        runOnUi()
                    } else {
                        acknowledgePurchase(purchase)
                    }
                    return true
                }
            }
        }
        return false
    }

    /* Library internals (androidx Navigation deep links) that nothing in the app calls; not in the build.
    fun resolveRoute(route: String): RouteMatch? {
        val lazy = extra as Lazy<*>?
        if (lazy != null) {
            val matcher = lazy.value as RouteMatcher?
            if (matcher != null) {
                val uriString = "android-app://androidx.navigation/" + route
                val uri = Uri.parse(uriString)
                val bundle = matcher.matchArguments(uri, payload as LinkedHashMap<*, *>?)
                if (bundle == null) {
                    return null
                }
                val score = matcher.matchScore(uri)
                val exact = matcher.exact
                val destination = host as AiTabSelection
                return RouteMatch(destination, bundle, exact, score, false, -1)
            }
        }
        return null
    }
    */

    fun runOnUi() {
        val runnable = DialogRunnable(this, 0)
        (host as AppCompatActivity).runOnUiThread(runnable)
    }

    override fun toString(): String {
        when (variant) {
            /* Library internals (Kotlin metadata header) that nothing in the app calls.
            2 -> return (host as HeaderKind).toString() + " version=" + (source as MetadataVersion?)
            */
            else -> return super.toString()
        }
    }

    constructor(activity: AppCompatActivity, view: PurchaseView) {
        variant = 1
        tag = "purchased"
        mode = 6
        payload = null
        host = activity
        handler = view
        listener = view
        CommonUtils.prepare(activity)
        val client = BillingClient.newBuilder(activity)
            .enablePendingPurchases().setListener(this).build()
        source = client
        if (!client.isReady()) {
            client.startConnection(AdapterBridge(this, 22))
        }
    }

    /* Library internals (Kotlin metadata header) that nothing in the app calls; not in the build.
    constructor(
        kind: HeaderKind,
        version: MetadataVersion?,
        primary: Array<String>?,
        secondary: Array<String>?,
        extras: Array<String>?,
        text: String?,
        value: Int
    ) {
        variant = 2
        host = kind
        source = version
        handler = primary
        payload = secondary
        extra = extras
        tag = text
        mode = value
    }
    */

    // start: the names the billing screens and callbacks give these fields; [listener] is the
    // screen ([handler]) and [navController] the purchase dialog ([extra]).
    @JvmField
    var listener: Any? = null

    @JvmField
    var navController: Any? = null
    val activity: Any? get() = host
    val billingClient: Any? get() = source
    var details: SkuDetails?
        get() = payload as SkuDetails?
        set(value) { payload = value }
    var purchaseType: String?
        get() = tag
        set(value) { tag = value }
    var retryCount: Int
        get() = mode
        set(value) { mode = value }

    /** Once disconnected there is nothing more to ask the store. */
    fun isDone(): Boolean = isDisconnected()

    /**
     * Asks the store for the subscription plans; each plan's details reach the screen's callback
     * for its place in [SUBSCRIPTION_SKUS] (SkuActionRunnable).
     */
    fun querySkuDetails() {
        if (isDisconnected()) return
        val params = SkuDetailsParams.newBuilder().setSkusList(SUBSCRIPTION_SKUS)
            .setType(BillingClient.SkuType.SUBS).build()
        (source as BillingClient).querySkuDetailsAsync(params) { result, list ->
            if (result.responseCode == 0 && list != null) {
                for (skuDetails in list) {
                    val runnable = SkuActionRunnable(this, skuDetails, SUBSCRIPTION_SKUS.indexOf(skuDetails.sku))
                    (host as AppCompatActivity).runOnUiThread(runnable)
                }
            }
        }
    }

    /** Starts the purchase of the subscription [productId] once the store has given its details. */
    fun buySubscription(productId: String) {
        if (isDisconnected()) return
        val params = SkuDetailsParams.newBuilder().setSkusList(listOf(productId))
            .setType(BillingClient.SkuType.SUBS).build()
        (source as BillingClient).querySkuDetailsAsync(params) { result, list ->
            val skuDetails = list?.firstOrNull { it.sku == productId }
            if (result.responseCode == 0 && skuDetails != null) {
                (host as AppCompatActivity).runOnUiThread { launchBillingFlow(skuDetails, "purchased", null) }
            }
        }
    }

    companion object {
        /** The subscription plans, in the order of the screens' per-plan callbacks. */
        @JvmField
        val SUBSCRIPTION_SKUS: List<String> = listOf(
            AppConfig.monthlyNewYearSku, AppConfig.monthlyChristmasSku, AppConfig.monthlySku,
            AppConfig.weeklySku, AppConfig.monthlyNewYearTrialSku, AppConfig.yearlySku,
            AppConfig.weeklyTrialSku, AppConfig.weeklyVipSku, AppConfig.monthlyChristmasTrialSku,
            AppConfig.monthlyWoSku
        )
    }
}
