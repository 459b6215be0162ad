/*
 * Runs an onboarding activity that offers a pro plan and passes the user on to the next screen.
 * onCreate wires the plan cards and close controls, then loads a bottom ad picked by the remote ad
 * config unless the app is purchased. onCreate also shows the stored price, registers a
 * connectivity receiver and reveals the close control after a stored delay. The billing callbacks
 * write purchase flags through O() and post results to PurchaseState.purchaseState, which onCreate
 * observes for this activity's lifecycle. proceedAfterOnboarding sends unpurchased users to
 * ProAiActivity, possibly after an interstitial, and purchased ones to CategoryScreen; the static
 * instance marks whether a screen is alive.
 */
package com.obvovex.create.design.logo.maker.logo_module.activities_views

import ads.AdaptiveBannerLoader
import ads.BannerPosition
import ads.CollapsibleBannerLoader
import ads.NativeAdLoader
import ads.NativeAdSize
import ads.OnDemandInterstitialAds
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import app.category.ClickAction
import app.category.ProOnboardingCallback
import app.category.ProOnboardingClickHandler
import app.category.ProOnboardingDismissRunnable
import app.image.save.NativeBridge
import app.image.save.ShareUtils
import app.navigation.BillingPurchaseHandler
import app.onboarding.DependencyProvider
import app.purchase.PurchaseCallback
import app.purchase.PurchaseResult
import app.purchase.PurchaseState
import app.purchase.PurchaseView
import callbacks.CollapsibleBannerListener as SavedFileCallback
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.firebase.analytics.FirebaseAnalytics
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.premiumPackage.ProAiActivity
import com.obvovex.create.design.logo.maker.utils.localization.LocalizationBase
import observers.LiveDataObserver
import receivers.BroadcastReceiverAdapter
import ui.OnboardingProBinding
import ui.ViewUtils
import utils.LazyUtils
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel

class ProOnboardingScreen : LocalizationBase(), PurchaseView, PurchaseCallback {
    /**
     * Assigned first in onCreate; because it is lateinit, any view access before that throws.
     */
    lateinit var mainBinding: OnboardingProBinding
    /**
     * Resolved on the first `.value` read, in onCreate or proceedAfterOnboarding; SYNCHRONIZED
     * mode means concurrent first reads still build one view model.
     */
    private val adsViewModel: Lazy<AdsViewModel> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 19)) as Lazy<AdsViewModel>
    /**
     * Created in onCreate but only used when the bottom ad config asks for a Collapsible banner.
     */
    private var bannerAdLoader: CollapsibleBannerLoader? = null
    /**
     * Both dismiss paths check for non-null and isShowing first, so calling them with no dialog
     * does nothing.
     */
    var loadingDialog: Dialog? = null
    /**
     * Holds whatever onRestoreStarted last received, which may be null.
     */
    var selectedSku: SkuDetails? = null
    private lateinit var purchaseManager: NativeBridge
    /**
     * Built in onCreate with this activity passed for both arguments.
     */
    lateinit var subscriptionHelper: BillingPurchaseHandler

    // Broadcast receiver to listen for network changes
    private val connectivityReceiver = BroadcastReceiverAdapter(this, 3)

    companion object {
        // Static and shared: onCreate sets it and onDestroy clears it, so it refers to the most
        // recently created screen still alive.
        var instance: ProOnboardingScreen? = null
    }

    // Provided by native code.
    fun O(): NativeBridge = NativeBridge.getInstance(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainBinding = OnboardingProBinding.inflate(layoutInflater)
        setContentView(mainBinding.root)
        // Must precede any billing callback, since onBillingReady does nothing while instance is
        // null.
        instance = this
        ShareUtils.logAnalyticsEvent(
            this, "onboarding_pro_activity", "onboarding_pro_screen_showed"
        )
        bannerAdLoader = CollapsibleBannerLoader()
        // Create the shared purchase manager and its preferences on first use
        if (NativeBridge.instance == null || NativeBridge.prefs == null) {
            val bridge = NativeBridge()
            // prefs is checked separately so existing preferences are kept; for example, with
            // prefs set but no instance, only a new bridge is stored.
            if (NativeBridge.prefs == null) {
                NativeBridge.prefs = getSharedPreferences("Logo Maker", Context.MODE_PRIVATE)
            }
            NativeBridge.instance = bridge
        }
        // The block above stores a bridge whenever instance was null, so this read sees the shared
        // one.
        purchaseManager = NativeBridge.instance!!
        subscriptionHelper = BillingPurchaseHandler(this, this)
        O()
        // Falls back to an empty string, so with no stored price the text is formatted with an
        // empty value.
        val weekPrice = NativeBridge.prefs!!.getString("setWeeklyPro11Price", "")
        mainBinding.priceText.text = getString(R.string.get_monthly_plan_2, weekPrice)
        // The observer is bound to this activity's lifecycle, so results posted after destruction
        // are not delivered here.
        PurchaseState.purchaseState.observe(this, LiveDataObserver(7, ProOnboardingCallback(this, 0)))

        val bundle = Bundle()

        bundle.putString(
            "splash_pro_no_internet_showed",
            "splash_pro_no_internet_showed"
        )

        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics.logEvent("splash_pro_no_internet_showed", bundle)

        // The offline check is inside this branch, so going offline here still attaches both
        // listeners below in the same pass.
        if (mainBinding.noInternetLayout.visibility != View.VISIBLE) {
            if (!ShareUtils.isNetworkConnected(this)) {
                mainBinding.noInternetLayout.visibility = View.VISIBLE
            }
            mainBinding.firstPlanCard.setOnClickListener(ProOnboardingClickHandler(this, 1))

            mainBinding.closeButton.setOnClickListener(ProOnboardingClickHandler(this, 2))
        }

        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(connectivityReceiver, filter)

        val bottomCardKey = "ONBOARDING_FOUR_BOTTOM_LAYOUT_AD"
        val adObj = adsViewModel.value.getAdData(bottomCardKey)

        // These four values come from the config stored under the bottom-card key and decide which
        // ad view, if any, is loaded.
        var adLoadingMsg: Boolean = adObj.adShow
        var bannerAdFormat: String = adObj.adFormat
        var bannerAdSize: String = adObj.adSize
        var bannerAdId: String = adObj.adId
        val appPurchased = O().appPurchased
        // An ad is attempted only when both appPurchased and gmsFreePurchase are false; either
        // flag hides the whole bottom container.
        if (!appPurchased && !O().gmsFreePurchase) {

            if (ShareUtils.isNetworkConnected(this) && adLoadingMsg == true) {
                Log.i(
                    "AdsInfo",
                    "BottomAdLoading(${adObj.adIdentifier}):: adFormat == $bannerAdFormat adSize == $bannerAdSize adId == $bannerAdId"
                )
                // Each size shows exactly one native container and hides the other two plus the
                // banner container; an unmatched size such as "Tiny" loads nothing and leaves
                // visibilities unchanged.
                if (bannerAdFormat == "Native") {
                    when (bannerAdSize) {
                        "Large" -> {
                            mainBinding.incLargeNativeAd.visibility = View.VISIBLE
                            mainBinding.incMediumNativeAd.visibility = View.GONE
                            mainBinding.incSmallNativeAd.visibility = View.GONE
                            mainBinding.bannerContainerId.visibility = View.GONE
                            NativeAdLoader().loadNativeAd(
                                this,
                                mainBinding.incLargeNativeAd,
                                bannerAdId,
                                NativeAdSize.LARGE,
                                adObj
                            )
                        }

                        "Medium" -> {
                            mainBinding.incLargeNativeAd.visibility = View.GONE
                            mainBinding.incMediumNativeAd.visibility = View.VISIBLE
                            mainBinding.incSmallNativeAd.visibility = View.GONE
                            mainBinding.bannerContainerId.visibility = View.GONE
                            NativeAdLoader().loadNativeAd(
                                this,
                                mainBinding.incMediumNativeAd,
                                bannerAdId,
                                NativeAdSize.MEDIUM,
                                adObj
                            )
                        }

                        "Small" -> {
                            mainBinding.incLargeNativeAd.visibility = View.GONE
                            mainBinding.incMediumNativeAd.visibility = View.GONE
                            mainBinding.incSmallNativeAd.visibility = View.VISIBLE
                            mainBinding.bannerContainerId.visibility = View.GONE
                            NativeAdLoader().loadNativeAd(
                                this,
                                mainBinding.incSmallNativeAd,
                                bannerAdId,
                                NativeAdSize.SMALL,
                                adObj
                            )
                        }
                    }

                } else if (bannerAdFormat == "Banner") {
                    mainBinding.incLargeNativeAd.visibility = View.GONE
                    mainBinding.incMediumNativeAd.visibility = View.GONE
                    mainBinding.incSmallNativeAd.visibility = View.GONE
                    when (adObj.adSize) {
                        "Adaptive" -> {
                            mainBinding.bannerContainerId.visibility = View.VISIBLE
                            val adaptiveBannerLoader = AdaptiveBannerLoader(this)
                            adaptiveBannerLoader.loadAdaptiveBanner(
                                mainBinding.bannerContainerId,
                                bannerAdId,
                                adObj
                            )
                        }

                        "Collapsible" -> {

                            mainBinding.bannerContainerId.visibility = View.VISIBLE

                            // Receives the purchase flags again plus a BOTTOM position and a
                            // listener built from this activity.
                            bannerAdLoader!!.loadCollapsibleBanner(
                                this,
                                mainBinding.bannerContainerId,
                                mainBinding.bannerContainerIdInner,
                                bannerAdId,
                                O().appPurchased,
                                O().gmsFreePurchase,
                                LazyUtils.getAppUtils(this),
                                BannerPosition.BOTTOM,
                                SavedFileCallback(this, 27),
                                adObj
                            )
                        }
                    }

                }
            } else {
                // No network or adShow is false
                Log.e("AdsInfo", "BottomAdLoading(${adObj.adIdentifier}):: show ad is ${adObj.adShow}")
                // Offline or adShow false: the whole bottom area is hidden rather than left empty.
                mainBinding.bottomAdContainer.visibility = View.GONE
            }

        } else {
            Log.i(
                "AdsInfo",
                "BottomAdLoading(${adObj.adIdentifier}):: appPurchased == true"
            )
            mainBinding.bottomAdContainer.visibility = View.GONE
        }
        // Set outside the network branch, so the second plan card is clickable even when the first
        // card's listener was skipped.
        mainBinding.secondPlanCard.setOnClickListener(ProOnboardingClickHandler(this, 0))
        NativeBridge.setClickAction(mainBinding.mcvCLosePro, ProOnboardingCallback(this, 1))

        O()
        // Defaults to true, so with no stored flag the close control is revealed after the delay.
        if (NativeBridge.prefs!!.getBoolean("isObProCrossShow", true)) {
            try {
                O()
                Log.i(
                    "LogoMaker",
                    "crossDelay:: ${
                        NativeBridge.prefs!!.getInt(
                            "obProCrossDelay",
                            1000
                        ).toLong()
                    }"
                )
                O()
                // With no stored delay this waits 1000 ms; the third argument is passed as 500.
                ViewUtils.showWithDelay(
                    mainBinding.mcvCLosePro,
                    NativeBridge.prefs!!.getInt("obProCrossDelay", 1000).toLong(),
                    500
                )
            } catch (e: Exception) {
                // If reading prefs or scheduling throws, the close control is shown at once
                // instead.
                ShareUtils.show2(mainBinding.mcvCLosePro)
            }
        }


    }

    override fun onDestroy() {
        // Cleared before super so billing callbacks arriving during teardown see no live screen.
        instance = null
        super.onDestroy()
    }

    override fun onBillingReady() {
        // Checks the shared static instance, not this object, so it proceeds whenever any screen
        // is alive.
        if (instance != null) {
            proceedAfterOnboarding()

        }
    }
    override fun showSkuDetails(skuDetails: SkuDetails) {


    }

    override fun onProductDetails(product: SkuDetails) {

    }

    override fun onSkuListLoaded(activeSubscriptions: MutableList<*>?) {
        // Null or empty lists both count as no active subscription and clear the purchased flag.
        if (activeSubscriptions.isNullOrEmpty()) {
            // No active subscriptions
            O().setPurchasedStatus(false)
        } else {
            // Only PURCHASED entries change state; a list holding only pending purchases leaves
            // the flag untouched, and with several purchased entries the last one's plan id is
            // kept.
            for (purchase in activeSubscriptions as List<Purchase>) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    val purchaseToken: String = purchase.purchaseToken
                    O().setPurchasedStatus(true)
                    // An empty product list gives null here, and toString() then passes the text
                    // "null" to setPlanId.
                    val planId = purchase.products.firstOrNull()
                    Log.d("LogoMaker", "Purchased Plan ID: $planId")
                    O().setPlanId(planId.toString())
                }
            }
        }
    }

    override fun onSubscriptionStarted(product: SkuDetails) {

    }

    override fun onPurchaseStarted(product: SkuDetails) {
    }

    override fun onPurchaseUpdated(product: SkuDetails) {
    }

    override fun onPurchaseCanceled(product: SkuDetails) {
    }

    override fun onPurchaseError(product: SkuDetails) {
    }

    override fun onPurchaseAcknowledged(product: SkuDetails) {
    }

    override fun onPurchasePending(product: SkuDetails) {
    }

    override fun onRestoreStarted(product: SkuDetails?) {
        selectedSku = product
    }

    override fun onPurchaseComplete() {
        val purchaseSuccess = true
        // Sets the product purchased flag, whereas onPurchaseSucceeded sets the purchased status;
        // both post the same result.
        O().setProductPurchasedStatus(purchaseSuccess)
        // postValue lets this run off the main thread; observers receive the value on the main
        // thread.
        PurchaseState.purchaseState.postValue(PurchaseResult.PURCHASED_SUCCESSFULLY)
    }

     override fun onPurchaseSucceeded() {
        val purchaseSuccess = true
        O().setPurchasedStatus(purchaseSuccess)
        PurchaseState.purchaseState.postValue(PurchaseResult.PURCHASED_SUCCESSFULLY)

    }

    override fun onPurchaseFailed() {
        val purchaseFailed = false
        O().setProductPurchasedStatus(purchaseFailed)
        // The dismiss runnable runs on the main looper 2000 ms after the failure is recorded.
        Handler(Looper.getMainLooper()).postDelayed(ProOnboardingDismissRunnable(this, 2), 2000)
    }

     override fun onPurchaseFailed2() {
        val purchaseFailed = false
        O().setPurchasedStatus(purchaseFailed)
        // Same two-second delay as onPurchaseFailed, but it clears the purchased status and builds
        // the runnable with a different argument.
        Handler(Looper.getMainLooper()).postDelayed(ProOnboardingDismissRunnable(this, 1), 2000)
    }

    override fun onPurchaseRestored(product: SkuDetails) {

    }


    fun openProAiScreen() {
        // The extra tells ProAiActivity it was opened from this flow.
        startActivity(Intent(this, ProAiActivity::class.java).putExtra("isFromSplash", true))
        ViewUtils.applyScreenTransition(this)
        // Finishing removes this screen, so back navigation does not return to the offer.
        finish()

    }

    fun proceedAfterOnboarding() {
        // Closes any progress dialog before navigating so it does not outlive the screen.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }

        if (!O().appPurchased && !O().gmsFreePurchase) {
            val splashId = "ONBOARDING_PRO_INTERSTITIAL"
            // The interstitial is configured separately from the bottom ad, under its own key.
            val adObj = adsViewModel.value.getAdData(splashId)

            if (adObj.adShow) {
                val adType = adObj.adFormat
                // matches() needs the whole string to match: "Interstitial" loads the ad, while
                // "InterstitialAd" falls through to openProAiScreen.
                if (Regex("Interstitial").matches(adType)) {
                    // Creates the shared interstitial loader on first use and reuses it
                    // afterwards.
                    if (OnDemandInterstitialAds.instance == null) {
                        OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                    }
                    val ads = OnDemandInterstitialAds.instance!!
                    // Navigation after the ad is left to the ClickAction built from this activity.
                    ads.loadAndShow(this, adObj.adId, adObj, ClickAction(this, 0))
                } else {
                    openProAiScreen()
                }
            } else {
                openProAiScreen()
            }

        } else {
            // Purchased or free-access users skip both the ad and the pro screen and go to
            // CategoryScreen.
            startActivity(Intent(this, CategoryScreen::class.java))
            ViewUtils.applyScreenTransition(this)
            finish()
        }
    }

    // start: the annual plan's details; this screen offers the weekly plan only.
    override fun onProductUnavailable(product: SkuDetails) {
    }

    /** The preference holder, as this screen's callbacks name it. */
    fun getPrefs(): NativeBridge = O()

    /** Closes the purchase progress dialog if it is showing. */
    fun dismissLoadingDialog() {
        // Same guard as in proceedAfterOnboarding, so a missing or hidden dialog is ignored.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }
}
