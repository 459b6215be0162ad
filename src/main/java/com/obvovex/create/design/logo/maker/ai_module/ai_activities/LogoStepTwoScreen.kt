/*
 * Builds the second step of the AI logo flow. onCreate binds the layout by ID, sets up the shared
 * preferences holder, and picks the graphic or text form from an intent extra. It then requests a
 * bottom collapsible banner and wires the icons, inputs and continue buttons to listener objects
 * that get this activity and an integer index. onResume shows or hides the premium badges from the
 * stored purchase and subscription flags. The lazies at the end hand cast view models to those
 * listeners.
 */
package com.obvovex.create.design.logo.maker.ai_module.ai_activities

import ads.BannerPosition
import ads.CollapsibleBannerLoader
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.bridge.AdapterBridge as BannerCallback
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.core.os.bundleOf
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.utils.localization.LocalizationBase
import databinding.LogoStepTwoBinding
import app.premium.ui.ActivityViewModelProvider as LazyValueFactory
import app.image.save.NativeBridge
import app.prompts.AdsViewModelProvider
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel
import app.image.save.ViewExtensions
import app.generate.listeners.LogoStepTwoClickListener
import app.generate.listeners.LogoStepTwoResultHandler
import app.generate.listeners.LogoStepTwoTextWatcher
import app.image.save.NetworkUtils
import observers.LiveDataObserver
import app.purchase.PurchaseState as UIText
import app.onboarding.DependencyProvider as LazyValueSupplier
import app.binding.ViewBinder as ViewLookup

/**
 * A screen based on LocalizationBase. Every lateinit field is assigned in onCreate, so the other
 * members rely on onCreate having run first.
 */
class LogoStepTwoScreen : LocalizationBase() {

    private companion object {
        /**
         * The form selector. The value 1 shows the graphic layout and any other value shows the
         * text layout. It is also the fallback when the intent has no extra.
         */
        private const val DEFAULT_TEXT_OR_GRAPHIC = 1
    }

    lateinit var mainBinding: LogoStepTwoBinding
    lateinit var inputMethodManager: InputMethodManager
    lateinit var preferencesHelper: NativeBridge
    /**
     * Nullable, but set in onCreate before its only use there. That use dereferences it with !!.
     */
    var bannerLoader: CollapsibleBannerLoader? = null
    /**
     * Overwritten in onCreate from the intent. It keeps the chosen form on the instance for code
     * that runs later.
     */
    var textOrGraphic = 1
    /**
     * LazyThreadSafetyMode.NONE does no locking, so concurrent first reads could run the
     * initializer twice. lazyFirst reads it and casts the result to AdsViewModelProvider.
     */
    val unsyncedLazy = lazy(LazyThreadSafetyMode.NONE, LazyValueFactory(this, 3))
    /**
     * The SYNCHRONIZED mode locks so the initializer runs once even if first reads race.
     * lazySecond casts its value to AdsViewModel.
     */
    val synchronizedLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyValueSupplier(this, 10))

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent and not attached. The returned view becomes the content view
        // once binding succeeds.
        val view = layoutInflater.inflate(2131558438, null, false)
        // Binds the layout's views; stops at the first required view that is missing.
        var missingId = 2131361908
        val binding = run bind@{
            // Some views are only checked for presence and are not passed to the binding. A
            // missing one still aborts the whole bind.
            if ((ViewLookup.findChildViewById(missingId, view) as RelativeLayout?) == null) return@bind null
            missingId = 2131361989
            val iconOne = ViewLookup.findChildViewById(missingId, view) as ImageView? ?: return@bind null
            missingId = 2131361990
            val iconTwo = ViewLookup.findChildViewById(missingId, view) as ImageView? ?: return@bind null
            missingId = 2131361993
            val bannerContainerId =
                ViewLookup.findChildViewById(missingId, view) as LinearLayout? ?: return@bind null
            missingId = 2131361994
            val bannerContainerIdInner =
                ViewLookup.findChildViewById(missingId, view) as LinearLayout? ?: return@bind null
            missingId = 2131362092
            val iconThree = ViewLookup.findChildViewById(missingId, view) as ImageView? ?: return@bind null
            missingId = 2131362093
            val inputOne = ViewLookup.findChildViewById(missingId, view) as EditText? ?: return@bind null
            missingId = 2131362094
            if ((ViewLookup.findChildViewById(missingId, view) as ConstraintLayout?) == null) return@bind null
            missingId = 2131362095
            if ((ViewLookup.findChildViewById(missingId, view) as TextView?) == null) return@bind null
            missingId = 2131362096
            if ((ViewLookup.findChildViewById(missingId, view) as ConstraintLayout?) == null) return@bind null
            missingId = 2131362152
            val iconFour = ViewLookup.findChildViewById(missingId, view) as ImageView? ?: return@bind null
            missingId = 2131362153
            val iconFive = ViewLookup.findChildViewById(missingId, view) as ImageView? ?: return@bind null
            missingId = 2131362203
            val continueBtn = ViewLookup.findChildViewById(missingId, view) as LinearLayout? ?: return@bind null
            missingId = 2131362204
            val continueBtn2 = ViewLookup.findChildViewById(missingId, view) as LinearLayout? ?: return@bind null
            missingId = 2131362309
            if ((ViewLookup.findChildViewById(missingId, view) as LinearLayout?) == null) return@bind null
            missingId = 2131362310
            if ((ViewLookup.findChildViewById(missingId, view) as LinearLayout?) == null) return@bind null
            missingId = 2131362329
            if ((ViewLookup.findChildViewById(missingId, view) as ConstraintLayout?) == null) return@bind null
            missingId = 2131362330
            if ((ViewLookup.findChildViewById(missingId, view) as ConstraintLayout?) == null) return@bind null
            missingId = 2131362331
            if ((ViewLookup.findChildViewById(missingId, view) as ConstraintLayout?) == null) return@bind null
            missingId = 2131362348
            if ((ViewLookup.findChildViewById(missingId, view) as TextView?) == null) return@bind null
            missingId = 2131362349
            if ((ViewLookup.findChildViewById(missingId, view) as TextView?) == null) return@bind null
            missingId = 2131362353
            val inputTwo = ViewLookup.findChildViewById(missingId, view) as EditText? ?: return@bind null
            missingId = 2131362354
            val inputThree = ViewLookup.findChildViewById(missingId, view) as EditText? ?: return@bind null
            missingId = 2131362477
            val graphicLogoLayout =
                ViewLookup.findChildViewById(missingId, view) as ConstraintLayout? ?: return@bind null
            missingId = 2131362488
            val heading1Txt = ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@bind null
            missingId = 2131362489
            val heading2Txt = ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@bind null
            missingId = 2131362490
            if ((ViewLookup.findChildViewById(missingId, view) as TextView?) == null) return@bind null
            missingId = 2131362491
            val heading4Txt = ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@bind null
            missingId = 2131362492
            val heading5Txt = ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@bind null
            missingId = 2131362493
            if ((ViewLookup.findChildViewById(missingId, view) as TextView?) == null) return@bind null
            // The root is the inflated view itself, cast directly rather than found by ID, so
            // missingId is not updated for it.
            val root = view as ConstraintLayout
            missingId = 2131363200
            val frameContainer = ViewLookup.findChildViewById(missingId, view) as FrameLayout? ?: return@bind null
            missingId = 2131363325
            val iconSix = ViewLookup.findChildViewById(missingId, view) as ImageView? ?: return@bind null
            missingId = 2131363326
            val iconSeven = ViewLookup.findChildViewById(missingId, view) as ImageView? ?: return@bind null
            missingId = 2131363327
            val premiumLayout = ViewLookup.findChildViewById(missingId, view) as LinearLayout? ?: return@bind null
            missingId = 2131363328
            val premiumLayout2 = ViewLookup.findChildViewById(missingId, view) as LinearLayout? ?: return@bind null
            missingId = 2131363615
            val textLogoLayout =
                ViewLookup.findChildViewById(missingId, view) as ConstraintLayout? ?: return@bind null
            missingId = 2131363637
            if ((ViewLookup.findChildViewById(missingId, view) as TextView?) == null) return@bind null
            missingId = 2131363638
            if ((ViewLookup.findChildViewById(missingId, view) as TextView?) == null) return@bind null
            missingId = 2131363644
            if ((ViewLookup.findChildViewById(missingId, view) as ConstraintLayout?) == null) return@bind null
            missingId = 2131363645
            if ((ViewLookup.findChildViewById(missingId, view) as ConstraintLayout?) == null) return@bind null
            // Arguments are positional and must follow the order of the LogoStepTwoBinding
            // constructor. Swapping two views of the same type would compile but bind the wrong
            // widgets.
            LogoStepTwoBinding(
                root, iconOne, iconTwo, bannerContainerId, bannerContainerIdInner, iconThree, inputOne,
                iconFour, iconFive, continueBtn, continueBtn2, inputTwo, inputThree, graphicLogoLayout,
                heading1Txt, heading2Txt, heading4Txt, heading5Txt, frameContainer, iconSix, iconSeven,
                premiumLayout, premiumLayout2, textLogoLayout
            )
        }
        if (binding == null) {
            // getResourceName turns the stored ID into its package, type and entry name. The
            // thrown message then names the first missing view rather than a raw number.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        mainBinding = binding
        // Runs after binding succeeds, so no view is shown from a partly bound layout.
        setContentView(mainBinding.root)

        inputMethodManager =
            getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // A new holder is made if either the instance or its preferences are missing. If only the
        // preferences were missing, the old instance is replaced while preferences set earlier are
        // kept.
        if (NativeBridge.instance == null || NativeBridge.sharedPreferences == null) {
            val helper = NativeBridge()
            if (NativeBridge.sharedPreferences == null) {
                // Mode 0 is Context.MODE_PRIVATE. The file is shared through the static field with
                // every later user of NativeBridge.
                NativeBridge.sharedPreferences = getSharedPreferences("Logo Maker", 0)
            }
            NativeBridge.instance = helper
        }
        // Non-null here because the block above assigns it whenever it was null.
        preferencesHelper = NativeBridge.instance!!
        bannerLoader = CollapsibleBannerLoader()

        ViewExtensions.applyGradientText(this, mainBinding.heading1Txt)
        ViewExtensions.applyGradientText(this, mainBinding.heading2Txt)
        ViewExtensions.applyGradientText(this, mainBinding.heading4Txt)
        ViewExtensions.applyGradientText(this, mainBinding.heading5Txt)

        // Example: with no extra the value is 1 and the graphic form shows; with an extra of 2 the
        // text form shows.
        textOrGraphic = getIntent().getIntExtra("textOrGraphic", DEFAULT_TEXT_OR_GRAPHIC)

        if (textOrGraphic == DEFAULT_TEXT_OR_GRAPHIC) {
            // The bundle's key and value are the same string as the event name. One event is
            // logged per onCreate, so recreating the activity logs again.
            val bundle = bundleOf("ai_graphiclogo_useron" to "ai_graphiclogo_useron")
            FirebaseAnalytics.getInstance(this).logEvent("ai_graphiclogo_useron", bundle)
            mainBinding.graphicLogoLayout.visibility = android.view.View.VISIBLE
            mainBinding.textLogoLayout.visibility = android.view.View.GONE
        } else {
            val bundle = bundleOf("ai_textlogo_useron" to "ai_textlogo_useron")
            FirebaseAnalytics.getInstance(this).logEvent("ai_textlogo_useron", bundle)
            mainBinding.textLogoLayout.visibility = android.view.View.VISIBLE
            mainBinding.graphicLogoLayout.visibility = android.view.View.GONE
        }

        // The purchase, subscription and network flags are read once, at creation. A later change
        // does not reach this call unless the activity is created again.
        bannerLoader!!.loadCollapsibleBannerAtBottom(
            activity = this,
            topAdLayout = mainBinding.bannerContainerId,
            bottomAdLayout = mainBinding.bannerContainerIdInner,
            adUnitId = this.resources.getString(R.string.logo_step_two_id),
            isPurchased = preferencesHelper.isPurchased(),
            isSubscribed = preferencesHelper.isSubscribed(),
            isOnline = NetworkUtils.isOnline(this),
            position = BannerPosition.BOTTOM,
            BannerCallback(this, 8)
        )

        // The icons share LogoStepTwoClickListener, each built with this activity and its own
        // integer. Indexes 0 to 4 are set here and 5 and 6 further down.
        mainBinding.iconSix.setOnClickListener(LogoStepTwoClickListener(this, 0))
        mainBinding.iconSeven.setOnClickListener(LogoStepTwoClickListener(this, 1))
        mainBinding.iconFour.setOnClickListener(LogoStepTwoClickListener(this, 2))
        mainBinding.iconThree.setOnClickListener(LogoStepTwoClickListener(this, 3))
        mainBinding.iconFive.setOnClickListener(LogoStepTwoClickListener(this, 4))

        // The indexes do not follow the field names: inputOne gets 0, inputThree gets 1 and
        // inputTwo gets 2.
        mainBinding.inputOne.addTextChangedListener(LogoStepTwoTextWatcher(this, 0))
        mainBinding.inputThree.addTextChangedListener(LogoStepTwoTextWatcher(this, 1))
        mainBinding.inputTwo.addTextChangedListener(LogoStepTwoTextWatcher(this, 2))

        NativeBridge.startPulse(mainBinding.continueBtn, 3, 0f)

        // Each continue button gets LogoStepTwoResultHandler through setClickThrottle, with index
        // 1 for the first button and 2 for the second. Index 0 goes to the purchase observer
        // below.
        NativeBridge.setClickThrottle(mainBinding.continueBtn, LogoStepTwoResultHandler(this, 1))

        NativeBridge.startPulse(mainBinding.continueBtn2, 3, 0f)
        NativeBridge.setClickThrottle(mainBinding.continueBtn2, LogoStepTwoResultHandler(this, 2))

        mainBinding.iconOne.setOnClickListener(LogoStepTwoClickListener(this, 5))
        mainBinding.iconTwo.setOnClickListener(LogoStepTwoClickListener(this, 6))
        // The activity is passed as the LifecycleOwner, so LiveData only delivers while it is at
        // least started and removes the observer when it is destroyed.
        UIText.purchaseState.observe(
            this,
            LiveDataObserver(5, LogoStepTwoResultHandler(this, 0))
        )
    }

    /**
     * Runs on every return to the screen, so a purchase made elsewhere hides the badges without
     * recreating the activity.
     */
    override fun onResume() {
        super.onResume()
        // Loaded on each resume even when the user has paid and the animation goes unused. The
        // same instance is attached to both badges.
        val pulseAnimation =
            android.view.animation.AnimationUtils.loadAnimation(this, R.anim.anim_fade_in)
        if (preferencesHelper.isPurchased() || preferencesHelper.isSubscribed()) {
            // If clearing an animation throws, the catch still hides both badges. Paying users
            // never see them either way.
            try {
                mainBinding.premiumLayout.clearAnimation()
                mainBinding.premiumLayout.visibility = android.view.View.GONE
                mainBinding.premiumLayout2.clearAnimation()
                mainBinding.premiumLayout2.visibility = android.view.View.GONE
            } catch (e: Exception) {
                mainBinding.premiumLayout.visibility = android.view.View.GONE
                mainBinding.premiumLayout2.visibility = android.view.View.GONE
            }
        } else {
            // Users who have neither purchased nor subscribed see both badges with the fade-in
            // animation attached.
            mainBinding.premiumLayout.visibility = android.view.View.VISIBLE
            mainBinding.premiumLayout2.visibility = android.view.View.VISIBLE
            mainBinding.premiumLayout.animation = pulseAnimation
            mainBinding.premiumLayout2.animation = pulseAnimation
        }
    }

    // ai: the names the step's listeners use.
    /** The catalog view model, handed to the Pro screen. */
    val lazyFirst: Lazy<AdsViewModelProvider> = lazy { unsyncedLazy.value as AdsViewModelProvider }
    /** The ad placements. */
    val lazySecond: Lazy<AdsViewModel> = lazy { synchronizedLazy.value as AdsViewModel }

    /** Back from the title bar: the default back handling. */
    fun callSuperOnBackPressed() {
        // Goes through the dispatcher, so any registered back callbacks get the event before the
        // default handling finishes the activity.
        onBackPressedDispatcher.onBackPressed()
    }

    /** Back from the second title bar: closes the step. */
    fun callSuperOnBackPressedAlt() {
        // Calls finish directly, which skips any back callbacks registered with the dispatcher.
        finish()
    }
}
