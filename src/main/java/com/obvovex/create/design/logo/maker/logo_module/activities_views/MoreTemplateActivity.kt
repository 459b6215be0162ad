/*
 * Shows a two-column grid of templates for one category, whose name arrives in the
 * "template_key_name" intent extra, and fills the grid through the template view model's
 * loadTemplates callback. onCreate builds the binding, then sets up the bottom ad slot from the
 * "MORE_TEMP_BOTTOM_LAYOUT_AD" remote entry, but only when the user has neither purchased nor
 * subscribed. It also observes the global purchase state. When a template is chosen, templateId,
 * categoryDirectory and templateFileName must be set before showLoadingDialog, which shows a
 * loader and starts the download. The properties at the end expose the same fields under the names
 * the grid's handlers use.
 */
package com.obvovex.create.design.logo.maker.logo_module.activities_views

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters.CategoryGridAdapter
import ads.AdaptiveBannerLoader
import ads.BannerPosition
import ads.CollapsibleBannerLoader
import ads.NativeAdLoader
import ads.NativeAdSize
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel
import app.binding.MoreTemplateBinding
import app.ads.bridge.AdapterBridge
import callback.SavedFileCallback
import app.category.FunctionDispatcher
import app.category.MoreTemplateCategoryCallback
import app.category.MoreTemplateClickListener
import app.category.PurchaseObserver
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.utils.localization.LocalizationBase
import dialogs.DialogBinding
import app.ui.dispatch.DispatchHandler
import app.download.DownloadManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.purchase.PurchaseState
import templates.TemplateViewModel
import app.image.save.NativeBridge
import app.image.save.ShareUtils
import utils.TemplateHelper
import app.prompts.AdsViewModelProvider as AdManagerViewModel

/**
 * The activity's localisation behaviour comes from LocalizationBase; the constructor-like
 * collaborators are mostly helper objects built with this activity and a small integer selector.
 */
class MoreTemplateActivity :
    LocalizationBase() {
    /**
     * Assigned in onCreate before setContentView; as a lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityBinding: MoreTemplateBinding
    /**
     * Created with an empty list in onCreate; items arrive later through the loadTemplates
     * callback.
     */
    lateinit var templateAdapter: CategoryGridAdapter
    /**
     * Written both by setPaidContentView and by the contentView setter, so the two always see the
     * same view.
     */
    private var paidContentView: View? = null
    var alertDialog: AlertDialog? = null
    /**
     * Created in onCreate and used only for the collapsible banner format, which dereferences it
     * with !!.
     */
    var bannerAdHelper: CollapsibleBannerLoader? = null
    /**
     * Both injected objects resolve from Koin on first access; adManager is scoped to this
     * activity's ViewModel store.
     */
    val purchaseManager: TemplateViewModel by inject()
    val adManager: AdManagerViewModel by viewModel()
    val remoteConfig: AdsViewModel by inject()
    val templateHelper: TemplateHelper by lazy { TemplateHelper() }
    var loadingView: View? = null
    /**
     * Replaced by a new dialog on every showLoadingDialog call; the previous instance is not
     * dismissed there.
     */
    var loadingDialog: AlertDialog? = null
    /**
     * If the intent lacks the extra, toString on the null String gives the text "null", which then
     * becomes the title.
     */
    lateinit var categoryName: String
    lateinit var preferenceHelper: NativeBridge
    /**
     * templateFileName, categoryDirectory and templateId feed DownloadManager.downloadFile. An
     * unset lateinit or a null templateId throws when showLoadingDialog runs.
     */
    lateinit var templateFileName: String
    lateinit var categoryDirectory: String
    var templateId: String? = null
    /**
     * Backing field of the dialogBinding property.
     */
    var logger: DialogBinding? = null

    companion object {
        const val NO_VALUE = 0
    }

    /**
     * Same effect as assigning contentView; kept as an explicit method alongside the property.
     */
    fun setPaidContentView(view: View?) {
        this.paidContentView = view
    }


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Inflated without a parent, so the root carries no parent layout params until
        // setContentView attaches it.
        val view = layoutInflater.inflate(2131558439, null, false)

        // Every required child view must exist; the first missing one aborts with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Lookups whose result is discarded only check that the view exists; a missing one throws
        // via missingView before any binding is built.
        ViewBindings.findChildViewById<LinearLayout>(view, 2131361845) ?: missingView(2131361845)
        val bottomAdContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131361907)
            ?: missingView(2131361907)
        val bannerContainerId = ViewBindings.findChildViewById<LinearLayout>(view, 2131361993)
            ?: missingView(2131361993)
        val bannerContainerIdInner = ViewBindings.findChildViewById<LinearLayout>(view, 2131361994)
            ?: missingView(2131361994)
        val headerImage = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362164)
            ?: missingView(2131362164)
        ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362227) ?: missingView(2131362227)
        val incLargeNativeAd = ViewBindings.findChildViewById<FrameLayout>(view, 2131362542)
            ?: missingView(2131362542)
        val incMediumNativeAd = ViewBindings.findChildViewById<FrameLayout>(view, 2131362543)
            ?: missingView(2131362543)
        val incSmallNativeAd = ViewBindings.findChildViewById<FrameLayout>(view, 2131362544)
            ?: missingView(2131362544)
        // The root is used twice in the binding below, once as the root and once as rootLayout.
        val rootLayout = view as ConstraintLayout
        val moreButton = ViewBindings.findChildViewById<MaterialCardView>(view, 2131363090)
            ?: missingView(2131363090)
        val secondaryCard = ViewBindings.findChildViewById<MaterialCardView>(view, 2131363095)
            ?: missingView(2131363095)
        ViewBindings.findChildViewById<ShapeableImageView>(view, 2131363242) ?: missingView(2131363242)
        val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363243)
            ?: missingView(2131363243)
        val separatorView = ViewBindings.findChildViewById<View>(view, 2131363244)
            ?: missingView(2131363244)
        ViewBindings.findChildViewById<TextView>(view, 2131363245) ?: missingView(2131363245)
        ViewBindings.findChildViewById<TextView>(view, 2131363241) ?: missingView(2131363241)
        val templateRecycler = ViewBindings.findChildViewById<RecyclerView>(view, 2131363576)
            ?: missingView(2131363576)
        val categoryTitle = ViewBindings.findChildViewById<MaterialTextView>(view, 2131363720)
            ?: missingView(2131363720)
        // Argument order must match the binding's constructor; the root appears in both its first
        // and ninth positions.
        activityBinding = MoreTemplateBinding(
            rootLayout, bottomAdContainer, bannerContainerId, bannerContainerIdInner,
            headerImage, incLargeNativeAd, incMediumNativeAd, incSmallNativeAd,
            rootLayout, moreButton, secondaryCard, contentLayout, separatorView,
            templateRecycler, categoryTitle
        )
        // Edge-to-edge is enabled before the content is set, and the insets listener on the root
        // then pads content away from system bars.
        enableEdgeToEdge()
        setContentView(activityBinding.root)
        ViewCompat.setOnApplyWindowInsetsListener(
            activityBinding.rootLayout, DispatchHandler(11)
        )

        categoryName = intent.getStringExtra("template_key_name").toString()
        // Shared preference helper singleton, created on first use
        if (NativeBridge.instance == null || NativeBridge.preferences == null) {
            val helper = NativeBridge()
            // Preferences are created only when missing. The instance is replaced whenever either
            // static is null, so an existing instance is swapped for a new one if only preferences
            // was absent.
            if (NativeBridge.preferences == null) {
                NativeBridge.preferences = getSharedPreferences("Logo Maker", 0)
            }
            NativeBridge.instance = helper
        }
        // Non-null here because the block above assigns instance whenever it was null.
        preferenceHelper = NativeBridge.instance!!
        activityBinding.categoryTitle.setText(categoryName)

        bannerAdHelper = CollapsibleBannerLoader()

        ShareUtils.initialize(this, P(), adManager)
        // The container starts visible and is hidden only on the no-ad paths below.
        activityBinding.bottomAdContainer.visibility = View.VISIBLE
        val templateData = remoteConfig.getAdsData("MORE_TEMP_BOTTOM_LAYOUT_AD")

        val showBottomAdd1: Boolean = templateData.adShow
        val bAdFormat: String = templateData.adFormat
        val bAdSize: String = templateData.adSize
        val bAdId: String = templateData.adId

        // For example, a subscribed user who has not purchased still skips ads, since both flags
        // must be false to enter this branch.
        if (!P().isPurchased && !P().isSubscribed) {
            if (ShareUtils.isNetworkConnected(this) && showBottomAdd1) {
                Log.i(
                    "AdsInfo",
                    "BottomAdLoading(" + templateData.adIdentifier + "):: adFormat == " + bAdFormat + " adSize == " + bAdSize + " adId == " + bAdId
                )

                // Exactly one native frame is shown for a known size. Any other size matches no
                // branch, so visibility stays as laid out and no ad loads.
                if (bAdFormat == "Native") {
                    when (bAdSize) {
                        "Large" -> {
                            activityBinding.incLargeNativeAd.visibility = View.VISIBLE
                            activityBinding.incMediumNativeAd.visibility = View.GONE
                            activityBinding.incSmallNativeAd.visibility = View.GONE
                            activityBinding.bannerContainerId.visibility = View.GONE
                            val nativeAdLoader = NativeAdLoader()
                            val nativeContainer = activityBinding.incLargeNativeAd
                            nativeAdLoader.loadNativeAd(this, nativeContainer, bAdId, NativeAdSize.LARGE, templateData)
                        }
                        "Medium" -> {
                            activityBinding.incLargeNativeAd.visibility = View.GONE
                            activityBinding.incMediumNativeAd.visibility = View.VISIBLE
                            activityBinding.incSmallNativeAd.visibility = View.GONE
                            activityBinding.bannerContainerId.visibility = View.GONE
                            val nativeAdLoader = NativeAdLoader()
                            val nativeContainer = activityBinding.incMediumNativeAd
                            nativeAdLoader.loadNativeAd(this, nativeContainer, bAdId, NativeAdSize.MEDIUM, templateData)
                        }
                        "Small" -> {
                            activityBinding.incLargeNativeAd.visibility = View.GONE
                            activityBinding.incMediumNativeAd.visibility = View.GONE
                            activityBinding.incSmallNativeAd.visibility = View.VISIBLE
                            activityBinding.bannerContainerId.visibility = View.GONE
                            val nativeAdLoader = NativeAdLoader()
                            val nativeContainer = activityBinding.incSmallNativeAd
                            nativeAdLoader.loadNativeAd(this, nativeContainer, bAdId, NativeAdSize.SMALL, templateData)
                        }
                    }
                } else if (bAdFormat == "Banner") {
                    activityBinding.incLargeNativeAd.visibility = View.GONE
                    activityBinding.incMediumNativeAd.visibility = View.GONE
                    activityBinding.incSmallNativeAd.visibility = View.GONE
                    if (templateData.adSize == "Adaptive") {
                        activityBinding.bannerContainerId.visibility = View.VISIBLE
                        val adaptiveBannerLoader = AdaptiveBannerLoader(this)
                        adaptiveBannerLoader.loadAdaptiveBanner(
                            activityBinding.bannerContainerIdInner, bAdId, templateData
                        )
                    } else if (templateData.adSize == "Collapsible") {
                        activityBinding.bannerContainerId.visibility = View.VISIBLE
                        val collapsibleBannerLoader = bannerAdHelper
                        // Safe to unwrap because bannerAdHelper was assigned a few lines earlier
                        // in this method.
                        collapsibleBannerLoader!!.loadCollapsibleBanner(
                            this,
                            activityBinding.bannerContainerId,
                            activityBinding.bannerContainerIdInner,
                            bAdId,
                            P().isPurchased,
                            P().isSubscribed,
                            ShareUtils.isNetworkConnected(this),
                            BannerPosition.BOTTOM,
                            AdapterBridge(this, 28),
                            templateData
                        )
                    }
                }
            } else {
                // Reached when offline or when the remote entry disables the ad; the whole bottom
                // area is then collapsed.
                Log.e(
                    "AdsInfo", "BottomAdLoading(" + templateData.adIdentifier + "):: show ad is " + templateData.adShow
                )
                activityBinding.bottomAdContainer.visibility = View.GONE
            }
        } else {
            Log.i(
                "AdsInfo", "BottomAdLoading(" + templateData.adIdentifier + "):: appPurchased == true"
            )
            activityBinding.bottomAdContainer.visibility = View.GONE
        }

        // Tied to this activity's lifecycle, so updates stop after it is destroyed.
        PurchaseState.purchaseState.observe(this, PurchaseObserver(this, 1))
        templateAdapter = CategoryGridAdapter(this, ArrayList(),
            FunctionDispatcher(this, 0)
        )
        // Two columns per row; each template occupies one span.
        activityBinding.templateRecycler.layoutManager = GridLayoutManager(this, 2)
        activityBinding.templateRecycler.adapter = templateAdapter
        activityBinding.moreButton.setOnClickListener(MoreTemplateClickListener(this, 2))
        // The grid is populated asynchronously once the callback receives the template list.
        purchaseManager.loadTemplates(MoreTemplateCategoryCallback(this, 2))
    }

    /**
     * Shows a reusable loader dialog, then starts the template download whether or not the dialog
     * could be shown.
     */
    fun showLoadingDialog() {
        try {
            val builder = AlertDialog.Builder(this)
            // The loader view is inflated once and reused across calls.
            if (loadingView == null) {
                loadingView = LayoutInflater.from(this).inflate(R.layout.loader_view, null)
            }
            // A view can have only one parent, so the old dialog's container is emptied before
            // reuse. removeAllViews clears every child of that parent, not just the loader.
            if (loadingView?.parent != null) {
                (loadingView?.parent as ViewGroup).removeAllViews()
            }
            builder.setView(loadingView)
            loadingDialog = builder.create()
            // Back press can cancel the dialog, but a touch outside cannot.
            loadingDialog?.setCancelable(true)
            loadingDialog?.setCanceledOnTouchOutside(false)
            loadingDialog?.show()
            if (loadingDialog?.window != null) {
                // Colour 0 is fully transparent, so only the loader layout's own shape is visible.
                loadingDialog?.window!!.setBackgroundDrawable(ColorDrawable(0))
            }
        } catch (e: Exception) {
        }
        // Runs after the try/catch, so a failure while building the dialog is swallowed and the
        // download still starts. templateId!! throws if no template was chosen.
        DownloadManager.downloadFile(
            templateId!!, categoryDirectory, templateFileName, this, SavedFileCallback(this, 26)
        )
    }

    /**
     * The preference and premium holder that onCreate keeps in NativeBridge.instance.
     */
    fun P(): NativeBridge = NativeBridge.getInstance(this)

    /** The holder under the name the grid's handlers use. */
    val preferencesHelper: NativeBridge get() = preferenceHelper

    /** The binding under the name the grid's handlers use. */
    val binding: MoreTemplateBinding get() = activityBinding

    /** The unlock dialog of a premium template (the handlers call it dialog and alertDialog). */
    var dialog: AlertDialog?
        get() = alertDialog
        set(value) { alertDialog = value }

    /** The unlock dialog's view, inflated once. */
    var contentView: View?
        get() = paidContentView
        /**
         * A plain setter would compile to setContentView(View), which collides with
         * Activity.setContentView(View); the JVM name avoids that clash.
         */
        @JvmName("assignContentView") set(value) { paidContentView = value }

    /** The unlock dialog's binding. */
    var dialogBinding: DialogBinding?
        get() = logger
        set(value) { logger = value }

    /** The "loading ad" dialog shown while a rewarded ad loads. */
    val templateRepository: TemplateHelper get() = templateHelper

    /** Downloads the chosen template (templateId) and opens it in the editor. */
    fun openEditor() = showLoadingDialog()
}
