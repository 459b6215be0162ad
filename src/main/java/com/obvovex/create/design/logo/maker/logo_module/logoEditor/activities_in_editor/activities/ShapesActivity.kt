/*
 * Shows a screen with a category list and a two-column shape grid, with a bottom ad slot that is
 * filled only for users who have neither purchased the app nor are pro. onCreate does all setup in
 * order: it inflates the binding, prepares the shared NativeBridge helper, reads remote ad
 * settings and picks the ad layout, and attaches both adapters. It then registers
 * TemplateViewModel observers, a network callback and a purchase-state observer. applyTemplate
 * shows a progress dialog and then starts a template download. onDestroy unregisters the network
 * callback that onCreate registered.
 */
package com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities

import app.image.save.ShareUtils
import app.image.save.MultiNetworkCallback
import app.image.save.LoadingDialogHolder
import app.image.save.NativeBridge

import ads.CollapsibleBannerLoader
import ads.BannerPosition
import ads.NativeAdLoader
import ads.NativeAdSize
import ads.AdaptiveBannerLoader

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import dialogs.LoadingDialog
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataCategoriesSub
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.utils.localization.LocalizationBase

import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel
import app.prompts.AdsViewModelProvider
import templates.TemplateViewModel
import observers.LiveDataObserver
import app.navigation.DependencyFactory
import app.premium.ui.ActivityViewModelProvider
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.PickerScreenBinding as ListScreenBinding
import app.purchase.PurchaseState
import app.category.callbacks.ComponentDependencyProvider
import app.logo.actions.MultiCaseCallback
import app.editor.callbacks.ShapesActivityCallback
import app.editor.callbacks.ShapesDialogCallback
import app.editor.callbacks.ShapesLoadListener
import app.editor.callbacks.ShapesAdCallback2
import app.editor.callbacks.ShapesClickListener
import app.support.MultiPurposeCallback
import app.download.DownloadManager
import utils.LazyUtils
import adapters.CategoriesAdapter
import adapters.CategoryAdapter
import dialogs.DialogBinding

class ShapesActivity : LocalizationBase() {
    /**
     * Inflated once by showProgressDialog and reused by every later progress dialog. Because of
     * that, it must be detached from its previous parent before each reuse.
     */
    var dialogView: View? = null
    /**
     * Holds the dialog most recently created by showProgressDialog. Each call replaces it with a
     * new instance.
     */
    @JvmField
    var progressDialog: LoadingDialog? = null
    /**
     * Assigned in onCreate from NativeBridge.instance. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferencesHelper: NativeBridge
    /**
     * Backing field for the isPurchased property declared at the end of the class.
     */
    @JvmField
    var appPurchased = false
    /**
     * Created in onCreate before the ad branch runs. The Collapsible banner case unwraps it with
     * !!, which depends on that order.
     */
    var collapsibleAdManager: CollapsibleBannerLoader? = null
    /**
     * The three providers are read through casts at their use sites. adSettings uses
     * LazyThreadSafetyMode.NONE, so it must only be first read from one thread.
     */
    val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ComponentDependencyProvider(this, 11))
    val adSettings by lazy(LazyThreadSafetyMode.NONE, ActivityViewModelProvider(this, 14))
    val adsRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ComponentDependencyProvider(this, 12))

    /**
     * Kept as the Lazy object itself rather than a delegate, and read only through adHelper.
     */
    private val appStateHolder = lazy(DependencyFactory(28))

    /**
     * Both must be non-null before applyTemplate runs, because it unwraps them with !!.
     */
    var templateId: String? = null
    var templateName: String? = null

    var items = ArrayList<DataCategoriesSub>()
    @JvmField
    var shapesAdapter: CategoryAdapter? = null

    var binding: ListScreenBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView, and every later view lookup goes through
        // it.
        binding = ListScreenBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding?.root)
        // Edge-to-edge drawing puts content behind the system bars, so the container gets an
        // insets listener.
        binding?.container?.let {
            ViewCompat.setOnApplyWindowInsetsListener(
                it, MultiPurposeCallback(
                    6
                )
            )
        }

        // Create the shared preferences helper once
        if (NativeBridge.instance == null || NativeBridge.sharedPreferences == null) {
            val helper = NativeBridge()
            // The helper is replaced whenever either static is null, but the preferences are
            // loaded only if missing. For example, if instance is set but sharedPreferences is
            // null, the preferences are loaded and a fresh helper replaces the old instance.
            if (NativeBridge.sharedPreferences == null) {
                // Mode 0 is Context.MODE_PRIVATE.
                NativeBridge.sharedPreferences = getSharedPreferences("Logo Maker", 0)
            }
            NativeBridge.instance = helper
        }
        // instance is non-null here because the block above assigns it whenever it was null.
        preferencesHelper = NativeBridge.instance!!
        binding!!.summaryText.setText("Shapes")

        collapsibleAdManager = CollapsibleBannerLoader()
        // The `as` cast throws ClassCastException if the provider yields another type.
        ShareUtils.applySettings(this, preferencesHelper, adSettings as AdsViewModelProvider)

        // The ad container starts visible and is hidden only on the no-ad branches below.
        binding?.contentLayout?.setVisibility(View.VISIBLE)
        val data =
            (adsRepository as AdsViewModel).getAdsData("ADD_LOGOS_BOTTOM_LAYOUT_AD")
        val showAd = data.getAdShow()
        val adFormat = data.getAdFormat()
        val adSize = data.getAdSize()
        val adId = data.getAdId()

        // An ad is loaded only when all four checks pass: the app is not purchased, the user is
        // not pro, the network is connected and showAd is true. Failing either purchase check
        // hides the container; failing only the network or showAd check goes to the inner else.
        if (!NativeBridge.isAppPurchased() && !NativeBridge.isProUser()) {
            if (ShareUtils.isNetworkConnected(
                    this
                ) && showAd
            ) {
                Log.i("AdsInfo", "BottomAdLoading(" + data.getAdIdentifier() + "):: adFormat == " + adFormat + " adSize == " + adSize + " adId == " + adId)
                // For Native ads, the size makes exactly one panel visible and loads the ad into
                // it. For example, "Medium" shows centerPanel and hides leftPanel, rightPanel and
                // headerLayout. An unrecognised size loads nothing and leaves the panels as laid
                // out.
                if (adFormat == "Native") {
                    when (adSize) {
                        "Large" -> {
                            binding?.leftPanel?.setVisibility(View.VISIBLE)
                            binding?.centerPanel?.setVisibility(View.GONE)
                            binding?.rightPanel?.setVisibility(View.GONE)
                            binding?.headerLayout?.setVisibility(View.GONE)
                            val loader = NativeAdLoader()
                            loader.loadNativeAd(
                                this,
                                binding!!.leftPanel,
                                adId,
                                NativeAdSize.LARGE,
                                data
                            )
                        }

                        "Medium" -> {
                            binding?.leftPanel?.setVisibility(View.GONE)
                            binding?.centerPanel?.setVisibility(View.VISIBLE)
                            binding?.rightPanel?.setVisibility(View.GONE)
                            binding?.headerLayout?.setVisibility(View.GONE)
                            val loader = NativeAdLoader()
                            loader.loadNativeAd(
                                this,
                                binding!!.centerPanel,
                                adId,
                                NativeAdSize.MEDIUM,
                                data
                            )
                        }

                        "Small" -> {
                            binding?.leftPanel?.setVisibility(View.GONE)
                            binding?.centerPanel?.setVisibility(View.GONE)
                            binding?.rightPanel?.setVisibility(View.VISIBLE)
                            binding?.headerLayout?.setVisibility(View.GONE)
                            val loader = NativeAdLoader()
                            loader.loadNativeAd(
                                this,
                                binding!!.rightPanel,
                                adId,
                                NativeAdSize.SMALL,
                                data
                            )
                        }

                        else -> {}
                    }
                } else if (adFormat == "Banner") {
                    // Banner ads hide all three native panels. "Adaptive" loads into footerLayout.
                    // "Collapsible" gets both layouts, the purchase flags and a BOTTOM position.
                    // Any other size loads nothing while the container stays visible.
                    binding?.leftPanel?.setVisibility(View.GONE)
                    binding?.centerPanel?.setVisibility(View.GONE)
                    binding?.rightPanel?.setVisibility(View.GONE)
                    when (data.getAdSize()) {
                        "Adaptive" -> {
                            binding?.headerLayout?.setVisibility(View.VISIBLE)
                            val loader = AdaptiveBannerLoader(this)
                            loader.loadAdaptiveBanner(binding?.footerLayout, adId, data)
                        }

                        "Collapsible" -> {
                            binding?.headerLayout?.setVisibility(View.VISIBLE)
                            collapsibleAdManager!!.loadCollapsibleBanner(
                                this, binding!!.headerLayout,
                                binding!!.footerLayout, adId, NativeBridge.isAppPurchased(),
                                NativeBridge.isProUser(), LazyUtils.forActivity(this), BannerPosition.BOTTOM,
                                ShapesAdCallback2(
                                    this, 1
                                ), data
                            )
                        }
                    }
                }
            } else {
                // Reached when the device is offline or the remote config turns the ad off.
                Log.e(
                    "AdsInfo",
                    "BottomAdLoading(" + data.getAdIdentifier() + "):: show ad is " + data.getAdShow()
                )
                binding?.contentLayout?.setVisibility(View.GONE)
            }
        } else {
            Log.i("AdsInfo", "BottomAdLoading(" + data.getAdIdentifier() + "):: appPurchased == true")
            binding?.contentLayout?.setVisibility(View.GONE)
        }
        // --- UI Configuration ---

        val listener = ShapesDialogCallback(this, 1)

        // The categories adapter starts empty. Its content arrives through the TemplateViewModel
        // observer registered with a MultiCaseCallback that holds this adapter.
        val list = ArrayList<Any?>()
        val adapter = CategoriesAdapter(
            this, list, listener
        )

        binding?.primaryList?.setAdapter(adapter)
        (viewModel as TemplateViewModel).observe(
            MultiCaseCallback(
                10, this, adapter
            )
        )

        val listener2 = ShapesDialogCallback(this, 0)

        //shapes
        shapesAdapter = CategoryAdapter(
            this, ArrayList<Any?>(), "", preferencesHelper, listener2
        )

        // Shapes are shown two per row.
        binding?.secondaryList?.setLayoutManager(GridLayoutManager(this, 2))
        binding?.secondaryList?.setLayoutManager(GridLayoutManager(this, 2))
        binding?.secondaryList?.setAdapter(shapesAdapter)

        // --- Observers ---

        (viewModel as TemplateViewModel).observe(ShapesActivityCallback(this, 3))

        binding?.summaryCard?.setOnClickListener(
            ShapesClickListener(
                this, 3
            )
        )
        binding?.backButton?.setOnClickListener(
            ShapesClickListener(
                this, 4
            )
        )

        // Assigned here even though the field is declared after onCreate. The null check below
        // guards the registration.
        connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        networkCallback = MultiNetworkCallback(
            this, 5
        )

        if (connectivityManager != null) {
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            // The request asks only for internet capability. This registration must be matched by
            // the unregister in onDestroy.
            connectivityManager!!.registerNetworkCallback(request, networkCallback!!)
        }

        // Observed with this activity as lifecycle owner, so delivery stops once the activity is
        // destroyed.
        PurchaseState.purchaseState.observe(
            this, LiveDataObserver(
                16, ShapesActivityCallback(this, 2)
            )
        )
    }

    var connectivityManager: ConnectivityManager? = null


    var networkCallback: MultiNetworkCallback? = null

    override fun onDestroy() {
        super.onDestroy()
        // Both fields are set only when onCreate reached the registration, so the check skips
        // unregistering otherwise.
        if (connectivityManager != null && networkCallback != null) {
            connectivityManager!!.unregisterNetworkCallback(networkCallback!!)
        }
    }

    /**
     * The order is log event, show dialog, then start the download, whose result goes to
     * ShapesLoadListener. The URL is the base server URL followed directly by name then id, with
     * no separator: templateName "Star" and templateId "7" give the base followed by "Star7".
     */
    fun applyTemplate() {
        ShareUtils.logAnalyticsEvent(this, "template_from_editor_act", "appy_tempalte_btn")

        showProgressDialog()

        DownloadManager.downloadFile(
            getString(R.string.base_server_url) + templateName + templateId,
            templateName!!, templateId!!, this,
            ShapesLoadListener(this, 0)
        )
    }

    /**
     * Each read casts the lazy value. The first read creates it.
     */
    val adHelper: LoadingDialogHolder
        get() {
            return appStateHolder.value as LoadingDialogHolder
        }

    fun showProgressDialog() {
        // Any exception is printed and swallowed, so applyTemplate still starts its download if
        // the dialog fails.
        try {
            val builder = AlertDialog.Builder(this)

            // Inflate the layout for the dialog
            if (dialogView == null) {
                val inflater = LayoutInflater.from(this)
                dialogView = inflater.inflate(R.layout.dialog_apply_changes, null)
            }

            // A view can have only one parent, so it is detached from the previous dialog before
            // being added to a new one. Otherwise Android throws IllegalStateException.
            if (dialogView?.parent != null) {
                (dialogView?.parent as ViewGroup).removeAllViews()
            }

            builder.setView(dialogView)

            progressDialog = LoadingDialog(this, dialogView)
            // The back button can dismiss it, but touching outside cannot.
            progressDialog?.setCancelable(true)
            progressDialog?.setCanceledOnTouchOutside(false)
            progressDialog?.show()

            // A transparent window background lets the inflated layout's own background and shape
            // show.
            if (progressDialog?.window != null) {
                progressDialog?.window!!
                    .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setPaidContentView(view: View?) {
        this.paidContentView = view
    }

    @JvmField
    var paidContentView: View? = null
    var alertDialog: AlertDialog? = null
    var dialogBinding: DialogBinding? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    // pickexp: the names the picker callbacks use
    /** The unlock dialog's binding (ShapesDialogCallback). */
    var helper: DialogBinding?
        get() = dialogBinding
        set(value) {
            // Writes straight through, so helper and dialogBinding always hold the same value.
            dialogBinding = value
        }

    /** Set when a premium user's pick downloads at once. */
    var isPurchased: Boolean
        get() = appPurchased
        set(value) {
            // Writes straight through to appPurchased, so both names always agree.
            appPurchased = value
        }
}
