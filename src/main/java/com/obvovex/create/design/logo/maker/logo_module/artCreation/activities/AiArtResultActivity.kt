/*
 * Runs the AI art result screen: it reads a prompt and style from the launching intent, starts a
 * generation as soon as it is created, and fills a bottom ad slot whose kind comes from remote ad
 * data. generateArt starts a loading-text job on the main thread and launches SendPromptCoroutine
 * on the IO dispatcher, while artResults is the list the results adapter shows. A recreate request
 * goes through recreateArt, which checks the network and the API key, shows the loader and runs
 * FetchDailyCreditsCoroutine. handleRecreateResult dismisses that loader, checks the prompt and
 * then either shows an interstitial or regenerates at once. Purchase or subscription state from
 * the shared NativeBridge decides whether ads, the watermark and the Pro hint appear.
 */
package com.obvovex.create.design.logo.maker.logo_module.artCreation.activities

import app.logo.adapter.MultiTypeAdapter
import ads.AdaptiveBannerLoader
import ads.BannerPosition
import ads.CollapsibleBannerLoader
import ads.NativeAdLoader
import ads.NativeAdSize
import ads.OnDemandInterstitialAds
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.ai.artresult.ActivityEventHandler
import app.ai.artresult.ArtSaveCallback
import app.ai.artresult.FetchDailyCreditsCoroutine
import app.ai.artresult.LoadingTextAnimator
import app.ai.artresult.ImageDownloadCallback as RecreateAdCallback
import app.ai.artresult.ResultClickListener
import app.ai.artresult.SendPromptCoroutine
import app.generate.listeners.GenerateImageUpdateCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.CreateUserResponse
import com.obvovex.create.design.logo.maker.utils.localization.LocalizationBase
import common.isFirstAdLoad
import app.binding.AiArtResultBinding
import app.dispatch2.ActionDispatcher
import ui.ViewUtils.exitAnimation as applyBackAnimation
import ui.ViewUtils.getDeviceId as getSessionId
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import observers.LiveDataObserver
import app.onboarding.DependencyProvider
import ailogo.AiLogoRepository
import imagegen.ImageGenerationRepository
import app.purchase.PurchaseState
import app.image.save.AltLoadingDialogHolder
import app.image.save.AppConfig
import app.image.save.NativeBridge
import app.image.save.NetworkLiveData
import utils.applyPressScale
import utils.containsBlockedWord
import utils.createWatermarkedShareUri
import app.image.save.isNetworkConnected
import utils.setupTouchListener
import app.premium.ui.ActivityViewModelProvider

class AiArtResultActivity : LocalizationBase() {

    /**
     * Built on first access, which setContentView in onCreate triggers, so the view tree exists
     * before any other member reads the binding.
     */
    val binding: AiArtResultBinding by lazy { ActionDispatcher(this, 22).invoke() as AiArtResultBinding }

    /**
     * The same list instance is handed to the MultiTypeAdapter in onCreate, so the adapter reads
     * every change made to it.
     */
    val artResults = ArrayList<CreateUserResponse>()
    lateinit var styleOptions: List<String>
    /**
     * Also exposed as imagePosition. It holds the index of the result currently shown, and save,
     * share and delete read that index.
     */
    var retryCount = 0
    var generationCount = 0
    /**
     * The default text is overwritten in onCreate by the intent's artPrompt extra before any
     * generation starts.
     */
    var prompt = "i boy with umbrella"
    var style = "none"

    @JvmField var initialized: Boolean = true
    lateinit var preference: NativeBridge
    var userResponse: CreateUserResponse? = null
    var adapter: MultiTypeAdapter? = null
    var dialogView: View? = null

    var collapsibleBanner: CollapsibleBannerLoader? = null

    /** The prompt a recreation checks and sends: the screen's [prompt] under the recreate flow's name. */
    var currentPrompt: String
        get() = prompt
        set(value) { prompt = value }
    /**
     * Set once in onCreate from currentPrompt. Later recreations may change prompt, but this field
     * keeps the text the screen opened with.
     */
    var initialPrompt = "i boy with umbrella"
    /**
     * Shown by recreateArt. It is dismissed when the API key is missing, and otherwise by
     * handleRecreateResult as its first step.
     */
    val loader: AltLoadingDialogHolder by lazy { AltLoadingDialogHolder() }
    /**
     * Read only through a cast to AdsViewModel in loadBottomAd and handleRecreateResult, so
     * whatever DependencyProvider yields here must be that type.
     */
    val adsManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 25))

    /**
     * Exposed as repository by casting to ImageGenerationRepository.
     */
    val adFlowHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 23))

    /**
     * Exposed as creditsRepository by casting to AiLogoRepository.
     */
    val sessionHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 24))

    /**
     * LazyThreadSafetyMode.NONE skips locking, so this value must only be first read from one
     * thread, unlike the synchronized helpers above.
     */
    val screenHelper by lazy(LazyThreadSafetyMode.NONE, ActivityViewModelProvider(this, 9))


    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super so the exit transition applies to the finishing activity.
        applyBackAnimation(this)
    }

    /**
     * The order of steps matters: preference, bounceAnimation, collapsibleBanner and the adapter
     * must all be set before generateArt runs, because generateArt calls loadBottomAd, which reads
     * preference and, for collapsible banners, collapsibleBanner.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        // Because enableEdgeToEdge draws content under the system bars, the root is padded by
        // their insets. The !! throws if the layout has no view with id main.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main)!!) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // This must exist before generateArt, because the Collapsible branch of loadBottomAd
        // dereferences it with !!.
        collapsibleBanner = CollapsibleBannerLoader()

        // Shared preferences helper is created once and reused
        if (NativeBridge.instance == null || NativeBridge.sharedPreferences == null) {
            val helper = NativeBridge()
            if (NativeBridge.sharedPreferences == null) {
                NativeBridge.sharedPreferences = getSharedPreferences("Logo Maker", 0)
            }
            NativeBridge.instance = helper
        }
        // A non-null instance is guaranteed here, because the block above creates one whenever it
        // was absent.
        preference = NativeBridge.instance!!
        styleOptions = listOf(
            getString(R.string.anime_style),
            getString(R.string.realistic_style),
            getString(R.string.general_style)
        )
        // If an extra is missing, toString() on the null String? yields the text null, not a null
        // value.
        this.intent.apply {
            prompt = getStringExtra("artPrompt").toString()
            style = getStringExtra("artStyle").toString()
        }
        NetworkLiveData(this)
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // This has to be loaded before any animateBounce(true) call, because bounceAnimation is
        // lateinit and would throw if read before this point.
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce)
        // currentPrompt is the intent's prompt, so initialPrompt starts as that text.
        initialPrompt = currentPrompt
        val promptLog = "prompt is $prompt"
        Log.e("check_prompt", "styles is $style")
        adapter = MultiTypeAdapter(this, artResults, GenerateImageUpdateCallback(this, 4))
        binding.artResultsList.adapter = adapter
        // The first generation starts straight from onCreate, with no user action.
        generateArt()

        binding.continueButton.setOnClickListener(ResultClickListener(this, 3))
        binding.arSaveButton.setOnClickListener(ResultClickListener(this, 4))
        binding.repeatIcon.setOnClickListener(ResultClickListener(this, 5))
        binding.ivQuestionMarkIcon.setOnClickListener(ResultClickListener(this, 6))
        binding.backBtn.setOnClickListener(ResultClickListener(this, 7))
        binding.recreateBtn.setOnClickListener(ResultClickListener(this, 0))
        binding.recreateCard.applyPressScale(0.95f, 150L)
        setupTouchListener(binding.recreateCard, ActivityEventHandler(this, 0))
        binding.saveCard.applyPressScale(0.95f, 150L)
        binding.saveCard.setOnClickListener(ResultClickListener(this, 1))
        binding.proceedBtn.setOnClickListener(ResultClickListener(this, 2))
        // Purchase changes are observed with the activity as owner, so the observer is tied to
        // this screen's lifecycle.
        PurchaseState.purchaseState.observe(
            this,
            LiveDataObserver(
                8,
                ActivityEventHandler(this, 1)
            )
        )
    }

    /**
     * Two independent coroutines run here. A Main-dispatcher job runs LoadingTextAnimator while a
     * separate IO job runs SendPromptCoroutine. Every recreate path ends here, after clearing the
     * old image.
     */
    fun generateArt() {
        val session = getSessionId(this)

        val job = CoroutineScope(Dispatchers.Main).launch(
            block = LoadingTextAnimator(this@AiArtResultActivity)
        )

        // Keeps the loading job reachable from the view, so code holding the binding can find and
        // cancel it.
        binding.loadingTextView.tag = job

        // INVISIBLE keeps the buttons' space in the layout while they are hidden, so the layout
        // does not shift when they come back.
        binding.actionButtonsLayout.visibility = View.INVISIBLE
        binding.mainNestedScrollView.visibility = View.VISIBLE
        loadBottomAd()

        // The session id from getSessionId is passed as textPrompt. The prompt text itself is not
        // passed here, so the coroutine reads it from the activity.
        CoroutineScope(Dispatchers.IO).launch(
            block = SendPromptCoroutine(
                this@AiArtResultActivity,
                textPrompt = session
            )
        )
    }

    /**
     * isCreated decides which branch handleRecreateResult later takes: "Recreated" reuses
     * currentPrompt, while any other value takes the prompt from response. The analytics event is
     * logged before the credit check, so it counts attempts and not successful recreations.
     */
    fun recreateArt(isCreated: String, response: CreateUserResponse?) {
        if (!this.isNetworkConnected()) {
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_LONG).show()
            return
        }
        val bundle = Bundle()
        bundle.putString("ai_recreate_btn", "ai_recreate_btn")
        FirebaseAnalytics.getInstance(this).logEvent("ai_recreate_btn", bundle)
        // Recreation continues only while localeDelegate is non-null. Otherwise the cant_recreate
        // toast is shown and nothing else happens.
        if (localeDelegate != null) {
            val purchased = preference.isPurchased() || preference.hasSubscription()
            // Worked example: a user with a subscription but no one-time purchase gets type 1, and
            // a user with neither gets type 0.
            val type = if (purchased) 1 else 0
            if (this.isNetworkConnected()) {
                loader.show(this)
                val session = getSessionId(this)

                val key = preference.getApiKey()

                // The loader is dismissed before returning, so a missing key does not leave the
                // loading dialog on screen.
                if (key.isNullOrEmpty()) {
                    loader.dismiss()
                    Toast.makeText(this, getString(R.string.api_key_missing), Toast.LENGTH_SHORT)
                        .show()
                    return
                }
                // lifecycleScope cancels this coroutine when the activity is destroyed, unlike the
                // standalone scopes in generateArt.
                lifecycleScope.launch(
                    block = FetchDailyCreditsCoroutine(
                        this@AiArtResultActivity,
                        key,
                        session,
                        type,
                        isCreated,
                        response
                    )
                )
            }
            // Returning here skips the cant_recreate toast, even when the second network check
            // fails and nothing was launched.
            return
        }
        Toast.makeText(this, getString(R.string.cant_recreate), Toast.LENGTH_SHORT).show()
    }

    /**
     * The slot is made visible first and hidden again later for purchased users, when offline, or
     * when adShow is false. Inside apply, this is the ad data record, so the trailing this
     * arguments pass that record and the activity is passed as this@AiArtResultActivity.
     */
    fun loadBottomAd() {
        binding.bottomAdLayoutM3.visibility = View.VISIBLE
        (adsManager as AdsViewModel).getAdData("ART_CREATION_BOTTOM_LAYOUT_AD").apply {
            val show = adShow
            val adFlag = adFormat
            val size = adSize
            val adUnitId = adId
            if (!preference.isPurchased() && !preference.hasSubscription()) {
                if (isNetworkConnected() && show) {
                    Log.i(
                        "AdsInfo",
                        "BottomAdLoading($adIdentifier):: adFormat == $adFlag adSize == $size adId == $adUnitId"
                    )
                    // Native formats show exactly one of the three includes and hide the banner
                    // container. A size other than Large, Medium or Small changes nothing and
                    // loads nothing, but the slot stays visible.
                    if (adFlag == "Native") {
                        when (size) {
                            "Large" -> {
                                binding.incLargeNativeAd.visibility = View.VISIBLE
                                binding.incMediumNativeAd.visibility = View.GONE
                                binding.incSmallNativeAd.visibility = View.GONE
                                binding.bannerContainerId.visibility = View.GONE

                                NativeAdLoader().loadAdsNativeSize(
                                    this@AiArtResultActivity,
                                    binding.incLargeNativeAd,
                                    adUnitId,
                                    NativeAdSize.LARGE,
                                    this
                                )
                            }

                            "Medium" -> {
                                binding.incLargeNativeAd.visibility = View.GONE
                                binding.incMediumNativeAd.visibility = View.VISIBLE
                                binding.incSmallNativeAd.visibility = View.GONE
                                binding.bannerContainerId.visibility = View.GONE

                                NativeAdLoader().loadAdsNativeSize(
                                    this@AiArtResultActivity,
                                    binding.incMediumNativeAd,
                                    adUnitId,
                                    NativeAdSize.MEDIUM,
                                    this
                                )
                            }


                            "Small" -> {
                                binding.incLargeNativeAd.visibility = View.GONE
                                binding.incMediumNativeAd.visibility = View.GONE
                                binding.incSmallNativeAd.visibility = View.VISIBLE
                                binding.bannerContainerId.visibility = View.GONE

                                NativeAdLoader().loadAdsNativeSize(
                                    this@AiArtResultActivity,
                                    binding.incSmallNativeAd,
                                    adUnitId,
                                    NativeAdSize.SMALL,
                                    this
                                )
                            }
                        }
                    } else if (adFlag == "Banner") {
                        binding.incLargeNativeAd.visibility = View.GONE
                        binding.incMediumNativeAd.visibility = View.GONE
                        binding.incSmallNativeAd.visibility = View.GONE

                        // Adaptive and Collapsible are checked separately. Any other banner size
                        // hides the native views but loads no ad into the visible slot.
                        if (size == "Adaptive") {
                            binding.bannerContainerId.visibility = View.VISIBLE
                            AdaptiveBannerLoader(this@AiArtResultActivity).loadAdaptiveBanner(
                                binding.bannerContainerId,
                                adUnitId,
                                this
                            )
                        }
                        if (size == "Collapsible") {
                            binding.bannerContainerId.visibility = View.VISIBLE
                            collapsibleBanner!!.loadCollapsibleBanner(
                                activity = this@AiArtResultActivity,
                                adsPlaceHolderParent = binding.bannerContainerId,
                                adsPlaceHolder = binding.bannerContainerIdInner,
                                admobAdaptiveIds = adUnitId,
                                isAppPurchased = preference.isPurchased() || preference.hasSubscription(),
                                isAdsRemoved = preference.hasSubscription(),
                                isInternetConnected = isFirstAdLoad(this@AiArtResultActivity),
                                collapsiblePositionType = BannerPosition.BOTTOM,
                                callback = ArtSaveCallback(this@AiArtResultActivity),
                                adsData = this
                            )
                        }
                    }
                } else {
                    // This branch covers both being offline and adShow being false, even though
                    // the log mentions only show.
                    Log.e("AdsInfo", "BottomAdLoading($adIdentifier):: show ad is $show")
                    binding.bottomAdLayoutM3.visibility = View.GONE
                }
                return
            }
            Log.i("AdsInfo", "BottomAdLoading($adIdentifier):: appPurchased == true")
            binding.bottomAdLayoutM3.visibility = View.GONE
        }
    }

    // Free users get a watermarked copy of the image to share
    fun applyWatermark(imageUri: Uri, bitmap: Bitmap): Uri {
        // Premium users get the input URI back unchanged. Free users get a new share URI, and the
        // watermark resource is decoded again on each call.
        return if (!preference.isPurchased() && !preference.hasSubscription()) {
            val originalBitmap = BitmapFactory.decodeResource(resources, R.drawable.watermark_new)!!
            createWatermarkedShareUri(this@AiArtResultActivity, bitmap, originalBitmap)
        } else {
            imageUri
        }
    }

    /**
     * Holds the latest dialog from showMessageDialog and is exposed as progressDialog. Each call
     * replaces it.
     */
    var dialog: AlertDialog? = null

    /**
     * One inflated dialogView is reused across calls. A View can have only one parent, so it is
     * detached from the previous dialog's container before setView. Any exception is printed and
     * swallowed, so a failure leaves no dialog shown and no error raised.
     */
    fun showMessageDialog(message: String) {
        try {
            val dialogBuilder = AlertDialog.Builder(this@AiArtResultActivity)
            if (dialogView == null) {
                dialogView = LayoutInflater.from(this@AiArtResultActivity)
                    .inflate(R.layout.custom_dialog_view, null)
            }
            if (dialogView?.parent != null) {
                (dialogView?.parent as ViewGroup).removeAllViews()
            }
            dialogBuilder.setView(dialogView)
            dialog = dialogBuilder.create().apply {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                show()
            }
            // A colour of 0 is fully transparent, so only the custom layout's own background
            // shows.
            dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
            // The lookup runs after show(), because an AlertDialog installs its content view only
            // when shown. Before that the TextView would not be found.
            val progressMessage = dialog!!.findViewById<TextView?>(R.id.messageTxt)

            progressMessage?.text = message
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var bounceAnimation: Animation

    /**
     * Premium state overrides start: purchased or subscribed users always get the view hidden.
     * Free users get the bounce and the view shown when start is true, and the view hidden when it
     * is false.
     */
    fun animateBounce(start: Boolean) {
        val willBePremium = preference.isPurchased() ||
                preference.hasSubscription()

        if (willBePremium) {
            try {
                binding.redirectToStoreBottomView.clearAnimation()
                binding.redirectToStoreBottomView.visibility = View.GONE
            } catch (e: Exception) {
                binding.redirectToStoreBottomView.visibility = View.GONE
                e.printStackTrace()
            }
        } else {
            if (start) {
                binding.redirectToStoreBottomView.run {
                    startAnimation(bounceAnimation)
                    visibility = View.VISIBLE
                }
            } else {
                try {
                    binding.redirectToStoreBottomView.clearAnimation()
                    binding.redirectToStoreBottomView.visibility = View.GONE
                } catch (e: Exception) {
                    binding.redirectToStoreBottomView.visibility = View.GONE
                    e.printStackTrace()
                }
            }
        }

    }

    // ai: the members the result screen's callbacks use.
    /** The preference holder, set once the screen is created. */
    val localeDelegate: NativeBridge? get() = prefsHolder

    /** Today's credits. */
    val creditsRepository: AiLogoRepository get() = sessionHelper as AiLogoRepository

    /** The art generation. */
    val repository: ImageGenerationRepository get() = adFlowHelper as ImageGenerationRepository

    /** The message dialog shown while a result is saved or shared. */
    val progressDialog: AlertDialog? get() = dialog

    /**
     * A property named binding already produces a JVM method getBinding(), so this explicit
     * function is renamed bindingOf to avoid a signature clash.
     */
    @JvmName("bindingOf")
    fun getBinding(): AiArtResultBinding = binding

    /** Index of the result shown, as a thumbnail tap sets it: the [retryCount] that save, share and delete read. */
    var imagePosition: Int
        get() = retryCount
        set(value) { retryCount = value }

    /** The texts that cycle while a result is made, and the one shown next. */
    val loadingTexts: List<String> by lazy { resources.getStringArray(R.array.ai_loading_texts).toList() }
    /**
     * Starts at 0, the first entry of styleOptions.
     */
    var selectedStyleIndex = 0

    /** Before a new result: the Pro hint goes. */
    fun clearPreview() = animateBounce(false)

    /** Before a new result or a thumbnail: the bottom ad slot. */
    fun prepareGeneration() = loadBottomAd()
    /**
     * Identical to prepareGeneration. Both only reload the bottom ad slot.
     */
    fun prepareLoading() = loadBottomAd()

    /** The credit check passed: recreate as [handleRecreateResult] does. */
    fun handleRecreateResult(position: Int, isCreated: String, response: CreateUserResponse?) =
        Companion.handleRecreateResult(this, position, isCreated, response)

    companion object {
        // Only position 0 can trigger the interstitial in handleRecreateResult. Any other position
        // regenerates directly.
        const val DEFAULT_POSITION = 0


        // Paths for the "Recreated" value: position 0 with a clean, non-empty prompt and adShow
        // true plus adFormat exactly "Interstitial" shows the ad with flag true and
        // RecreateAdCallback, and does not regenerate here. With adFormat "Banner" it regenerates
        // at once. Other positions always regenerate without an ad. The blocked-word check runs
        // before the empty check, so a prompt failing both shows the inappropriate_words message.
        fun handleRecreateResult(
            activity: AiArtResultActivity,
            position: Int,
            isCreated: String,
            response: CreateUserResponse?
        ) {
            // Dismissed before any branch, because recreateArt showed the loader and every outcome
            // below, including a null response, must end it.
            activity.loader.dismiss()
            if (isCreated == "Recreated") {
                if (position == DEFAULT_POSITION) {
                    if (!containsBlockedWord(activity.currentPrompt)) {
                        if (activity.currentPrompt.isNotEmpty()) {

                            val d = (activity.adsManager as AdsViewModel).getAdData("UNIVERSAL_IN_APP_INTERSTITIAL")
                            if (d.adShow) {
                                val flag = d.adFormat
                                val adId = d.adId
                                // matches() needs the whole adFormat to equal Interstitial, so a
                                // value such as InterstitialVideo falls to the direct regeneration
                                // branch.
                                val pattern = Pattern.compile("Interstitial")
                                val matcher = pattern.matcher(flag)

                                if (matcher.matches()) {
                                    if (OnDemandInterstitialAds.instance == null) {
                                        OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                                    }
                                    OnDemandInterstitialAds.instance!!.showOrLoad(
                                        activity,
                                        true,
                                        adId,
                                        d,
                                        RecreateAdCallback(activity, 2)
                                    )
                                } else {
                                    activity.binding.generatedImage.setImageDrawable(null)
                                    activity.animateBounce(start = false)
                                    activity.binding.mainNestedScrollView.visibility = View.VISIBLE
                                    activity.loadBottomAd()

                                    activity.generateArt()
                                }


                            } else {
                                activity.binding.generatedImage.setImageDrawable(null)
                                activity.animateBounce(start = false)
                                activity.binding.mainNestedScrollView.visibility = View.VISIBLE
                                activity.loadBottomAd()
                                activity.generateArt()
                            }


                        } else {

                            AppConfig.showMessage(
                                activity,
                                activity.getString(R.string.sth_wrong_prompt_empty)
                            )
                        }

                    } else {
                        AppConfig.showMessage(
                            activity,
                            activity.getString(R.string.inappropriate_words)
                        )
                    }
                } else {
                    if (!containsBlockedWord(activity.currentPrompt)) {
                        if (activity.currentPrompt.isNotEmpty()) {
                            activity.binding.generatedImage.setImageDrawable(null)
                            activity.animateBounce(start = false)
                            activity.binding.mainNestedScrollView.visibility = View.VISIBLE
                            activity.loadBottomAd()

                            activity.generateArt()
                        } else {

                            AppConfig.showMessage(
                                activity,
                                activity.getString(R.string.sth_wrong_prompt_empty)
                            )
                        }
                    } else {
                        AppConfig.showMessage(
                            activity,
                            activity.getString(R.string.inappropriate_words)
                        )
                    }

                }

            } else {
                // With a null response, nothing runs beyond dismissing the loader.
                if (response != null) {
                    response.style
                    val content = response.userPrompt
                    // The response's prompt replaces currentPrompt before it is checked, so even a
                    // rejected prompt stays as the screen's prompt afterwards.
                    activity.currentPrompt = content

                    if (position == DEFAULT_POSITION) {
                        if (!containsBlockedWord(content)) {
                            if (activity.currentPrompt.isNotEmpty()) {
                                val d = (activity.adsManager as AdsViewModel).getAdData("UNIVERSAL_IN_APP_INTERSTITIAL")
                                if (d.adShow) {
                                    val flag = d.adFormat
                                    val adId = d.adId
                                    val pattern = Pattern.compile("Interstitial")
                                    val matcher = pattern.matcher(flag)

                                    // Created whenever the ad is enabled, even if the
                                    // non-interstitial branch never passes it on.
                                    val timeOutDelay = ArtSaveCallback(activity)

                                    if (matcher.matches()) {
                                        if (OnDemandInterstitialAds.instance == null) {
                                            OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                                        }

                                        // Unlike the "Recreated" path, the flag is false here and
                                        // ArtSaveCallback handles the ad's outcome.
                                        OnDemandInterstitialAds.instance!!.showOrLoad(
                                            activity,
                                            false,
                                            adId,
                                            d,
                                            timeOutDelay
                                        )
                                    } else {
                                        // Unlike the "Recreated" path, this branch and the others
                                        // below do not call animateBounce(false), so the Pro hint
                                        // keeps its current state.
                                        activity.binding.generatedImage.setImageDrawable(
                                            null
                                        )
                                        activity.binding.mainNestedScrollView.visibility = View.VISIBLE
                                        activity.loadBottomAd()

                                        activity.generateArt()
                                    }

                                    // Returning here skips the remaining branches once the ad path
                                    // has been handled.
                                    return
                                } else {
                                    activity.binding.generatedImage.setImageDrawable(null)
                                    activity.binding.mainNestedScrollView.visibility = View.VISIBLE
                                    activity.loadBottomAd()
                                    activity.generateArt()
                                }


                            } else {
                                AppConfig.showMessage(
                                    activity,
                                    activity.getString(R.string.sth_wrong_prompt_empty)
                                )
                            }
                        } else {
                            AppConfig.showMessage(
                                activity,
                                activity.getString(R.string.inappropriate_words)
                            )
                        }
                    } else {
                        if (!containsBlockedWord(content)) {
                            if (activity.currentPrompt.isNotEmpty()) {
                                activity.binding.generatedImage.setImageDrawable(null)
                                activity.binding.mainNestedScrollView.visibility = View.VISIBLE
                                activity.loadBottomAd()

                                activity.generateArt()
                            } else {
                                AppConfig.showMessage(
                                    activity,
                                    activity.getString(R.string.sth_wrong_prompt_empty)
                                )
                            }
                        } else {
                            AppConfig.showMessage(
                                activity,
                                activity.getString(R.string.inappropriate_words)
                            )
                        }
                    }
                }
            }
        }
    }

}
