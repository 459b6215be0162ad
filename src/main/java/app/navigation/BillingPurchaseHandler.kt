package app.navigation

import ads.AdManager
import android.app.Dialog
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import billing.BillingLauncher
import billing.PurchasesUpdatedListener
import billing.TimeoutHolder
import app.ads.bridge.AdapterBridge
import clientsetup.ClientBuilder
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import app.image.save.AppConfig
import metadata.HeaderKind
import app.logo.actions.AiTabSelection
import navgraph.RouteMatch
import navgraph.RouteMatcher
import params.AckParams
import app.purchase.DialogRunnable
import app.purchase.PurchaseManager
import app.purchase.PurchaseView
import request.BillingRequestBuilder
import store.SwitchCallback
import app.support.CommonUtils
import versions.MetadataVersion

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

    constructor(destination: AiTabSelection) {
        variant = 0
        host = destination
        handler = ArrayList<Any?>()
        payload = LinkedHashMap<Any?, Any?>()
    }

    fun acknowledgePurchase(purchase: Purchase) {
        val token = purchase.b()
        if (token == null) {
            throw IllegalArgumentException("Purchase token must be set")
        }
        val params = AckParams()
        params.purchaseToken = token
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

    override fun onPurchasesUpdated(result: TimeoutHolder, list: List<*>?) {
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
                if (purchase.a() == 1 && purchase.d().contains(AppConfig.weeklyTrialSku)) {
                    if (purchase.c()) {
                        runOnUi()
                    } else {
                        acknowledgePurchase(purchase)
                    }
                    return true
                }
                if (purchase.a() == 1 && purchase.d().contains(AppConfig.weeklySku)) {
                    if (purchase.c()) {
                        runOnUi()
                    } else {
                        acknowledgePurchase(purchase)
                    }
                    return true
                }
                if (purchase.a() == 1 && purchase.d().contains(AppConfig.weeklyVipSku)) {
                    if (purchase.c()) {
                        runOnUi()
                    } else {
                        acknowledgePurchase(purchase)
                    }
                    return true
                }
                if (purchase.a() == 1 && purchase.d().contains(AppConfig.monthlyWoSku)) {
                    if (purchase.c()) {
                        runOnUi()
                    } else {
                        acknowledgePurchase(purchase)
                    }
                    return true
                }
                if (purchase.a() == 1 && purchase.d().contains(AppConfig.monthlySku)) {
                    if (purchase.c()) {
                        runOnUi()
                    } else {
                        acknowledgePurchase(purchase)
                    }
                    return true
                }
                if (purchase.a() == 1 && purchase.d().contains(AppConfig.monthlyChristmasTrialSku)) {
                    if (purchase.c()) {
                        runOnUi()
                    } else {
                        acknowledgePurchase(purchase)
                    }
                    return true
                }
                if (purchase.a() == 1 && purchase.d().contains(AppConfig.monthlyNewYearTrialSku)) {
                    if (purchase.c()) {
                        runOnUi()
                    } else {
                        acknowledgePurchase(purchase)
                    }
                    return true
                }
                if (purchase.a() == 1 && purchase.d().contains(AppConfig.yearlySku)) {
                    if (purchase.c()) {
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

    fun runOnUi() {
        val runnable = DialogRunnable(this, 0)
        (host as AppCompatActivity).runOnUiThread(runnable)
    }

    override fun toString(): String {
        when (variant) {
            2 -> return (host as HeaderKind).toString() + " version=" + (source as MetadataVersion?)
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
        CommonUtils.prepare(activity)
        val builder = ClientBuilder(activity)
        builder.options = SwitchCallback(17)
        builder.listener = this
        val client = builder.build()
        source = client
        if (!client.isReady()) {
            client.startConnection(AdapterBridge(this, 22))
        }
    }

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
}
