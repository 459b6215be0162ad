/*
 * A splash activity that builds its view binding by hand and sets up the shared preference
 * singleton and both billing helpers. Online, it also starts the remote config fetch, the update
 * check and the splash and style loaders. Offline, it loads the ads config and the cached or
 * bundled splash JSON, then shows the start card. navigateNextScreen runs at most once. It
 * registers an app-open ad manager, fills the bottom ad slot according to its ad data and reveals
 * the start card. The billing callbacks write each product's display price to its own preference
 * key. State is shared through the static ClickThrottle preferences and the companion's
 * openAppManager.
 */
package com.obvovex.create.design.logo.maker.logo_module.activities_views

import ads.AdaptiveBannerLoader
import ads.AppOpenAdManager
import ads.BannerPosition
import ads.CollapsibleBannerLoader
import ads.NativeAdLoader
import ads.NativeAdSize
import ads.SplashAdDismissCallback
import ads.SplashAdLoadCallback
import ads.TimeoutHolder
import ads.TimeoutRunnable
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.binding.ItemBinding
import app.category.DailyCreditsFetch
import app.category.SplashClickHandler
import app.category.SplashDataLoaderCoroutine
import app.prompts.LoadStylesCoroutine
import app.prompts.StylesViewModel
import app.purchase.PurchaseCallback
import app.purchase.PurchaseResult
import app.purchase.PurchaseState
import app.purchase.PurchaseView
import utils.LazyUtils
import callbacks.CollapsibleBannerListener as BannerLoadCallback
import app.navigation.BillingPurchaseHandler as PurchasesHelper
import callbacks.AdsConfigCallback
import app.dispatch2.InsetsLambda
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.android.gms.ads.AdRequest
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.google.android.ump.ConsentInformation
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.onboarding.OnBoardingActivity
import com.obvovex.create.design.logo.maker.premiumPackage.ProAiActivity
import com.obvovex.create.design.logo.maker.utils.ApplicationClass
import com.obvovex.create.design.logo.maker.utils.localization.LocalizationBase
import factories.StylesViewModelProvider
import app.image.save.NativeBridge as ClickThrottle
import app.image.save.ShareUtils
import helpers.SplashContent
import app.image.save.addPressAnimation
import app.image.save.setThrottledClickListener
import app.dispatch2.InsetsLambda as WindowInsetsHandler
import kotlinx.coroutines.launch
import listeners.ActivityCallback
import org.json.JSONException
import app.onboarding.DependencyProvider
import tasks.AppUpdateTask
import com.google.android.gms.ads.appopen.AppOpenAd
import common.ActivityUtils
import support.ArgumentsHolder as MessageHelper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The activity passes itself as both view and callback to the two billing helpers in onCreate, so
 * every purchase and price callback below arrives on this instance.
 */
class SplashScreen : LocalizationBase(), PurchaseView, PurchaseCallback {

    /**
     * Assigned in onCreate before setContentView, so any method that touches views must run after
     * onCreate.
     */
    lateinit var mainBinding: ItemBinding
    /**
     * Set from the singleton in onCreate, though the rest of the class goes through Q() instead.
     */
    lateinit var prefs: ClickThrottle
    var applicationClass: ApplicationClass? = null
    lateinit var consentInformation: ConsentInformation
    /**
     * Created in onCreate, and the Collapsible banner branch dereferences it with !!.
     */
    var collapsibleBanner: CollapsibleBannerLoader? = null
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A cached thread pool on which the splash JSON tasks run, away from the main thread.
     */
    val executor: ExecutorService = Executors.newCachedThreadPool()
    /**
     * getAndSet returns the previous value, so only the first call of navigateNextScreen proceeds.
     * Nothing in this class clears the flag.
     */
    val adFlowStarted = AtomicBoolean(false)

    /**
     * NONE mode does no locking, so the first access must happen on a single thread, as onCreate
     * does on the main thread.
     */
    val viewModel: StylesViewModel by lazy(LazyThreadSafetyMode.NONE, StylesViewModelProvider(this, 8))
    /**
     * Both of these lazies come from DependencyProvider and differ only by the integer argument,
     * 21 or 22.
     */
    val pricingState: Any by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 21))
    val adsViewModel: AdsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 22)) as Lazy<AdsViewModel>

    /**
     * Call sites invoke this and then read the static ClickThrottle.preferences with !!, so a null
     * there throws at that read.
     */
    fun Q(): ClickThrottle = ClickThrottle.getInstance(this)

    /**
     * Both branches load the ads config and differ only in the callback selector, 28 online or 29
     * offline. onCreate calls this only in its offline branch.
     */
    fun loadSubscriptionState() {
        if (ShareUtils.hasActiveConnection(this)) {
            adsViewModel.loadAdsConfig(AdsConfigCallback(28))
        } else {
            adsViewModel.loadAdsConfig(AdsConfigCallback(29))
        }
    }


    /**
     * The online path sets up the app-open manager when its ad data allows it, then fills the
     * bottom ad slot, then shows the start card. The offline path delegates to loadOpenAppAd and
     * returns early.
     */
    fun navigateNextScreen() {
        if (adFlowStarted.getAndSet(true)) return

        // No internet available: show the start card unless the open-app ad is active, then continue
        if (!ShareUtils.hasActiveConnection(this)){
            Q()
            // Offline, the start card appears at once only when the splash open-app ad flag is
            // off. loadOpenAppAd then decides the rest, and no bottom ad or app-open manager is
            // set up.
            if (!ClickThrottle.preferences!!.getBoolean("setIsSplashOpenAppAdActive", false)) {
                showContentCard()
            }
            loadOpenAppAd()
            return
        }

        // Initialize AdData with key
        val splashId = "UNIVERSAL_APP_OPEN"
        // Ad settings are looked up by string identifier, and adShow gates whether the app-open
        // manager is built at all.
        val adData = adsViewModel.getAdData(splashId)

        if (ShareUtils.hasActiveConnection(this) && adData.adShow) {
            Q()
            val adId4 = adData.adId
            // The ad unit id is written to preferences before the manager is created and asked to
            // load.
            val adIdEditor = ClickThrottle.preferences!!.edit()
            adIdEditor.putString("setAdIdOpenApp", adId4)
            adIdEditor.apply()
            // Build & Register AppOpenAdManager with ad pref
            val ac = applicationClass!!
            // A fresh manager starts with no ad, not loading, not showing and a zero show count.
            val g = AppOpenAdManager()
            g.loadTime = 0L
            g.appOpenAd = null
            g.isLoadingAd = false
            g.isShowingAd = false
            g.showCount = 0
            // This repeats the singleton setup from onCreate, using the application's preferences,
            // in case either static was cleared.
            if (ClickThrottle.instance == null || ClickThrottle.preferences == null) {
                val created = ClickThrottle()
                if (ClickThrottle.preferences == null) {
                    ClickThrottle.preferences = ac.getSharedPreferences("Logo Maker", 0)
                }
                ClickThrottle.instance = created
            }
            // The show count is zeroed again after the preference holder is attached.
            g.prefs = ClickThrottle.instance!!
            g.showCount = 0
            // Each run registers a new manager both for activity callbacks and as a process
            // lifecycle observer, after unregistering the one from an earlier run.
            openAppManager?.let {
                ac.unregisterActivityLifecycleCallbacks(it)
                ProcessLifecycleOwner.get().lifecycle.removeObserver(it)
            }
            openAppManager = g
            ac.registerActivityLifecycleCallbacks(g)
            ProcessLifecycleOwner.get().lifecycle.addObserver(g)

            // The manager loads with this activity as the context, while it stays registered with
            // the application for later foreground events.
            g.loadAd(this)
        }

        // Initialize AdData with key
        val splashBottomLayoutAd = "SPLASH_BOTTOM_LAYOUT_AD"
        // The second slot is configured independently of the app-open ad, from its own ad data
        // entry.
        val adData2 = adsViewModel.getAdData(splashBottomLayoutAd)
        val adShow = adData2.adShow
        val adFormat = adData2.adFormat
        val adSize = adData2.adSize
        val adId = adData2.adId
        val nativeSize = adSize
        // Either isReady() or isDisconnected() on the holder counts as purchased here, and a
        // purchase hides the bottom ad layout entirely.
        val appPurchased = Q().isReady() || Q().isDisconnected()
        run {
            if (!appPurchased) {
                // Splash Bottom Ad Loading Layout
                when {
                    // The first matching branch wins, so being offline or having adShow false
                    // hides the whole bottom layout before the format is examined.
                    !ShareUtils.hasActiveConnection(this) || !adShow -> {
                        Log.e("AdsInfo", "BottomAdLoading(" + adData2.adIdentifier + "):: show ad is $adShow")
                        mainBinding.bottomAdLayout.visibility = View.GONE
                    }

                    else -> {
                        Log.i(
                            "AdsInfo",
                            "BottomAdLoading(" + adData2.adIdentifier + "):: adFormat == $adFormat adSize == $nativeSize adId == $adId adShow == $adShow"
                        )
                        // For example, format "Banner" with size "Adaptive" hides all three native
                        // frames, shows the banner container and lets AdaptiveBannerLoader fill
                        // its inner layout. A format or size outside the listed strings changes no
                        // views.
                        when (adFormat) {
                            "Banner" -> {
                                mainBinding.incLargeNativeAd.visibility = View.GONE
                                mainBinding.incMediumNativeAd.visibility = View.GONE
                                mainBinding.incSmallNativeAd.visibility = View.GONE
                                when (adData2.adSize) {
                                    "Adaptive" -> {
                                        mainBinding.bannerContainerId.visibility = View.VISIBLE
                                        AdaptiveBannerLoader(this).loadBanner(
                                            mainBinding.bannerContainerIdInner,
                                            adId,
                                            adData2
                                        )
                                    }
                                    "Collapsible" -> {
                                        mainBinding.bannerContainerId.visibility = View.VISIBLE
                                        // This !! relies on onCreate having created the loader
                                        // before this method runs.
                                        val banner = collapsibleBanner!!
                                        val bannerContainer = mainBinding.bannerContainerId
                                        val bannerContainerInner = mainBinding.bannerContainerIdInner
                                        val isReady = Q().isReady()
                                        // The purchase flags and the network state are passed
                                        // along with the position and callback selector 29, so the
                                        // loader receives the same inputs the splash used.
                                        banner.loadBanner(
                                            this,
                                            bannerContainer,
                                            bannerContainerInner,
                                            adId,
                                            isReady,
                                            Q().isDisconnected(),
                                            LazyUtils.isNetworkConnected(this),
                                            BannerPosition.BOTTOM,
                                            BannerLoadCallback(this, 29),
                                            adData2
                                        )
                                    }
                                }
                            }
                            "Native" -> {
                                // Each native size shows exactly one matching frame, hides the
                                // other two and the banner container, and loads that frame with
                                // the corresponding NativeAdSize.
                                when (nativeSize) {
                                    "Large" -> {
                                        mainBinding.incLargeNativeAd.visibility = View.VISIBLE
                                        mainBinding.incMediumNativeAd.visibility = View.GONE
                                        mainBinding.incSmallNativeAd.visibility = View.GONE
                                        mainBinding.bannerContainerId.visibility = View.GONE
                                        val loader = NativeAdLoader()
                                        val container: FrameLayout = mainBinding.incLargeNativeAd
                                        loader.loadNativeAd(this, container, adId, NativeAdSize.LARGE, adData2)
                                    }
                                    "Medium" -> {
                                        mainBinding.incLargeNativeAd.visibility = View.GONE
                                        mainBinding.incMediumNativeAd.visibility = View.VISIBLE
                                        mainBinding.incSmallNativeAd.visibility = View.GONE
                                        mainBinding.bannerContainerId.visibility = View.GONE
                                        val loader = NativeAdLoader()
                                        val container: FrameLayout = mainBinding.incMediumNativeAd
                                        loader.loadNativeAd(this, container, adId, NativeAdSize.MEDIUM, adData2)
                                    }
                                    "Small" -> {
                                        mainBinding.incLargeNativeAd.visibility = View.GONE
                                        mainBinding.incMediumNativeAd.visibility = View.GONE
                                        mainBinding.incSmallNativeAd.visibility = View.VISIBLE
                                        mainBinding.bannerContainerId.visibility = View.GONE
                                        val loader = NativeAdLoader()
                                        val container: FrameLayout = mainBinding.incSmallNativeAd
                                        loader.loadNativeAd(this, container, adId, NativeAdSize.SMALL, adData2)
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                Log.i("AdsInfo", "BottomAdLoading(" + adData2.adIdentifier + "):: appPurchased == true")
                mainBinding.bottomAdLayout.visibility = View.GONE
            }
        }

        // The start card appears on the online path whatever happened with the ads above.
        showContentCard()
    }

    /**
     * This marks the user as no longer first-time, then picks the next screen from connectivity,
     * the purchase flags and the onboarding preferences. Every branch ends with the transition and
     * finish, so the splash leaves the back stack.
     */
    fun navigateNextScreenLegacy() {
        Q()
        val firstTimeEditor = ClickThrottle.preferences!!.edit()
        firstTimeEditor.putBoolean("isUserFirstTime", false)
        firstTimeEditor.apply()

        if (ShareUtils.hasActiveConnection(this)) {
            // Check subscription before choosing the next screen
            if (Q().isReady() || Q().isDisconnected()) {
                // Online with isReady() or isDisconnected() true, onboarding is skipped and the
                // category screen opens directly.
                startActivity(Intent(this, CategoryScreen::class.java))
                ActivityUtils.finishTransition(this)
                finish()
                return
            }

            Q()
            if (ClickThrottle.preferences!!.getBoolean("setIsUserFirstVisit", true)) {
                // Show proper onboarding screen
                Q()
                // The outer check defaults to true but this read defaults to false. An absent key
                // therefore passes the outer check and opens LanguageActivity here, while a stored
                // true opens OnBoardingActivity.
                val targetClass = if (ClickThrottle.preferences!!.getBoolean("setIsUserFirstVisit", false)) {
                    OnBoardingActivity::class.java
                } else {
                    LanguageActivity::class.java
                }
                startActivity(Intent(this, targetClass).putExtra("isFromSplash", true))
                ActivityUtils.finishTransition(this)
                finish()
            } else {
                // if any onboarding or pro screen enable or disable
                Q()
                // With setWillOnboardingProShow true, setIOnboardingProShowEverytime (defaulting
                // to true) picks ProOnboardingScreen, otherwise ProAiActivity. With it false,
                // ProAiActivity opens directly.
                if (ClickThrottle.preferences!!.getBoolean("setWillOnboardingProShow", false)) {
                    Q()
                    if (ClickThrottle.preferences!!.getBoolean("setIOnboardingProShowEverytime", true)) {
                        // pro onboarding shown every time
                        startActivity(Intent(this, ProOnboardingScreen::class.java).putExtra("isFromSplash", true))
                        ActivityUtils.finishTransition(this)
                        finish()
                    } else {
                        startActivity(Intent(this, ProAiActivity::class.java).putExtra("isFromSplash", true))
                        ActivityUtils.finishTransition(this)
                        finish()
                    }
                } else {
                    // pro onboarding disabled, navigate directly to the pro screen
                    startActivity(Intent(this, ProAiActivity::class.java).putExtra("isFromSplash", true))
                    ActivityUtils.finishTransition(this)
                    finish()
                }
            }
        } else {

            // Offline, no purchase check is made: a first visit goes through the onboarding or
            // language screen, and anyone else goes to the category screen.
            Q()
            if (ClickThrottle.preferences!!.getBoolean("setIsUserFirstVisit", true)) {
                // Show proper onboarding screen
                Q()
                val targetClass = if (ClickThrottle.preferences!!.getBoolean("setIsUserFirstVisit", false)) {
                    OnBoardingActivity::class.java
                } else {
                    LanguageActivity::class.java
                }
                startActivity(Intent(this, targetClass).putExtra("isFromSplash", true))
                ActivityUtils.finishTransition(this)
                finish()
            } else {
                startActivity(Intent(this, CategoryScreen::class.java))
                ActivityUtils.finishTransition(this)
                finish()
            }
        }
    }

    /**
     * When splash content is already loaded, this either waits for an app-open ad or reveals the
     * start card. When it is empty, it loads the content first, from the network or from the
     * offline source.
     */
    fun loadOpenAppAd() {
        val binding = mainBinding
        if (!SplashContent.items.isEmpty()) {
            Q()
            if (ClickThrottle.preferences!!.getBoolean("setIsSplashOpenAppAdActive", false)) {
                val timeoutHolder = TimeoutHolder()
                // The default wait is ten seconds. The purchased branch below lowers it to two.
                timeoutHolder.timeoutMillis = 10000
                val currentPrefs = Q()
                val onContinue = SplashClickHandler(this, 0)
                val onTimeout = SplashClickHandler(this, 1)
                timeoutHolder.handler = Handler(Looper.getMainLooper())
                // Not purchased: the timeout is posted before the ad request, so the splash
                // continues even if the load never reports back. Both callbacks receive the same
                // holder with its handler and runnable.
                if (!currentPrefs.isReady() && !currentPrefs.isDisconnected()) {
                    // Continue anyway if the ad has not finished within the timeout
                    timeoutHolder.timeoutRunnable = TimeoutRunnable(1, onTimeout, onContinue)
                    val handler = timeoutHolder.handler!!
                    val runnable = timeoutHolder.timeoutRunnable!!
                    handler.postDelayed(runnable, timeoutHolder.timeoutMillis.toLong())
                    val dismissCallback = SplashAdDismissCallback(onTimeout, timeoutHolder)
                    val loadCallback = SplashAdLoadCallback(dismissCallback, onContinue, this, timeoutHolder)
                    try {
                        // The ad unit id comes from preferences, with a built-in fallback when the
                        // key is unset.
                        val adUnitId = ClickThrottle.preferences!!.getString("setAdIdOpenAppSplash", "FKa2mDH")!!
                        val request = AdRequest.Builder().build()
                        // Any exception thrown while loading is dropped, and the already-posted
                        // timeout runnable is still pending and will continue the splash.
                        AppOpenAd.load(this, adUnitId, request, loadCallback)
                    } catch (e: Exception) {
                    }
                } else {
                    // Purchased: no ad is requested. After two seconds a mode-0 runnable fires,
                    // with the continue and timeout handlers in the opposite order.
                    timeoutHolder.timeoutMillis = 2000
                    timeoutHolder.timeoutRunnable = TimeoutRunnable(0, onContinue, onTimeout)
                    val handler = timeoutHolder.handler!!
                    val runnable = timeoutHolder.timeoutRunnable!!
                    handler.postDelayed(runnable, timeoutHolder.timeoutMillis.toLong())
                }
            } else {
                // Open-app ad disabled: reveal the start button
                val isReady = Q().isReady()
                val startCard: View = binding.mcvStart
                val loadingLayout: View = binding.loadingLayout
                if (!isReady) {
                    if (!Q().isDisconnected()) {
                        loadingLayout.visibility = View.GONE
                        startCard.visibility = View.VISIBLE
                        return
                    }
                }
                loadingLayout.visibility = View.GONE
                startCard.visibility = View.VISIBLE
            }
        } else if (LazyUtils.isNetworkConnected(this)) {
            // Empty content with a network connection goes to the online fetch, otherwise the
            // offline loader is used.
            fetchOnlineJson()
        } else {
            loadOfflineJson()
        }
    }


    /**
     * A price that trims to empty, with spaces and control characters removed, is skipped and
     * leaves any earlier stored value in place. The whole-unit amount below is stored regardless.
     */
    override fun onPurchaseAcknowledged(det: SkuDetails) {
        if (det.price.trim { it <= ' ' }.isNotEmpty()) {
            Q()
            val price = det.price
            val editor = ClickThrottle.preferences!!.edit()
            editor.putString("setWeeklyWithoutTrailPrice", price)
            editor.apply()
        }
        Q()
        // Micros are divided down to whole units with truncation. For example, 4_990_000 micros
        // becomes "4", and 2_000_000 becomes "2".
        val macro = (det.priceAmountMicros / 1_000_000L).toString()
        val macroEditor = ClickThrottle.preferences!!.edit()
        macroEditor.putString("weeklyWithoutTrailMacroPrice", macro)
        macroEditor.apply()
        Q()
        val priceO = ClickThrottle.preferences!!.getString("weeklyWithoutTrailMacroPrice", "2000000")
        "calculateDiscount: weeklyD in $priceO"
    }

    /**
     * Each of these price callbacks differs only in its preference key. The display price is
     * stored as given, including its currency formatting.
     */
    override fun onPurchaseUpdated(det: SkuDetails) {
        if (det.price.trim { it <= ' ' }.isNotEmpty()) {
            Q()
            val price = det.price
            val editor = ClickThrottle.preferences!!.edit()
            editor.putString("setMonthlyNewYearFreeTrialPrice", price)
            editor.apply()
        }
    }

    override fun onPurchaseStarted(det: SkuDetails) {
        if (det.price.trim { it <= ' ' }.isNotEmpty()) {
            Q()
            val price = det.price
            val editor = ClickThrottle.preferences!!.edit()
            editor.putString("setMonthlyChristmasPrice", price)
            editor.apply()
        }
    }

    /**
     * Only the display price is kept for this product, with no whole-unit amount.
     */
    override fun onPurchaseRestored(det: SkuDetails) {
        if (det.price.trim { it <= ' ' }.isNotEmpty()) {
            Q()
            val price = det.price
            val editor = ClickThrottle.preferences!!.edit()
            editor.putString("setWeeklyPro11Price", price)
            editor.apply()
            "calculateDiscount: weekly11${det.price}"
        }
    }

    override fun onBillingReady() {
    }

    override fun onProductDetails(det: SkuDetails) {
        if (det.price.trim { it <= ' ' }.isNotEmpty()) {
            Q()
            val price = det.price
            val editor = ClickThrottle.preferences!!.edit()
            editor.putString("setMonthlyNewYearPrice", price)
            editor.apply()
        }
    }

    override fun onPurchaseCanceled(det: SkuDetails) {
        if (det.price.trim { it <= ' ' }.isNotEmpty()) {
            Q()
            val price = det.price
            val editor = ClickThrottle.preferences!!.edit()
            editor.putString("setWeeklyPrice", price)
            editor.apply()
            "calculateDiscount: weekly${det.price}"
        }
    }

    override fun onProductUnavailable(det: SkuDetails) {
        if (det.price.trim { it <= ' ' }.isNotEmpty()) {
            Q()
            val price = det.price
            val editor = ClickThrottle.preferences!!.edit()
            editor.putString("setAnnuallyPrice", price)
            editor.apply()
        }
    }

    override fun onPurchaseError(det: SkuDetails) {
        if (det.price.trim { it <= ' ' }.isNotEmpty()) {
            Q()
            val price = det.price
            val editor = ClickThrottle.preferences!!.edit()
            editor.putString("setMonthlyPrice", price)
            editor.apply()
            "calculateDiscount: monthly${det.price}"
        }
    }

    /**
     * This works like onPurchaseAcknowledged for the monthly free-trial product. Its whole units
     * go to monthlyFreeTrialMacroPrice, which is read back with a default of "6000000".
     */
    override fun onSubscriptionStarted(det: SkuDetails) {
        if (det.price.trim { it <= ' ' }.isNotEmpty()) {
            Q()
            val price = det.price
            val editor = ClickThrottle.preferences!!.edit()
            editor.putString("setMonthlyFreeTrialPrice", price)
            editor.apply()
        }
        Q()
        val macro = (det.priceAmountMicros / 1_000_000L).toString()
        val macroEditor = ClickThrottle.preferences!!.edit()
        macroEditor.putString("monthlyFreeTrialMacroPrice", macro)
        macroEditor.apply()
        Q()
        val priceO = ClickThrottle.preferences!!.getString("monthlyFreeTrialMacroPrice", "6000000")
        "calculateDiscount: monthlyD in $priceO"
    }

    override fun onChristmasFreeTrialDetails(details: SkuDetails) {
        if (details.price.trim { it <= ' ' }.isNotEmpty()) {
            Q()
            val price = details.price
            val editor = ClickThrottle.preferences!!.edit()
            editor.putString("setMonthlyChristmasFreeTrialPrice", price)
            editor.apply()
        }
    }

    /**
     * A null argument throws at the !! before anything is stored.
     */
    override fun showSkuDetails(details: SkuDetails?) {
        val skuDetails = details!!
        if (skuDetails.price.trim { it <= ' ' }.isNotEmpty()) {
            Q()
            val price = skuDetails.price
            val editor = ClickThrottle.preferences!!.edit()
            editor.putString("setLifeTimePrice", price)
            editor.apply()
        }
    }


    /**
     * Clears the purchased flag, then after two seconds runs DailyCreditsFetch selector 2 on the
     * main looper.
     */
    override fun onPurchaseErrorWeekly() {
        Q().setPurchased(false)
        Handler(Looper.getMainLooper()).postDelayed(DailyCreditsFetch(this, 2), 2000L)
    }

    /**
     * The monthly counterpart clears the monthly free-trial flag and runs selector 3 after the
     * same two-second delay.
     */
    override fun onPurchaseErrorMonthly() {
        Q().setMonthlyFreeTrial(false)
        Handler(Looper.getMainLooper()).postDelayed(DailyCreditsFetch(this, 3), 2000L)
    }

    /**
     * Sets the monthly free-trial flag and publishes the success result on
     * PurchaseState.purchaseStatus.
     */
    override fun onPurchaseCompleteMonthly() {
        Q().setMonthlyFreeTrial(true)
        PurchaseState.purchaseStatus.postValue(PurchaseResult.PURCHASED_SUCCESSFULLY)
    }

    override fun onPurchaseCompleteWeekly() {
        Q().setPurchased(true)
        PurchaseState.purchaseStatus.postValue(PurchaseResult.PURCHASED_SUCCESSFULLY)
    }

    /**
     * Updates arriving while the activity is below RESUMED are ignored entirely. A null or empty
     * list clears the purchased flag. A non-empty list with no purchased entries leaves the flag
     * unchanged.
     */
    override fun onPurchasesUpdated(list: List<Purchase?>?) {
        if (lifecycle.currentState.compareTo(Lifecycle.State.RESUMED) >= 0) {
            var purchaseFound = false
            if (list != null && !list.isEmpty()) {
                for (purchase in list) {
                    // 1 == purchased
                    if (purchase != null && purchase.purchaseState == 1) {
                        val purchaseToken = purchase.purchaseToken
                        // This is posted to the UI thread once for each purchased entry.
                        runOnUiThread(DailyCreditsFetch(this, 5))
                        Q().setPurchased(true)
                        val planId = purchase.products.firstOrNull()
                        // A purchase whose products list is empty stores the string "null",
                        // because toString is called on the null from firstOrNull.
                        Q().setPurchasedPlanId(planId.toString())
                        Log.d("LogoMaker", "Purchased Plan ID: $planId")
                        purchaseFound = true
                    }
                }
            } else {
                Q().setPurchased(false)
            }
        }
    }

    /**
     * Logs an analytics event, then hands DailyCreditsFetch selector 4 to the executor, so the
     * work runs off the main thread.
     */
    private fun fetchOnlineJson() {
        // Log analytics for online JSON fetch
        val bundle = Bundle().apply {
            putString("splash_online_json_loaded", "splash_online_json_loaded")
        }
        FirebaseAnalytics.getInstance(this).logEvent("splash_online_json_loaded", bundle)

        executor.execute(DailyCreditsFetch(this, 4))
    }

    /**
     * The same pattern as the online fetch, using selector 6 and its own analytics event.
     */
    private fun loadOfflineJson() {
        // Log analytics for offline JSON fetch
        val bundle = Bundle().apply {
            putString("splash_offline_json_loaded", "splash_offline_json_loaded")
        }
        FirebaseAnalytics.getInstance(this).logEvent("splash_offline_json_loaded", bundle)

        try {
            // execute only schedules the task, so exceptions raised inside it surface on the
            // executor's thread.
            executor.execute(DailyCreditsFetch(this, 6))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun showContentCard() {
        // Hiding the loading layout and showing the start card always happen together in this
        // class.
        mainBinding.loadingLayout.visibility = View.GONE
        mainBinding.mcvStart.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so returning to the splash re-applies the same system UI flags.
        getWindow().getDecorView().setSystemUiVisibility(3845)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is built by hand. Each required child is looked up in order, and missingId
        // is updated before each lookup so it holds the id of the first child that is absent.
        val view = layoutInflater.inflate(2131558445, null, false)
        var missingId = 2131361907
        // Any failed lookup makes the block return null, leaving missingId pointing at that view.
        // Some lookups only check that the view exists and discard the result.
        val binding: ItemBinding? = run bind@{
            val bottomAdLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131361907) ?: return@bind null
            missingId = 2131361993
            val bannerContainerId = ViewBindings.findChildViewById<LinearLayout>(view, 2131361993) ?: return@bind null
            missingId = 2131361994
            val bannerContainerIdInner = ViewBindings.findChildViewById<LinearLayout>(view, 2131361994) ?: return@bind null
            missingId = 2131362009
            ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362009) ?: return@bind null
            missingId = 2131362542
            val incLargeNativeAd = ViewBindings.findChildViewById<FrameLayout>(view, 2131362542) ?: return@bind null
            missingId = 2131362543
            val incMediumNativeAd = ViewBindings.findChildViewById<FrameLayout>(view, 2131362543) ?: return@bind null
            missingId = 2131362544
            val incSmallNativeAd = ViewBindings.findChildViewById<FrameLayout>(view, 2131362544) ?: return@bind null
            missingId = 2131362772
            ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362772) ?: return@bind null
            missingId = 2131362792
            ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362792) ?: return@bind null
            missingId = 2131362840
            val loadingLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362840) ?: return@bind null
            missingId = 2131362843
            ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362843) ?: return@bind null
            // The inflated root is cast once and serves as both rootView and splashRoot.
            val splashRoot = view as ConstraintLayout
            missingId = 2131363118
            val mcvStart = ViewBindings.findChildViewById<MaterialCardView>(view, 2131363118) ?: return@bind null
            missingId = 2131363743
            ViewBindings.findChildViewById<MaterialTextView>(view, 2131363743) ?: return@bind null
            val itemBinding = ItemBinding()
            itemBinding.rootView = splashRoot
            itemBinding.bottomAdLayout = bottomAdLayout
            itemBinding.bannerContainerId = bannerContainerId
            itemBinding.bannerContainerIdInner = bannerContainerIdInner
            itemBinding.incLargeNativeAd = incLargeNativeAd
            itemBinding.incMediumNativeAd = incMediumNativeAd
            itemBinding.incSmallNativeAd = incSmallNativeAd
            itemBinding.loadingLayout = loadingLayout
            itemBinding.splashRoot = splashRoot
            itemBinding.mcvStart = mcvStart
            itemBinding
        }
        // A missing child aborts creation with the resource name of the first absent view.
        if (binding == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        mainBinding = binding

        // Edge-to-edge is enabled before the content is set, and the insets listener is then
        // attached to the root.
        enableEdgeToEdge()

        setContentView(mainBinding.rootView)

        ViewCompat.setOnApplyWindowInsetsListener(mainBinding.splashRoot, WindowInsetsHandler(14))

        // Shared preferences singleton
        if (ClickThrottle.instance == null || ClickThrottle.preferences == null) {
            val created = ClickThrottle()
            if (ClickThrottle.preferences == null) {
                ClickThrottle.preferences = getSharedPreferences("Logo Maker", 0)
            }
            ClickThrottle.instance = created
        }
        // The singleton set up just above makes this !! succeed.
        prefs = ClickThrottle.instance!!

        // Both helpers receive this activity as their context and as their callback, and their
        // instances are not kept.
        PurchasesHelper(this, this)

        MessageHelper(this, this)

        collapsibleBanner = CollapsibleBannerLoader()

        Q().setAppLaunched(true)

        applicationClass = ApplicationClass.instance

        Q().setSplashState(2)

        // Start-card clicks go through a throttled listener to SplashClickHandler selector 2.
        mainBinding.mcvStart.setThrottledClickListener(SplashClickHandler(this, 2))

        mainBinding.mcvStart.addPressAnimation(0.95f, 150L)

        if (ShareUtils.hasActiveConnection(this)) {
            val remoteConfig = Firebase.remoteConfig
            // A minimum fetch interval of 0 means every online launch fetches fresh values, with
            // the XML defaults applied until activation.
            val configSettings = remoteConfigSettings {
                minimumFetchIntervalInSeconds = 0
            }
            remoteConfig.setConfigSettingsAsync(configSettings)
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

            // When the fetch completes, ActivityCallback selector 15 receives this activity and
            // the config instance.
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener(ActivityCallback(15, this, remoteConfig))

            val appUpdateManager = AppUpdateTask(this)
            appUpdateManager.callback = InsetsLambda(29)
            appUpdateManager.execute()

            // Connectivity is checked again before the splash data coroutine is launched with the
            // country code.
            if (ShareUtils.hasActiveConnection(this)) {
                val countryCode = ActivityUtils.getCountryCode(this)
                lifecycleScope.launch(block = SplashDataLoaderCoroutine(this, countryCode))
            }

            val viewModel1 = viewModel
            // A null stored language throws here, before the styles coroutine starts in the view
            // model's scope.
            val language = Q().getLanguage()!!
            viewModel1.viewModelScope.launch(block = LoadStylesCoroutine(viewModel1, language))
        } else {
            loadSubscriptionState()

            // Offline, a non-empty cached splash JSON goes to fetchOnlineJson, while a null or
            // empty one falls back to loadOfflineJson.
            if (Q().getSplashJson() != null) {
                val jsonString = Q().getSplashJson()!!
                if (jsonString.length > 0) {
                    fetchOnlineJson()
                } else {
                    loadOfflineJson()
                }
            } else {
                loadOfflineJson()
            }
            // Offline, the start card is shown immediately, without waiting for an ad.
            mainBinding.loadingLayout.visibility = View.GONE
            mainBinding.mcvStart.visibility = View.VISIBLE
        }
    }

    // start: the billing helpers' callbacks under the names this screen gives them. The
    // subscription helper (PurchasesHelper) reports owned plans, a bought plan and a failed one;
    // the lifetime helper (MessageHelper) reports a bought or missing lifetime purchase.
    override fun onSkuListLoaded(skuList: List<*>?) {
        // This cast is not checked at runtime, so the elements must be Purchase objects or null
        // when onPurchasesUpdated reads them.
        onPurchasesUpdated(skuList as List<Purchase?>?)
    }

    override fun onPurchaseComplete() {
        onPurchaseCompleteMonthly()
    }

    override fun onPurchaseFailed2() {
        onPurchaseErrorWeekly()
    }

    override fun onRestoreStarted(skuDetails: SkuDetails?) {
        // A null from the helper throws at the !! before any price is stored.
        onChristmasFreeTrialDetails(skuDetails!!)
    }

    override fun onPurchaseSucceeded() {
        onPurchaseCompleteWeekly()
    }

    override fun onPurchaseFailed() {
        onPurchaseErrorMonthly()
    }

    /** The preference holder, as the splash's credit steps name it. */
    fun getAppPrefs(): ClickThrottle = Q()

    /**
     * The manager is kept in the companion rather than on the instance, so a later splash instance
     * can still unregister the one a previous instance registered.
     */
    private companion object {
        // The open-app manager currently registered with the application and process lifecycle.
        var openAppManager: AppOpenAdManager? = null
    }
}
