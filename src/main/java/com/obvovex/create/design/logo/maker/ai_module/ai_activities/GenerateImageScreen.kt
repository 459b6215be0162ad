/*
 * Runs the AI image-generation screen. onCreate binds the layout, reads the prompt and style from
 * the launching intent, starts the first generation and wires each button to a shared listener
 * class picked by an integer code. startGeneration launches a loading-text cycler and a
 * GenerateImageTask in lifecycleScope. loadBottomAd picks a native or banner ad from the ad config
 * unless the user is premium or has purchased. Regeneration goes through regenerate, which hands
 * the user id, language, mode and item to CheckDailyCreditsCoroutine, and through
 * regenerationTopupFalse, which validates the prompt and then either defers to an interstitial
 * callback or clears the preview and calls startGeneration. The members share prompt, promptStyle,
 * imageList, imageAdapter and mainBinding, and onCreate must assign mainBinding before anything
 * else touches a view.
 */
package com.obvovex.create.design.logo.maker.ai_module.ai_activities

import app.logo.adapter.MultiTypeAdapter

import app.onboarding.DependencyProvider

import app.navigation.DependencyFactory

import app.premium.ui.ActivityViewModelProvider

import app.image.save.AltLoadingDialogHolder
import app.image.save.AppConfig
import app.image.save.NativeBridge
import app.image.save.NetworkLiveData
import app.image.save.ShareUtils
import ailogo.AiLogoRepository
import app.prompts.AdsViewModelProvider
import imagegen.ImageGenerationRepository

import ads.AdaptiveBannerLoader
import ads.BannerPosition
import ads.CollapsibleBannerLoader
import ads.NativeAdLoader
import ads.NativeAdSize
import ads.OnDemandInterstitialAds

import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel

import app.generate.listeners.CheckDailyCreditsCoroutine
import app.generate.listeners.GenerateImageActionCallback
import app.generate.listeners.GenerateImageCallback
import app.generate.listeners.GenerateImageClickListener
import app.generate.listeners.GenerateImageTask
import app.generate.listeners.GenerateImageUpdateCallback
import app.generate.listeners.LoadingTextCycler
import app.generate.listeners.loadImageForRetryOnMain
import app.generate.listeners.loadImageForSaveOnMain
import app.generate.listeners.loadImageOnMain
import app.generate.listeners.GenerateImageUpdateCallback as ResultItemClickCallback

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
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
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsData
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.CreateUserResponse
import com.obvovex.create.design.logo.maker.utils.localization.LocalizationBase

import databinding.LoadingTextBinding

import app.purchase.PurchaseState

import utils.LazyUtils

import java.util.Arrays

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ui.ViewUtils
import observers.LiveDataObserver

/**
 * Each lazy holder below is typed loosely and cast to a concrete type where it is read, so the
 * cast type and the provider code must stay paired.
 */
class GenerateImageScreen : LocalizationBase() {

    /**
     * Assigned only in onCreate; loadBottomAd, startGeneration, setBounceVisible and the companion
     * function all read it, so calling them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mainBinding: LoadingTextBinding
    /**
     * Built on first read by DependencyProvider with code 5. SYNCHRONIZED means a first read from
     * a background coroutine and one from the main thread still build it once. generator casts it
     * to ImageGenerationRepository.
     */
    val promptLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 5))
    /**
     * The adapter created in onCreate receives this same list instance, so items added here appear
     * once the adapter is notified.
     */
    val imageList = ArrayList<CreateUserResponse>()
    /**
     * Null until onCreate creates the adapter.
     */
    var imageAdapter: MultiTypeAdapter? = null
    /**
     * Set in onCreate from the NativeBridge singleton after that singleton is ensured.
     */
    private lateinit var preferences: NativeBridge
    /**
     * Inflated once on the first showLoadingDialog call and reused by every later dialog.
     */
    private var dialogView: View? = null

    /**
     * Provider code 6; session casts it to AiLogoRepository.
     */
    private val dependencyLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 6))
    /**
     * NONE gives no locking, so the first read must happen on one thread, here through bottomLazy,
     * which casts it to AdsViewModelProvider.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ActivityViewModelProvider(this, 1))
    /**
     * Provider code 7, cast to AdsViewModel wherever ad data is looked up by key.
     */
    private val adsManagerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 7))
    /**
     * Replaced by a freshly built dialog on each showLoadingDialog call.
     */
    @JvmField var loadingDialog: AlertDialog? = null
    /**
     * The literal only holds until onCreate overwrites it from the intent. regenerationTopupFalse
     * also replaces it when it is given a result item.
     */
    var prompt = "i boy with umbrella"
    /**
     * Copy of the prompt as received at launch; later regenerations change prompt but not this.
     */
    var originalPrompt = "i boy with umbrella"
    /**
     * Comes from the "promptCategory" extra, or from a result item's style on regeneration.
     */
    var promptStyle = "none"
    var retryDelay = 0
    /**
     * Three localized style labels filled in onCreate.
     */
    var styleOptions: MutableList<String>? = null

    private var retryCount = 0

    var userResponse: CreateUserResponse? = null
    /**
     * Loaded in onCreate; setBounceVisible(true) would fail if it ran earlier.
     */
    private lateinit var bounceAnimation: Animation

    /**
     * Default lazy, synchronized; getLoadingHolder casts it to AltLoadingDialogHolder, so every
     * caller shares one holder.
     */
    private val loaderLazy = lazy(DependencyFactory(5))
    /**
     * Created in onCreate. The collapsible-banner branch of loadBottomAd dereferences it with !!,
     * so that branch needs onCreate to have run.
     */
    var bannerAdHelper: CollapsibleBannerLoader? = null

    @JvmField var isEnabled = true

    companion object {
        /**
         * Mode 0 is what regenerate picks when the user is neither premium nor purchased; in
         * regenerationTopupFalse it is the only mode that can show an interstitial.
         */
        const val DEFAULT_MODE = 0

        // Validates the prompt and starts a new generation, showing an interstitial first where enabled
        @JvmStatic
        fun regenerationTopupFalse(screen: GenerateImageScreen, mode: Int, response: CreateUserResponse?) {
            // Dismissed before any branch, so the dialog shown by regenerate closes on every
            // outcome, rejected prompts included.
            screen.getLoadingHolder().dismiss()
            // A null response regenerates the current prompt. A non-null one first takes its
            // prompt and style.
            if (response == null) {
                // The blocked-word check comes before the empty check: a blocked prompt gets the
                // "not allowed" message and an empty one the "no image" message.
                if (!ShareUtils.containsBlockedWord(screen.prompt)) {
                    if (screen.prompt.length > 0) {
                        val data: AdsData = (screen.adsManagerLazy.value as AdsViewModel).getAdData("UNIVERSAL_IN_APP_INTERSTITIAL")
                        // Regex.matches needs the whole format string to be exactly
                        // "Interstitial"; any other value, or adShow false, skips the ad and
                        // generates at once.
                        if (data.adShow && Regex("Interstitial").matches(data.adFormat)) {
                            // The shared interstitial helper is created on first need and reused
                            // afterwards.
                            if (OnDemandInterstitialAds.instance == null) {
                                OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                            }
                            val interstitialAds = OnDemandInterstitialAds.instance!!
                            // This branch never calls startGeneration, so continuing after the ad
                            // is left to the callback passed in. Mode 0 passes true with
                            // GenerateImageUpdateCallback code 1; other modes pass false with
                            // GenerateImageCallback code 2.
                            if (mode == 0) {
                                interstitialAds.showOrLoad(screen, true, data.adId, data, GenerateImageUpdateCallback(screen, 1))
                            } else {
                                interstitialAds.showOrLoad(screen, false, data.adId, data, GenerateImageCallback(screen, 2))
                            }
                        } else {
                            // With no interstitial, the old preview is cleared, the bounce prompt
                            // hidden and the loader shown before generation starts.
                            screen.mainBinding.resultImage.setImageDrawable(null)
                            screen.setBounceVisible(false)
                            screen.mainBinding.loadingLayout.visibility = View.VISIBLE
                            screen.loadBottomAd()
                            screen.startGeneration()
                        }
                    } else {
                        AppConfig.showMessage(screen, screen.getString(R.string.no_image_find_on_this_prompt))
                    }
                } else {
                    AppConfig.showMessage(screen, screen.getString(R.string.prompt_not_allowed_regenerate_the_prompt))
                }
            } else {
                // The item's style and prompt replace the screen's own before validation, so they
                // stay replaced even when the prompt is then rejected.
                screen.promptStyle = response.style
                val userPrompt = response.userPrompt
                screen.prompt = userPrompt
                if (!ShareUtils.containsBlockedWord(userPrompt)) {
                    if (screen.prompt.length > 0) {
                        // Only mode 0 looks at the interstitial config. Any other mode goes
                        // straight to clearing the preview and generating.
                        if (mode == 0) {
                            val data: AdsData = (screen.adsManagerLazy.value as AdsViewModel).getAdData("UNIVERSAL_IN_APP_INTERSTITIAL")
                            if (data.adShow && Regex("Interstitial").matches(data.adFormat)) {
                                if (OnDemandInterstitialAds.instance == null) {
                                    OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                                }
                                val interstitialAds = OnDemandInterstitialAds.instance!!
                                interstitialAds.showOrLoad(screen, false, data.adId, data, GenerateImageUpdateCallback(screen, 2))
                            } else {
                                screen.mainBinding.resultImage.setImageDrawable(null)
                                screen.mainBinding.loadingLayout.visibility = View.VISIBLE
                                screen.loadBottomAd()
                                screen.startGeneration()
                            }
                        } else {
                            screen.mainBinding.resultImage.setImageDrawable(null)
                            screen.mainBinding.loadingLayout.visibility = View.VISIBLE
                            screen.loadBottomAd()
                            screen.startGeneration()
                        }
                    } else {
                        AppConfig.showMessage(screen, screen.getString(R.string.no_image_find_on_this_prompt))
                    }
                } else {
                    AppConfig.showMessage(screen, screen.getString(R.string.prompt_not_allowed_regenerate_the_prompt))
                }
            }
        }
    }

    /**
     * The first call builds the holder through loaderLazy; later calls return that same instance.
     */
    fun getLoadingHolder(): AltLoadingDialogHolder {
        return loaderLazy.value as AltLoadingDialogHolder
    }

    /**
     * Chooses one bottom ad slot from the "LOGO_CREATION_BOTTOM_LAYOUT_AD" config. For example,
     * format "Native" with size "Medium" shows only the medium native container, hides the other
     * two and the banner, then loads a MEDIUM native ad into it. A format or size outside the
     * cases below matches nothing, so the layout stays visible with its containers as they were
     * and nothing loads.
     */
    fun loadBottomAd() {
        mainBinding.bottomAdLayout.visibility = View.VISIBLE
        val job = (adsManagerLazy.value as AdsViewModel).getAdData("LOGO_CREATION_BOTTOM_LAYOUT_AD")

        val adShow = job.adShow
        val adFormat = job.adFormat
        val adSize = job.adSize
        val adId = job.adId
        // Q() fetches the NativeBridge instance for this context before each static premium and
        // purchase read. Ads load only when both reads are false.
        if (!run { Q(); NativeBridge.isPremium() } && !run { Q(); NativeBridge.isPurchased() }) {
            // Needs both a connection and adShow. Otherwise the whole bottom layout is hidden, as
            // it is for premium users.
            if (ShareUtils.isNetworkConnected(this) && adShow) {
                Log.i("AdsInfo", "BottomAdLoading(" + job.adIdentifier + "):: adFormat == " + adFormat + " adSize == " + adSize + " adId == " + adId)
                // Format and size are compared as exact, case-sensitive strings.
                if (adFormat == "Native") {
                    when (adSize) {
                      "Large" -> {
                            mainBinding.incLargeNativeAd.visibility = View.VISIBLE
                            mainBinding.incMediumNativeAd.visibility = View.GONE
                            mainBinding.incSmallNativeAd.visibility = View.GONE
                            mainBinding.bannerContainerId.visibility = View.GONE
                            NativeAdLoader().loadNativeAd(this, mainBinding.incLargeNativeAd, adId, NativeAdSize.LARGE, job)
                        }


                        "Medium" -> {
                            mainBinding.incLargeNativeAd.visibility = View.GONE
                            mainBinding.incMediumNativeAd.visibility = View.VISIBLE
                            mainBinding.incSmallNativeAd.visibility = View.GONE
                            mainBinding.bannerContainerId.visibility = View.GONE
                            NativeAdLoader().loadNativeAd(this, mainBinding.incMediumNativeAd, adId, NativeAdSize.MEDIUM, job)
                        }


                        "Small" -> {
                            mainBinding.incLargeNativeAd.visibility = View.GONE
                            mainBinding.incMediumNativeAd.visibility = View.GONE
                            mainBinding.incSmallNativeAd.visibility = View.VISIBLE
                            mainBinding.bannerContainerId.visibility = View.GONE
                            NativeAdLoader().loadNativeAd(this, mainBinding.incSmallNativeAd, adId, NativeAdSize.SMALL, job)
                        }
                    }


                } else if (adFormat == "Banner") {
                    // A banner hides all three native containers first, so only the banner
                    // container can be visible.
                    mainBinding.incLargeNativeAd.visibility = View.GONE
                    mainBinding.incMediumNativeAd.visibility = View.GONE
                    mainBinding.incSmallNativeAd.visibility = View.GONE
                    when (job.adSize) {
                        "Adaptive" -> {
                            mainBinding.bannerContainerId.visibility = View.VISIBLE
                            AdaptiveBannerLoader(this).loadAdaptiveBanner(mainBinding.bannerContainerId, adId, job)
                        }

                        "Collapsible" -> {
                            mainBinding.bannerContainerId.visibility = View.VISIBLE
                            val bannerLoader = bannerAdHelper!!
                            // The collapsible loader gets the premium-or-purchased flag, the
                            // purchased flag alone, the shouldShowAds result, the bottom position,
                            // GenerateImageCallback code 3 and the ad data.
                            bannerLoader.loadCollapsibleBanner(
                                this@GenerateImageScreen,
                                mainBinding.bannerContainerId,
                                mainBinding.bannerContainerIdInner,
                                adId,
                                run { Q(); NativeBridge.isPremium() } || run { Q(); NativeBridge.isPurchased() },
                                run { Q(); NativeBridge.isPurchased() },
                                LazyUtils.shouldShowAds(this@GenerateImageScreen),
                                BannerPosition.BOTTOM,
                                GenerateImageCallback(this, 3),
                                job
                            )
                        }
                    }
                }
            } else {
                Log.e("AdsInfo", "BottomAdLoading(" + job.adIdentifier + "):: show ad is " + job.adShow)
                mainBinding.bottomAdLayout.visibility = View.GONE
            }
        } else {
            Log.i("AdsInfo", "BottomAdLoading(" + job.adIdentifier + "):: appPurchased == true")
            mainBinding.bottomAdLayout.visibility = View.GONE
        }
    }

    /**
     * Order of checks: network, then the analytics event, then basePreferences, then the mode.
     * Mode is 1 for premium or purchased users and 0 otherwise. A missing user id ends with a
     * toast. Otherwise CheckDailyCreditsCoroutine runs in lifecycleScope with the user id,
     * language, mode and item, and is cancelled if the activity is destroyed.
     */
    fun regenerate(item: CreateUserResponse?) {
        if (!ShareUtils.isNetworkConnected(this)) {
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show()
            return
        }

        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "ai_recreate_btn")
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "ai_recreate_btn")
        FirebaseAnalytics.getInstance(this).logEvent("ai_recreate_btn", params)

        // Returns before any dialog is shown, so nothing needs dismissing here.
        if (basePreferences == null) {
            Toast.makeText(this, getString(R.string.shared_preferences_not_located), Toast.LENGTH_SHORT).show()
            return
        }

        val mode = if (NativeBridge.isPremium() || NativeBridge.isPurchased()) 1 else 0

        if (ShareUtils.isNetworkConnected(this)) {
            // Dismissed just below when the user id is empty, and by regenerationTopupFalse as its
            // first step.
            getLoadingHolder().show(this)

            val languageCode = ViewUtils.getLanguageCode(this)
            Q()
            val userId = NativeBridge.getUserId()

            if (userId.isNullOrEmpty()) {
                getLoadingHolder().dismiss()
                Toast.makeText(this, getString(R.string.please_update_your_app_to_continue_using_it), Toast.LENGTH_SHORT).show()
            } else {
                lifecycleScope.launch(block = CheckDailyCreditsCoroutine(this, userId, languageCode, mode, item, null))
            }
        }
    }

    /**
     * Returns the NativeBridge instance for this context. The screen calls it before each static
     * NativeBridge read.
     */
    fun Q(): NativeBridge = NativeBridge.getInstance(this)

    /**
     * Premium or purchased users get imageUri back unchanged. For everyone else, imageUri is
     * ignored and the result is a new URI built from the bitmap plus the decoded watermark
     * drawable.
     */
    fun mergeWatermark(imageUri: Uri, bitmap: Bitmap): Uri {
        var resultUri = imageUri
        if (!run { Q(); NativeBridge.isPremium() } && !run { Q(); NativeBridge.isPurchased() }) {
            val strMark = BitmapFactory.decodeResource(this.resources, R.drawable.new_watermark)
            resultUri = ShareUtils.createWatermarkedShareUri(this@GenerateImageScreen, bitmap, strMark!!)
        }
        return resultUri
    }

    fun startGeneration() {
        // Both jobs run in lifecycleScope and end when the activity is destroyed; the cycler job is
        // kept on the view's tag as its handle.
        val textTimer = lifecycleScope.launch(block = LoadingTextCycler(this, null))
        mainBinding.loadingText.tag = textTimer

        // INVISIBLE rather than GONE keeps the progress text's space, so the loading layout does
        // not shift when it reappears.
        mainBinding.progressText.visibility = View.INVISIBLE
        mainBinding.loadingLayout.visibility = View.VISIBLE
        loadBottomAd()

        val language = ViewUtils.getLanguageCode(this@GenerateImageScreen)
        // The task runs on Dispatchers.IO. The language code is read here on the main thread and
        // passed in.
        lifecycleScope.launch(Dispatchers.IO, block = GenerateImageTask(this, language, null))
    }

    /**
     * Builds a new non-cancelable dialog on each call around the single reused dialogView. Any
     * exception is caught and printed, which can leave no dialog on screen.
     */
    fun showLoadingDialog(message: String) {
        try {
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)

            if (dialogView == null) {
                val inflater = LayoutInflater.from(this)
                dialogView = inflater.inflate(R.layout.custom_progress_dialog, null)
            }


            // A view can have only one parent, so the view is detached from the earlier dialog's
            // container before it is set on the new builder.
            if (dialogView?.parent != null) {
                (dialogView?.parent as ViewGroup).removeAllViews()
            }

            builder.setView(dialogView)
            loadingDialog = builder.create()


            if (loadingDialog != null) loadingDialog!!.setCancelable(false)
            if (loadingDialog != null) loadingDialog!!.setCanceledOnTouchOutside(false)
            if (loadingDialog != null) loadingDialog!!.show()

            // The transparent window background lets only the custom layout draw.
            if (loadingDialog?.window != null) {
                loadingDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            // The message is set only if the layout has the message view; otherwise the dialog
            // shows without it.
            val tvMessage = loadingDialog!!.findViewById<TextView?>(R.id.tv_dialog_message)
            if (tvMessage != null) {
                tvMessage.text = message
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * For free users, true starts the bounce animation and shows the layout, and false stops and
     * hides it. Premium or purchased users always get it hidden, whatever the argument. Both hide
     * paths set GONE even if clearAnimation throws.
     */
    fun setBounceVisible(visibility: Boolean) {
        if (!run { Q(); NativeBridge.isPremium() } && !run { Q(); NativeBridge.isPurchased() }) {
            if (visibility) {
                mainBinding.bounceLayout.startAnimation(bounceAnimation)
                mainBinding.bounceLayout.visibility = View.VISIBLE
            } else {
                try {
                    mainBinding.bounceLayout.clearAnimation()
                    mainBinding.bounceLayout.visibility = View.GONE
                } catch (e: Exception) {
                    mainBinding.bounceLayout.visibility = View.GONE
                    e.printStackTrace()
                }
            }
        } else {
            try {
                mainBinding.bounceLayout.clearAnimation()
                mainBinding.bounceLayout.visibility = View.GONE
            } catch (e2: Exception) {
                mainBinding.bounceLayout.visibility = View.GONE
                e2.printStackTrace()
            }
        }
    }



    override fun onBackPressed() {
        // The super call finishes the activity first; the exit animation then applies to that
        // finish.
        super.onBackPressed()
        ViewUtils.exitWithAnimation(this)
    }

    /**
     * Order matters: the binding must exist before setContentView and any view access. The
     * NativeBridge singleton is set up before preferences is read. The animation, prompt and
     * adapter are ready before startGeneration. The click listeners are attached after the first
     * generation is launched.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558433, null, false)
        // Binds the layout views, stopping at the first required view that is missing
        var missingId = 2131361845
        val binding: LoadingTextBinding? = run {
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run null
            missingId = 2131361907
            val bottomAdLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run null
            missingId = 2131361993
            val bannerContainerId = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run null
            missingId = 2131361994
            val bannerContainerIdInner = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run null
            missingId = 2131362115
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run null
            missingId = 2131362249
            val styleButton = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId) ?: return@run null
            missingId = 2131362325
            val editButton = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId) ?: return@run null
            missingId = 2131362349
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = 2131362518
            val downloadButton = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId) ?: return@run null
            missingId = 2131362531
            ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: return@run null
            missingId = 2131362539
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run null
            missingId = 2131362538
            val resultList = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run null
            missingId = 2131362542
            val incLargeNativeAd = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run null
            missingId = 2131362543
            val incMediumNativeAd = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run null
            missingId = 2131362544
            val incSmallNativeAd = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run null
            missingId = 2131362840
            val loadingLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run null
            // The inflated root is also passed as the binding's root and as rootLayout, so both
            // names refer to one view.
            val rootLayout = view as ConstraintLayout
            missingId = 2131363090
            val generateCard = ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: return@run null
            missingId = 2131363195
            val loadingText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = 2131363352
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run null
            missingId = 2131363353
            val recreateCard = ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: return@run null
            missingId = 2131363362
            val backButton = ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: return@run null
            missingId = 2131363363
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run null
            missingId = 2131363364
            val progressText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = 2131363403
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run null
            missingId = 2131363404
            val saveCard = ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: return@run null
            missingId = 2131363449
            val shareCardButton = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId) ?: return@run null
            missingId = 2131363573
            val resultImage = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId) ?: return@run null
            missingId = 2131363720
            ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run null
            missingId = 2131363833
            val shareButton = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId) ?: return@run null
            missingId = 2131363834
            val bounceLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run null
            // The arguments are positional and must follow the binding constructor's parameter
            // order; swapping two views of the same type would still compile.
            LoadingTextBinding(
                rootLayout, bottomAdLayout, bannerContainerId, bannerContainerIdInner,
                styleButton, editButton, downloadButton, resultList, incLargeNativeAd,
                incMediumNativeAd, incSmallNativeAd, loadingLayout, rootLayout,
                generateCard, loadingText, recreateCard, backButton, progressText,
                saveCard, shareCardButton, resultImage, shareButton, bounceLayout
            )
        }
        if (binding == null) {
            // Turns the failing id into its resource name for the message.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        mainBinding = binding
        enableEdgeToEdge()
        setContentView(mainBinding.root)
        // Edge-to-edge draws behind the system bars, so the root is padded by the bar insets. The
        // same insets are returned, so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mainBinding.rootLayout) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // A new bridge is installed when either the instance or the shared preferences are
        // missing. Existing preferences are kept, and missing ones are opened privately under
        // "Logo Maker".
        if (NativeBridge.instance == null || NativeBridge.preferences == null) {
            val bridge = NativeBridge()
            if (NativeBridge.preferences == null) {
                NativeBridge.preferences = getSharedPreferences("Logo Maker", 0)
            }
            NativeBridge.instance = bridge
        }
        preferences = NativeBridge.instance!!
        // Created here so that a collapsible-banner config reached through loadBottomAd finds it
        // set.
        bannerAdHelper = CollapsibleBannerLoader()


        // Arrays.asList gives a fixed-size list: set works, but add or remove through the
        // MutableList type throws UnsupportedOperationException.
        styleOptions = Arrays.asList(
            getString(R.string.original),
            getString(R.string.anime_style),
            getString(R.string._s_realistic)
        )

        NetworkLiveData(this)
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce)

        // A missing extra becomes the text "null", because toString on a null String? returns
        // "null". originalPrompt keeps whatever value this produces.
        prompt = intent.getStringExtra("enteredPrompt").toString()
        val p = "prompt is $prompt"
        promptStyle = intent.getStringExtra("promptCategory").toString()
        originalPrompt = prompt

        Log.e("check_prompt", "styles is $promptStyle")


         // Result items report clicks through the update-callback class with code 0, imported here
         // under the ResultItemClickCallback alias.
         imageAdapter = MultiTypeAdapter(this, imageList, ResultItemClickCallback(this, 0))

        mainBinding.resultList.setAdapter(imageAdapter)




        // The first generation starts as soon as the screen opens, before any button is wired.
        startGeneration()

        // One listener class serves every button, and the integer picks the action: 3 generate
        // card, 4 download, 5 share, 6 edit, 7 style, 0 back, 1 save card, 2 share card.
        mainBinding.generateCard.setOnClickListener(GenerateImageClickListener(this, 3))

        mainBinding.downloadButton.setOnClickListener(GenerateImageClickListener(this, 4))


        mainBinding.shareButton.setOnClickListener(GenerateImageClickListener(this, 5))

        mainBinding.editButton.setOnClickListener(GenerateImageClickListener(this, 6))

        mainBinding.styleButton.setOnClickListener(GenerateImageClickListener(this, 7))


        mainBinding.backButton.setOnClickListener(GenerateImageClickListener(this, 0))

        val recreateCard = mainBinding.recreateCard
        NativeBridge.applyPressEffect(recreateCard, 0.95f, 150L)
        // The recreate card uses the throttled click helper with GenerateImageActionCallback code
        // 0 instead of a plain listener.
        NativeBridge.setThrottledClick(mainBinding.recreateCard, GenerateImageActionCallback(this, 0))

        val saveCard = mainBinding.saveCard
        NativeBridge.applyPressEffect(saveCard, 0.95f, 150L)

        mainBinding.saveCard.setOnClickListener(GenerateImageClickListener(this, 1))


        mainBinding.shareCardButton.setOnClickListener(GenerateImageClickListener(this, 2))

        // Observed with this activity as lifecycle owner, so updates stop when it is destroyed.
        // The observer wraps GenerateImageActionCallback code 1.
        PurchaseState.purchaseState
            .observe(
                this,
                LiveDataObserver(1,
                    GenerateImageActionCallback(this, 1)
                )
            )


    }







    // ai: the members the screen's listeners and coroutines use.
    private val basePreferences: NativeBridge? get() = prefsHolder

    /** The binding under the names the listeners use. */
    val binding: LoadingTextBinding get() = mainBinding

    /**
     * JvmName avoids a JVM signature clash with the getter generated for the mainBinding property,
     * which is also getMainBinding.
     */
    @JvmName("mainBindingOf")
    fun getMainBinding(): LoadingTextBinding = mainBinding

    /** Index of the result shown in the preview, the one delete removes. */
    var imagePosition = 0

    /** Today's credits. */
    val session: AiLogoRepository get() = dependencyLazy.value as AiLogoRepository

    /** The image generation. */
    val generator: ImageGenerationRepository get() = promptLazy.value as ImageGenerationRepository

    /**
     * Same shared holder that getLoadingHolder returns.
     */
    val loader: AltLoadingDialogHolder get() = getLoadingHolder()

    /**
     * A second lazy layer: its first read forces viewModelLazy and casts the result.
     */
    val bottomLazy: Lazy<AdsViewModelProvider> = lazy { viewModelLazy.value as AdsViewModelProvider }

    /** The preference holder, read again before each premium check. */
    fun refreshCredits(): NativeBridge = Q()

    /**
     * Returns the same NativeBridge instance that refreshCredits does.
     */
    fun checkPurchaseState(): NativeBridge = Q()

    /** The credit check passed: regenerate as [regenerationTopupFalse] does. */
    fun handleResponse(mode: Int, response: CreateUserResponse?) = regenerationTopupFalse(this, mode, response)

    // Save with the share dialog, save to the gallery, share.
    suspend fun loadImage(list: List<CreateUserResponse>) = loadImageOnMain()
    /**
     * Suspends until loadImageForSaveOnMain finishes.
     */
    suspend fun loadImageForSave(list: List<CreateUserResponse>) = loadImageForSaveOnMain()
    /**
     * Suspends until loadImageForRetryOnMain finishes.
     */
    suspend fun loadImageForRetry(list: List<CreateUserResponse>) = loadImageForRetryOnMain()
}
