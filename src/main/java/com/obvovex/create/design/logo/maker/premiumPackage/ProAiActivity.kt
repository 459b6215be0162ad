/*
 * Runs the subscription screen. onCreate reads whether the screen came from the splash, sets up
 * PrefHelper and the billing objects with itself as the callback, and preselects the monthly plan.
 * Continue leaves the screen for a premium member and otherwise asks the billing helper to buy
 * PrefHelper.MonthlyProduct, while cancel and back both leave through exitScreen. Price labels and
 * the discount badge are read from PrefHelper.prefs. When a purchase list arrives, onSkuListLoaded
 * records premium status and the first product id, and leaves the screen once per cycle flagged by
 * PurchaseFlow.isLoading.
 */
package com.obvovex.create.design.logo.maker.premiumPackage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.purchase.PurchaseView as BillingCallback
import app.purchase.PurchaseState as BillingEvents
import app.purchase.PurchaseCallback
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen
import com.obvovex.create.design.logo.maker.utils.localization.LocalizationBase
import common.ActivityUtils
import support.ArgumentsHolder as BillingConnector
import databinding.ActivityProAiBinding
import app.image.save.NativeBridge as PrefHelper
import state.PurchaseFlow
import app.navigation.BillingPurchaseHandler as BillingHelper

class ProAiActivity : LocalizationBase(), BillingCallback,
    PurchaseCallback {

    companion object {
        val initialFlag = 0
    }

    val binding by lazy {
        ActivityProAiBinding.inflate(layoutInflater)
    }
    private val sharedPreferences by lazy(LazyThreadSafetyMode.NONE) {
        getSharedPreferences("Logo Maker", Context.MODE_PRIVATE)
    }
    private val sharedPrefHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PrefHelper.instance
    }
    /**
     * This starts as "Monthly", and here only selectMonthlyPlan sets it. Continue only checks that
     * it is non-empty before buying.
     */
    var selectedPlan: String? = "Monthly"
    var billingHelper: BillingHelper? = null
    /**
     * These are filled from billing callbacks: onSubscriptionStarted sets weekly,
     * onPurchaseRestored with details sets monthly, and onProductUnavailable sets annual.
     */
    var weeklySkuDetails: SkuDetails? = null
    var monthlySkuDetails: SkuDetails? = null
    var annualSkuDetails: SkuDetails? = null


        /**
         * This is assigned in onCreate before the billing objects receive this activity as
         * callback. Reading it earlier throws UninitializedPropertyAccessException, and
         * onSkuListLoaded depends on it.
         */
        private lateinit var prefHelper: PrefHelper


    /**
     * Comes from the isFromSplash intent extra and is false when that extra is absent. It decides
     * where exitScreen goes.
     */
    private var fromSplash = false


    override fun onBillingReady() {
    }

    override fun onProductDetails(skuDetails: SkuDetails?) {
    }

    override fun onPurchaseStarted(sku: SkuDetails?) {
    }

    override fun onPurchaseError(s: SkuDetails?) {
    }

    override fun onPurchaseFailed() {
    }

    override fun onPurchaseUpdated(details: SkuDetails?) {
    }

    override fun showSkuDetails(details: SkuDetails?) {
    }


    /**
     * When coming from the splash, this opens CategoryScreen and then finishes with the open
     * transition. Otherwise it just finishes with the close transition.
     */
    fun exitScreen(){
        if(fromSplash){
            startActivity(Intent(this@ProAiActivity, CategoryScreen::class.java))
            finish()
           ActivityUtils.applyOpenTransition(this@ProAiActivity)

        }else{
            finish()
           ActivityUtils.applyCloseTransition(this@ProAiActivity)
        }
    }


    /**
     * Marks monthly as chosen and restyles the three cards, giving planTwoCard a different
     * background from the other two. onCreate calls it once so the screen opens with monthly
     * selected.
     */
    fun selectMonthlyPlan() {
        selectedPlan = "Monthly"
        binding.planInfoText.text = getString(2132017804)
        binding.monthlyBadge.setVisibility(View.VISIBLE)
        binding.planOneCard.setBackgroundResource(2131231853)
        binding.planTwoCard.setBackgroundResource(2131231844)
        binding.planThreeCard.setBackgroundResource(2131231853)
    }


    override fun onPurchaseRestored() {
    }

override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enableEdgeToEdge()

    setContentView(binding.root)
    fromSplash = getIntent().getBooleanExtra("isFromSplash", false)

    // Initialize preferences and billing helper
    if (PrefHelper.instance == null || PrefHelper.prefs == null) {
        val helper = PrefHelper()
        if (PrefHelper.prefs == null) {
            PrefHelper.prefs = getSharedPreferences("Logo Maker", Context.MODE_PRIVATE)
        }
        PrefHelper.instance = helper
    }
    // The !! holds because the block above assigns instance whenever it was null.
    prefHelper = PrefHelper.instance!!
    billingHelper = BillingHelper(this, this)
    BillingConnector(this, this)
    selectMonthlyPlan()

    binding.planOneCard.setOnClickListener {
        selectMonthlyPlan()
    }
    binding.planTwoCard.setOnClickListener {
    }
    binding.planThreeCard.setOnClickListener {
    }

    // A premium member just leaves. Otherwise, any non-empty selectedPlan buys
    // PrefHelper.MonthlyProduct.
    PrefHelper.setThrottledClickListener(binding.mcvContinue) {
        if(PrefHelper.isPremiumMember)
        {
            exitScreen()
        }
        else
        {
            if (!TextUtils.isEmpty(selectedPlan)) {
                val productId =   PrefHelper.MonthlyProduct
                billingHelper?.buySubscription(productId)
            }
        }

    }
    PrefHelper.setThrottledClickListener(binding.cancelBtn) {

        exitScreen()


    }

    PrefHelper.setThrottledClickListener(binding.tvPrivacyPolicy) {
    }
    PrefHelper.setThrottledClickListener(binding.tvTermsConditions) {
    }

    ActivityUtils.runDelayed(2500L) {
        binding.cancelBtn.visibility = View.VISIBLE
    }

    // Load price texts from the stored product prices
    if (!TextUtils.isEmpty( PrefHelper.prefs!!
            .getString("setWeeklyWithoutTrailPrice", "\$2.00")
        )) {
        binding.weeklyPriceText.text = getString(
            2132017995,
            PrefHelper.prefs!!.getString("setWeeklyWithoutTrailPrice", "\$2.00")
        )
    } else {
        binding.weeklyPriceText.text = getString(2132017156)
    }

    if (!TextUtils.isEmpty(PrefHelper.prefs!!
            .getString("setMonthlyFreeTrialPrice", "\$6.00")
        )) {
        binding.monthlyPriceText.text = getString(
            2132017611,
            PrefHelper.prefs!!.getString("setMonthlyFreeTrialPrice", "\$6.00")
        )
    } else {
        binding.monthlyPriceText.text = getString(2132017158)
    }

    if (!TextUtils.isEmpty
            (PrefHelper.prefs!!.getString("setAnnuallyPrice","")
        )) {
        binding.annualPriceText.text = getString(
            2132018002,
            PrefHelper.prefs!!.getString("setAnnuallyPrice","")
        )
    } else {
        binding.annualPriceText.text = getString(2132017154)
    }
try
{
    val weeklyMacroPriceStr = PrefHelper.prefs!!.getString(
        "weeklyWithoutTrailMacroPrice", "2000000"
    ).toString()
    val monthlyMacroPriceStr = PrefHelper.prefs!!.getString(
        "monthlyFreeTrialMacroPrice", "6000000").toString()

    val weeklyMacroPrice: Double? = weeklyMacroPriceStr.toDoubleOrNull()
    val monthlyMacroPrice: Double? = monthlyMacroPriceStr.toDoubleOrNull()
    // Validation check for null or invalid values
    if (weeklyMacroPrice != null && monthlyMacroPrice != null && weeklyMacroPrice != 0.0) {
        Log.i( "LogoMaker", "fetchProductPrice:: weekly="
                + weeklyMacroPrice + ", monthly=" + monthlyMacroPrice)

        // Four weeks stand in for a month. With the defaults, weekly 2000000 gives 8000000, and
        // monthly 6000000 yields (8000000 - 6000000) / 8000000 * 100 = 25, shown as "25% OFF".
        val costOfOneMonthWeekly =
         weeklyMacroPrice * 4
        val discountAmount =
            (((costOfOneMonthWeekly - monthlyMacroPrice) / costOfOneMonthWeekly) * 100)

        Log.i( "LogoMaker", "fetchProductPrice:: discountPercent=$discountAmount")

        // toInt truncates toward zero, so 33.9 shows as 33. A monthly price above four weekly
        // prices gives a negative percentage.
        binding.discountText.text =
            discountAmount.toInt().toString() + "% OFF"
    } else {
        Log.w( "LogoMaker",
            ("Invalid price values: weekly=" + weeklyMacroPriceStr
                    + ", monthly=" + monthlyMacroPriceStr)
        )
        binding.discountText.text = getString(2132017155)
    }
} catch (e: Exception) {
    binding.discountText.text = getString(2132017155)
    Log.e(
        "LogoMaker",
        ("fetchProductPrice:: Unexpected Exception"), e
    )
}
    BillingEvents.purchaseState.observe(this) {
    }



    // This is registered after setContentView so that findViewById finds R.id.main. The system bar
    // insets become padding and are passed on unconsumed.
    ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        insets
    }
}

    override fun onSubscriptionStarted(skuDetails: SkuDetails?) {
        weeklySkuDetails = skuDetails
    }

    /**
     * An empty or null list clears premium and sets PurchaseFlow.isLoading to true. Each purchased
     * entry sets premium and saves its first product id, which becomes "null" when the entry has
     * no products. exitScreen runs only while isLoading is true and then clears it, so one list
     * leaves the screen at most once.
     */
    override fun onSkuListLoaded(skus: List<*>?) {
        // Handle updated purchase list.
        if (skus.isNullOrEmpty()) {
            prefHelper.setPremium(false)
            PurchaseFlow.isLoading = true
        } else {
            for (purchase in skus as List<Purchase?>) {
                if (purchase!!.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    val purchaseToken: String = purchase.purchaseToken
                    prefHelper.setPremium(true)
                    val purchasedSku = purchase.products.firstOrNull()
                    Log.d("LogoMaker", "Purchased Plan ID: $purchasedSku")
                    prefHelper.savePurchasedPlan(purchasedSku.toString())
                    if (PurchaseFlow.isLoading) {
                        PurchaseFlow.isLoading = false
                        exitScreen()
                    }
                }
            }
        }
    }


    override fun onPurchaseAcknowledged(skuDetails: SkuDetails?) {}

    override fun onRestoreStarted(skuDetails: SkuDetails?) {}

    override fun onPurchaseCanceled(skuDetails: SkuDetails?) {}



    override fun onPurchaseRestored(skuDetails: SkuDetails?) {
        monthlySkuDetails = skuDetails
    }

    override fun onPurchaseFailed2() {}

    override fun onProductUnavailable(skuDetails: SkuDetails?) {
        annualSkuDetails = skuDetails
    }

    override fun onPurchaseComplete() {}



    /**
     * Back runs the same exit path as cancel, so when coming from the splash it still opens
     * CategoryScreen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        exitScreen()
    }

    // start: the lifetime helper's success, under the name this screen gives it.
    override fun onPurchaseSucceeded() {
        // This calls the no-argument overload rather than the one taking SkuDetails, so
        // monthlySkuDetails stays unchanged.
        onPurchaseRestored()
    }
}
