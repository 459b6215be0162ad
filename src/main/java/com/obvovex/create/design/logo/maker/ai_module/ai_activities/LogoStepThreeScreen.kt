/*
 * A style-picking step for AI logo generation. onCreate reads the prompt, mode and position
 * extras, picks a bottom ad layout from AdsViewModel data unless a purchase flag is set, titles
 * the screen by mode, and subscribes to the style list for that mode. generate checks the network,
 * logs an analytics event, shows the loading dialog and launches LogoCreditsCheckCoroutine with
 * the server key. adsViewModel may show an interstitial before calling generateImage, which
 * dismisses the dialog and opens GenerateImageScreen. selectedStyle, enteredPrompt and
 * textOrGraphic are shared across these steps.
 */
package com.obvovex.create.design.logo.maker.ai_module.ai_activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import adlayout.NativeAdHelper
import ads.AdaptiveBannerLoader
import ads.BannerPosition
import ads.CollapsibleBannerLoader
import ads.NativeAdSize
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel
import app.callbacks.PressAnimator
import ads.AdConfig
import app.files.SavedFileCallback
import app.generate.listeners.LogoCreditsCheckCoroutine
import app.generate.listeners.LogoStepThreeCallback
import app.generate.listeners.LogoStepThreeClickListener
import app.image.save.AltLoadingDialogHolder
import app.image.save.MessageHelper as MessageUtils
import app.image.save.NativeBridge
import app.image.save.isNetworkConnected
import app.navigation.DependencyFactory
import observers.LiveDataObserver
import app.premium.ui.ActivityViewModelProvider
import app.onboarding.DependencyProvider
import ailogo.AiLogoRepository
import ads.OnDemandInterstitialAds
import app.ads.bridge.AdapterBridge
import java.util.regex.Pattern
import app.premium.ui.ActivityViewModelProvider as StylesViewModelProducer
import app.purchase.PurchaseState
import app.style.StyleAdapter
import utils.LazyUtils
import app.prompts.StylesViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.core.os.bundleOf
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.AiStyleModel
import com.obvovex.create.design.logo.maker.utils.localization.LocalizationBase
import kotlinx.coroutines.launch
import databinding.LogoStepThreeBinding
import ui.ViewUtils

@Suppress("DEPRECATION")
class LogoStepThreeScreen : LocalizationBase() {
    companion object {
        @JvmStatic
        fun generateImage(activity: LogoStepThreeScreen) {


            activity.loadingDialog().dismiss()



            if (activity.selectedStyle != null) {

                val intent = Intent(activity, GenerateImageScreen::class.java)
                intent.putExtra("enteredPrompt", activity.enteredPrompt)
                intent.putExtra("promptCategory", activity.selectedStyle!!.name)
                activity.startActivity(intent)
                ViewUtils.slideToNext(activity)

            } else
                MessageUtils.showMessage(activity, "Please Select Style First!")
        }


    }

    lateinit var mainBinding: LogoStepThreeBinding

    /**
     * This is an unsynchronized lazy, and its value is cast to StylesViewModel in observeStyles.
     */
    val styleViewModelProvider = lazy(LazyThreadSafetyMode.NONE, StylesViewModelProducer(this, 2))

    lateinit var stylesAdapter: StyleAdapter
    var selectedStyle: AiStyleModel? = null

    lateinit var nativeBridge: NativeBridge
    lateinit var collapsibleLoader: CollapsibleBannerLoader

    /**
     * 1 means graphic mode, 2 means text mode, and any other value means prompt-style mode, which
     * also hides the generate button. It stays 1 when the extra is absent.
     */
    var textOrGraphic: Int = 1
    /**
     * onCreate overwrites this with toString() of a nullable String, so a missing extra becomes
     * the text "null", not "none".
     */
    var enteredPrompt = "none"
    var position = 0

    val injectedViewModelProvider = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ActivityViewModelProvider(this, 8))
    val adsViewModelProvider = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 9))

    /**
     * Built by DependencyFactory(7) and read through loadingDialog(). The one instance is shown in
     * generate and dismissed in generateImage or on a missing key.
     */
    val loadingDialog = lazy(
        DependencyFactory(
            7
        )
    )

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        ViewUtils.finishWithSlide(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // mainBinding is lateinit, so any member that reads it must run only after this
        // assignment.
        mainBinding = LogoStepThreeBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(mainBinding.root)

        ViewCompat.setOnApplyWindowInsetsListener(
            mainBinding.main,
            AdConfig(12)
        )


        // Create the shared bridge and its preferences when they are missing
        if (NativeBridge.instance == null || NativeBridge.prefs == null) {
            val bridge = NativeBridge()
            if (NativeBridge.prefs == null) {
                NativeBridge.prefs = getSharedPreferences("Logo Maker", MODE_PRIVATE)
            }
            NativeBridge.instance = bridge
        }
        // The block above leaves the instance non-null, and it is kept in a field for later use.
        nativeBridge = NativeBridge.instance!!
        collapsibleLoader = CollapsibleBannerLoader()

        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        textOrGraphic = intent.getIntExtra("textOrGraphic", 1)
        enteredPrompt = (intent.getStringExtra("enteredPrompt") as String?).toString()
        position = intent.getIntExtra("position", 0)


        // The container starts visible, and the purchased, offline and adShow-false branches below
        // hide it again.
        mainBinding.bottomAdContainer.visibility = View.VISIBLE

        val bottomAdLayout = (adsViewModelProvider.value as AdsViewModel).getAdData("AI_LOGO_STYLE_BOTTOM_LAYOUT_AD")

        val bottomShowAd = bottomAdLayout.adShow
        val bottomAdFormat = bottomAdLayout.adFormat
        val bottomAdType = bottomAdLayout.adSize
        val bottomAdIdentifier = bottomAdLayout.adId

        // Q() returns NativeBridge.getInstance(this) and is called ahead of each static
        // NativeBridge check. Its result is not used here.
        Q()
        // isPremium is queried only when isPurchased is false, so either flag alone hides the
        // bottom ad.
        var appPurchased = NativeBridge.isPurchased()
        if (!appPurchased) {
            Q()
            appPurchased = NativeBridge.isPremium()
        }

        if (appPurchased) {
            android.util.Log.i("AdsInfo", "BottomAdLoading(${bottomAdLayout.adIdentifier}):: appPurchased == true")
            mainBinding.bottomAdContainer.visibility = View.GONE
        } else if (isNetworkConnected() && bottomShowAd) {

            android.util.Log.i("AdsInfo", "BottomAdLoading(${bottomAdLayout.adIdentifier}):: adFormat == $bottomAdFormat adSize == $bottomAdType adId == $bottomAdIdentifier")

            // Only "Banner" and "Native" are handled. Another format, or an unmatched size such as
            // "Banner" with "Standard", loads nothing and leaves the container visible.
            when (bottomAdFormat) {
                "Banner" -> {

                    mainBinding.incLargeNativeAd.visibility = View.GONE
                    mainBinding.incMediumNativeAd.visibility = View.GONE
                    mainBinding.incSmallNativeAd.visibility = View.GONE

                    when (bottomAdLayout.adSize) {

                        "Adaptive" -> {
                            mainBinding.bannerContainerId.visibility = View.VISIBLE
                            AdaptiveBannerLoader(this).loadAdaptiveBanner(mainBinding.bannerContainerIdInner, bottomAdIdentifier, bottomAdLayout)

                        }

                        "Collapsible" -> {
                            mainBinding.bannerContainerId.visibility = View.VISIBLE
                            Q()
                            val isPurchased = NativeBridge.isPurchased()
                            Q()
                            // The purchase, premium and network flags are read again at this point
                            // and passed with the BOTTOM position and SavedFileCallback(this, 6).
                            collapsibleLoader.loadCollapsibleBanner(this, mainBinding.bannerContainerId, mainBinding.bannerContainerIdInner, bottomAdIdentifier, isPurchased, NativeBridge.isPremium(), LazyUtils.isNetworkConnected(this), BannerPosition.BOTTOM,
                                SavedFileCallback(this, 6), bottomAdLayout)
                        }

                    }

                }

                "Native" -> {
                    when (bottomAdType) {

                        "Small" -> {
                            // Each native size shows exactly one of the three include layouts.
                            // loadLayoutVisibility hides bannerContainerId before the ad loads
                            // into the visible include.
                            mainBinding.incLargeNativeAd.visibility = View.GONE
                            mainBinding.incMediumNativeAd.visibility = View.GONE
                            mainBinding.incSmallNativeAd.visibility = View.VISIBLE
                            NativeAdHelper.loadLayoutVisibility(
                                mainBinding.bannerContainerId,
                                View.GONE
                            ).loadNativeAd(this, mainBinding.incSmallNativeAd, bottomAdIdentifier, NativeAdSize.SMALL, bottomAdLayout )
                        }

                        "Medium" -> {
                            mainBinding.incLargeNativeAd.visibility = View.GONE
                            mainBinding.incMediumNativeAd.visibility = View.VISIBLE
                            mainBinding.incSmallNativeAd.visibility = View.GONE
                            NativeAdHelper.loadLayoutVisibility(
                                mainBinding.bannerContainerId,
                                View.GONE
                            ).loadNativeAd(this, mainBinding.incMediumNativeAd, bottomAdIdentifier, NativeAdSize.MEDIUM, bottomAdLayout )
                        }

                        "Large" -> {
                            mainBinding.incLargeNativeAd.visibility = View.VISIBLE
                            mainBinding.incMediumNativeAd.visibility = View.GONE
                            mainBinding.incSmallNativeAd.visibility = View.GONE
                            NativeAdHelper.loadLayoutVisibility(
                                mainBinding.bannerContainerId,
                                View.GONE
                            ).loadNativeAd(this, mainBinding.incLargeNativeAd, bottomAdIdentifier, NativeAdSize.LARGE, bottomAdLayout )
                        }

                    }
                }

            }

        } else {
            android.util.Log.e("AdsInfo", "BottomAdLoading(${bottomAdLayout.adIdentifier}):: show ad is ${bottomAdLayout.adShow}")
            mainBinding.bottomAdContainer.visibility = View.GONE
        }

        when (textOrGraphic) {
            1 -> {
                mainBinding.tvTitle.text = getString(R.string.ai_graphiclogo_style)
            }

            2 -> {
                mainBinding.tvTitle.text = getString(R.string.ai_textlogo_style)
            }

            else -> {
                mainBinding.tvTitle.text = getString(R.string.ai_logo_prompt_style)
                mainBinding.mcvGenerate.visibility = View.GONE
            }
        }


        // The default choice means generation has a style even if the user taps none. Its name
        // then appears in events such as "ai_graphiclogo_No Style_clicked".
        selectedStyle = AiStyleModel(0, "No Style", "0", "none", true, 0, false)


        mainBinding.mcvBack.setOnClickListener(
            LogoStepThreeClickListener(this, 0)
        )
        mainBinding.mcvGenerate.setOnClickListener(
            LogoStepThreeClickListener(this, 1)
        )

        PressAnimator(mainBinding.mcvGenerate, 0.95f, 150L)


        mainBinding.btnNext.setOnClickListener(
            LogoStepThreeClickListener(this, 2)
        )
        stylesAdapter = createStylesAdapter()

        mainBinding.rvStyles.adapter = stylesAdapter

        observeStyles(textOrGraphic)

        // Purchase-state changes go to LogoStepThreeCallback index 0, while style lists use
        // indexes 2, 3 or 4 depending on mode.
        PurchaseState.state.observe(this, LiveDataObserver(4, LogoStepThreeCallback(this, 0)))
    }

    fun Q(): NativeBridge = NativeBridge.getInstance(this)

    /**
     * Only modes 1 and 2 log an analytics event. Each call adds a new observer bound to this
     * lifecycle, so a second call would deliver every update twice.
     */
    fun observeStyles(textOrGraphic: Int) {
        when (textOrGraphic) {
            1 -> {
                val params = bundleOf("ai_graphiclogo_style" to "ai_graphiclogo_style")
                FirebaseAnalytics.getInstance(this).logEvent("ai_graphiclogo_style", params)
                (styleViewModelProvider.value as StylesViewModel).graphicStyles.observe(
                    this,
                    LiveDataObserver(4, LogoStepThreeCallback(this, 2))
                )
            }

            2 -> {
                val params = bundleOf("ai_textlogo_style" to "ai_textlogo_style")
                FirebaseAnalytics.getInstance(this).logEvent("ai_textlogo_style", params)

                (styleViewModelProvider.value as StylesViewModel).textStyles.observe(
                    this,
                    LiveDataObserver(4, LogoStepThreeCallback(this, 3))
                )
            }

            else -> {

                (styleViewModelProvider.value as StylesViewModel).defaultStyles.observe(
                    this,
                    LiveDataObserver(4, LogoStepThreeCallback(this, 4))
                )
            }
        }
    }

    fun generate() {


        // The network is checked here with an early return and again below, before the dialog is
        // shown.
        if (!isNetworkConnected()) {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_LONG).show()
            return
        }


        if (textOrGraphic == 1){
            // The style name is embedded in the event name, so a null style gives a name like
            // "ai_graphiclogo_null_clicked".
            val eventName = "ai_graphiclogo_${selectedStyle?.name}_clicked"
            val bundle = bundleOf(eventName to eventName)


            FirebaseAnalytics.getInstance(this).logEvent(eventName, bundle)

        }else{
            // Any mode other than 1 logs under the textlogo prefix, prompt-style mode included.
            val eventName = "ai_textlogo_${selectedStyle?.name}_clicked"
            val bundle = bundleOf(eventName to eventName)


            FirebaseAnalytics.getInstance(this).logEvent(eventName, bundle)
        }



        // When prefsHolder is null, no dialog is shown and the credit check never starts.
        if (preferences != null) {
            val premiumCheck =
                if (NativeBridge.isPurchased() || NativeBridge.isPremium()) 1 else 0
            if (isNetworkConnected()) {
                loadingDialog().show(this)
                val promptToken = ViewUtils.getSessionToken(this)
                Q()
                val apiKey = NativeBridge.getServerKey()
                // The dialog is already showing, so the empty-key branch must dismiss it itself,
                // or it would stay on screen.
                if (!apiKey.isNullOrEmpty()) {
                    // The coroutine receives the key, the session token and the premium flag. The
                    // dialog is left open here for generateImage to dismiss.
                    lifecycleScope.launch(block = LogoCreditsCheckCoroutine(this, apiKey, promptToken, premiumCheck))
                } else {
                    loadingDialog().dismiss()
                    Toast.makeText(this, "Missing server key", Toast.LENGTH_SHORT).show()
                }

            }
        } else {
            Toast.makeText(this, "Error loading preferences", Toast.LENGTH_SHORT).show()
        }


    }

    override fun onResume() {
        super.onResume()
        val animation = AnimationUtils.loadAnimation(this, R.anim.fade_in)
    }

    private fun createStylesAdapter() = StyleAdapter(
        this,
        LogoStepThreeCallback(this, 1)
    )



    /**
     * Each call returns the same lazy instance, so show and dismiss act on one dialog.
     */
    fun loadingDialog(): AltLoadingDialogHolder = loadingDialog.value as AltLoadingDialogHolder




    // ai: the members the step's callbacks use.
    private val preferences: NativeBridge? get() = prefsHolder

    /**
     * Resolved on first access by invoking DependencyProvider(this, 8) and casting the result.
     */
    val aiLogoRepository: Lazy<AiLogoRepository> = lazy { DependencyProvider(this, 8).invoke() as AiLogoRepository }

    /** The preference holder the credits are counted in. */
    fun currentPlan(): NativeBridge = Q()

    /**
     * Credits are left: shows the in-app interstitial where the placement asks for one, then
     * generates (AdapterBridge kind 7 -> LogoStepThreeRefreshTask -> [refresh]).
     */
    fun adsViewModel() {
        val data = (adsViewModelProvider.value as AdsViewModel).getAdData("UNIVERSAL_IN_APP_INTERSTITIAL")
        // matches() needs the whole adFormat to equal "Interstitial". For example, "Interstitial"
        // shows the ad, while "Interstitial_Rewarded" falls through to generateImage directly.
        if (data.adShow && Pattern.compile("Interstitial").matcher(data.adFormat).matches()) {
            // The interstitial helper is a shared singleton, created on first use and reused
            // afterwards.
            if (OnDemandInterstitialAds.instance == null) OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
            OnDemandInterstitialAds.instance!!.showOrLoad(this, false, data.adId, data, AdapterBridge(this, 7))
        } else {
            generateImage(this)
        }
    }

    /** Opens the result screen with the prompt and the chosen style. */
    fun refresh() {
        generateImage(this)
    }
}
