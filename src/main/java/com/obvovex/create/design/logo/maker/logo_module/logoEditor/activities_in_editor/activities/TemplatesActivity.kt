/*
 * Builds the templates screen: onCreate inflates the binding, sets up the shared NativeBridge
 * preferences singleton, decides which bottom ad to show, and wires a categories list and a
 * two-column template grid to adapters that observers on TemplateViewModel fill. The bottom ad
 * depends on four checks: the app is not purchased, there is no subscription, the network is
 * connected, and the remote config for one fixed key enables it. Its format and size then pick
 * which container is shown and which loader is used. A network callback for internet-capable
 * networks is registered in onCreate and unregistered in onDestroy. applyTemplate shows a progress
 * dialog and then downloads from a URL built from projectPath and projectName, so both must be set
 * before it runs.
 */
package com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities

import androidx.core.view.ViewCompat
import androidx.activity.enableEdgeToEdge
import ads.AdaptiveBannerLoader
import ads.BannerPosition
import ads.CollapsibleBannerLoader
import ads.NativeAdLoader
import ads.NativeAdSize
import adapters.CategoriesAdapter
import adapters.CategoryAdapter
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.category.PurchaseObserver
import app.category.callbacks.ComponentDependencyProvider
import app.download.DownloadManager
import app.editor.callbacks.TemplateDownloadListener
import app.editor.callbacks.TemplatesActivityCallback
import app.editor.callbacks.TemplatesClickListener
import app.editor.callbacks.TemplatesLoadListener
import app.editor.callbacks.TemplatesPurchaseCallback
import app.image.save.LoadingDialogHolder
import app.image.save.MultiNetworkCallback
import app.image.save.NativeBridge
import app.image.save.ShareUtils
import app.logo.actions.MultiCaseCallback
import app.navigation.DependencyFactory
import app.premium.ui.ActivityViewModelProvider
import app.purchase.PurchaseState
import app.support.MultiPurposeCallback
import dialogs.DialogBinding
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.utils.localization.LocalizationBase
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.PickerScreenBinding as ListScreenBinding
import androidx.appcompat.app.AlertDialog.Builder as e_2
import androidx.appcompat.app.AlertDialog as f_2
import app.prompts.AdsViewModelProvider
import app.text.StringUtils
import utils.LazyUtils
import templates.TemplateViewModel
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataCategoriesSub
import dialogs.LoadingDialog

class TemplatesActivity : LocalizationBase() {

    /**
     * SYNCHRONIZED mode means the first access from any thread creates the value exactly once; the
     * cast only narrows the declared type for callers.
     */
    val stateSource = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ComponentDependencyProvider(this, 13)) as Lazy<TemplateViewModel>
    val adConfigRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ComponentDependencyProvider(this, 14)) as Lazy<AdsViewModel>
    /**
     * Created through the default synchronized lazy; getAdsViewModel casts the value each time it
     * is read.
     */
    private val adsViewModel: Lazy<Any?> = lazy(DependencyFactory(29))

    /**
     * NONE mode takes no lock, so this must only be read from one thread, here the main thread in
     * onCreate.
     */
    val appStateProvider = lazy(LazyThreadSafetyMode.NONE, ActivityViewModelProvider(this, 15)) as Lazy<AdsViewModelProvider>

    /**
     * Cached progress layout, inflated once and reused by every showProgressDialog call.
     */
    var dialogView: View? = null
    var dialog: f_2? = null
    @JvmField
    var progressDialog: LoadingDialog? = null
    /**
     * Null until onCreate assigns it; later code relies on that with !! and safe calls.
     */
    var binding: ListScreenBinding? = null
    var collapsibleAdLoader: CollapsibleBannerLoader? = null
    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var preferencesHelper: NativeBridge
    /**
     * applyTemplate dereferences this and projectName with !!, so both must be assigned before it
     * is called.
     */
    var projectPath: String? = null
    var projectName: String? = null
    var templateList = ArrayList<DataCategoriesSub>()
    @JvmField
    var templateAdapter: CategoryAdapter? = null

    // Network monitoring
    var networkCallback: MultiNetworkCallback? = null
    /**
     * Kept so that onDestroy unregisters the same callback instance that onCreate registered.
     */
    var connectivityManager: ConnectivityManager? = null
    @JvmField
    var paidContentView: View? = null
    @JvmField
    var isReady = false
    var pendingWork: DialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated before enableEdgeToEdge and setContentView, so its root exists
        // when it becomes the content view.
        this.binding = ListScreenBinding.inflate(this.layoutInflater)
        enableEdgeToEdge()
        setContentView(this.binding?.rootView)
        val view = this.binding?.container
        if (view != null) {
            val insetsListener = MultiPurposeCallback(7)
            ViewCompat.setOnApplyWindowInsetsListener(view, insetsListener)
        }

        // Shared preferences helper singleton
        if (NativeBridge.instance == null || NativeBridge.preferences == null) {
            val helper = NativeBridge()
            if (NativeBridge.preferences == null) {
                // Mode 0 is Context.MODE_PRIVATE.
                NativeBridge.preferences = getSharedPreferences("Logo Maker", 0)
            }
            NativeBridge.instance = helper
        }
        // This cannot be null here because the block above assigns it whenever it was null.
        preferencesHelper = NativeBridge.instance!!
        val screenBinding = binding!!
        screenBinding.summaryText.text = "Templates"
        collapsibleAdLoader = CollapsibleBannerLoader()

        ShareUtils.bindPreferences(this, preferencesHelper, appStateProvider.value as AdsViewModelProvider)
        // The ad area starts visible; the two else branches below hide it when no ad should
        // appear.
        binding?.contentLayout?.visibility = View.VISIBLE

        // === BOTTOM AD LOADING USING ADS CLASS ===
        val data = (adConfigRepository.value as AdsViewModel).getAdConfig("ADD_LOGOS_BOTTOM_LAYOUT_AD")
        val adShow = data.adShow
        val adFormat = data.adFormat
        val adSize = data.adSize
        val adId = data.adId

        // Ads are shown only when not purchased, not subscribed, network connected and ad enabled
        if (!preferencesHelper.isAppPurchased() && !preferencesHelper.isSubscribed()) {
            if (ShareUtils.isNetworkConnected(this) && adShow) {
                Log.i("AdsInfo", "BottomAdLoading(${data.adIdentifier}):: adFormat == $adFormat adSize == $adSize adId == $adId")

                // Native with Large, Small or Medium shows leftPanel, rightPanel or centerPanel
                // and loads the ad into that same panel. Any other size or format changes no panel
                // and loads nothing, so contentLayout stays visible.
                when (adFormat) {
                    "Native" -> {
                        when (adSize) {
                            "Large" -> {
                                binding?.leftPanel?.visibility = View.VISIBLE
                                binding?.centerPanel?.visibility = View.GONE
                                binding?.rightPanel?.visibility = View.GONE
                                binding?.headerLayout?.visibility = View.GONE

                                // Load Large Native Ad
                                val nativeAdLoader = NativeAdLoader()
                                nativeAdLoader.loadNativeAd(
                                    activity = this,
                                    containerView = binding?.leftPanel!!,
                                    adId = adId,
                                    size = NativeAdSize.LARGE,
                                    adsData = data
                                )
                            }

                            "Small" -> {
                                binding?.leftPanel?.visibility = View.GONE
                                binding?.centerPanel?.visibility = View.GONE
                                binding?.rightPanel?.visibility = View.VISIBLE
                                binding?.headerLayout?.visibility = View.GONE

                                // Load Small Native Ad
                                val nativeAdLoader = NativeAdLoader()
                                nativeAdLoader.loadNativeAd(
                                    activity = this,
                                    containerView = binding?.rightPanel!!,
                                    adId = adId,
                                    size = NativeAdSize.SMALL,
                                    adsData = data
                                )
                            }

                            "Medium" -> {
                                binding?.leftPanel?.visibility = View.GONE
                                binding?.centerPanel?.visibility = View.VISIBLE
                                binding?.rightPanel?.visibility = View.GONE
                                binding?.headerLayout?.visibility = View.GONE

                                // Load Medium Native Ad
                                val nativeAdLoader = NativeAdLoader()
                                nativeAdLoader.loadNativeAd(
                                    activity = this,
                                    containerView = binding?.centerPanel!!,
                                    adId = adId,
                                    size = NativeAdSize.MEDIUM,
                                    adsData = data
                                )
                            }
                        }
                    }

                    "Banner" -> {
                        // Banner hides all three native panels, and headerLayout is made visible
                        // only for the two known sizes.
                        binding?.leftPanel?.visibility = View.GONE
                        binding?.centerPanel?.visibility = View.GONE
                        binding?.rightPanel?.visibility = View.GONE

                        when (data.adSize) {
                            "Adaptive" -> {
                                binding?.headerLayout?.visibility = View.VISIBLE

                                // Load Adaptive Banner Ad
                                val adaptiveBannerLoader = AdaptiveBannerLoader(this)
                                // The adaptive banner is loaded into footerLayout, even though
                                // headerLayout is the one made visible.
                                adaptiveBannerLoader.loadAdaptiveBanner(binding?.footerLayout, adId, data)
                            }

                            "Collapsible" -> {
                                binding?.headerLayout?.visibility = View.VISIBLE

                                // Load Collapsible Banner Ad using the proper loader
                                collapsibleAdLoader!!.loadCollapsibleBanner(
                                    activity = this,
                                    headerContainer = binding?.headerLayout!!,
                                    footerContainer = binding?.footerLayout!!,
                                    adId = adId,
                                    isAppPurchased = preferencesHelper.isAppPurchased(),
                                    isSubscribed = preferencesHelper.isSubscribed(),
                                    isTablet = LazyUtils.isLargeScreen(this),
                                    position = BannerPosition.BOTTOM,
                                    callback = TemplateDownloadListener(this, 1),
                                    adsData = data
                                )
                            }
                            else -> {}
                        }
                    }
                    else -> {}
                }
            } else {
                // This is reached when the device is offline or adShow is false, and the whole ad
                // area is hidden.
                Log.e("AdsInfo", "BottomAdLoading(${data.adIdentifier}):: show ad is ${data.adShow}")
                binding?.contentLayout?.visibility = View.GONE
            }
        } else {
            Log.i("AdsInfo", "BottomAdLoading(${data.adIdentifier}):: appPurchased == true")
            binding?.contentLayout?.visibility = View.GONE
        }

        // The case argument selects behaviour: 1 is used for the category list and 0 for the
        // template grid below.
        val categoryListener = TemplatesActivityCallback(this, 1)

        // The adapter starts with an empty list; the observer registered below receives this
        // adapter so it can fill it.
        var list = ArrayList<Any>()
        val categoriesAdapter = CategoriesAdapter(2)
        categoriesAdapter.activity = this
        categoriesAdapter.items = list
        categoriesAdapter.listener = categoryListener
        binding?.primaryList?.setAdapter(categoriesAdapter)

        val viewModelLazy = stateSource
        (viewModelLazy.value as TemplateViewModel).observeState(MultiCaseCallback(11, this, categoriesAdapter))

        val templateListener = TemplatesActivityCallback(this, 0)

        list = ArrayList<Any>()
        val helper = preferencesHelper
        val adapter = CategoryAdapter(2)
        adapter.activity = this
        adapter.items = list
        adapter.label = ""
        adapter.preferencesHelper = helper
        adapter.listener = templateListener
        // -1 marks that no template is selected at first.
        adapter.selectedPosition = -1
        this.templateAdapter = adapter

        // The second GridLayoutManager replaces this one; both use two columns.
        binding?.secondaryList?.setLayoutManager(GridLayoutManager(this, 2))
        val manager1 = GridLayoutManager(this, 2)
        binding?.secondaryList?.setLayoutManager(manager1)
        binding?.secondaryList?.setAdapter(templateAdapter)

        (viewModelLazy.value as TemplateViewModel).observeState(TemplatesPurchaseCallback(this, 2))

        binding?.summaryCard?.setOnClickListener(TemplatesClickListener(this, 3))
        binding?.titleText?.setOnClickListener(TemplatesClickListener(this, 4))

        // The request matches only networks with internet capability, and registration is skipped
        // if the service lookup returned null.
        connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        networkCallback = MultiNetworkCallback(this, 6)
        if (connectivityManager != null) {
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            connectivityManager!!.registerNetworkCallback(request, networkCallback!!)
        }

        // The activity is the lifecycle owner, so purchase updates stop after it is destroyed.
        PurchaseState.purchaseState.observe(this, PurchaseObserver(this, 6))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard skips unregistering when onCreate never got as far as registering, which
        // avoids a null dereference.
        if (connectivityManager != null && networkCallback != null) {
            connectivityManager!!.unregisterNetworkCallback(networkCallback!!)
        }
    }

    // ========== HELPER METHODS ==========

    fun showProgressDialog() {
        // Any exception is caught and ignored, leaving the dialog unshown without notice.
        try {
            val builder = e_2(this)
            if (dialogView == null) {
                dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_progress, null)
            }
            val view2 = dialogView
            // A view can have only one parent, so reusing the cached layout requires detaching it
            // first. Otherwise adding it to a new dialog throws IllegalStateException.
            if (view2?.parent != null) {
                val parent = dialogView?.parent as ViewGroup
                parent.removeAllViews()
            }
            builder.setView(dialogView)
            // Each call builds a new LoadingDialog and replaces the reference; earlier dialogs are
            // not dismissed here.
            progressDialog = LoadingDialog(this, dialogView)
            // The back button cancels the dialog, but a touch outside does not.
            progressDialog?.setCancelable(true)
            progressDialog?.setCanceledOnTouchOutside(false)
            progressDialog?.show()
            if (progressDialog?.window != null) {
                // ColorDrawable(0) is fully transparent, so only the layout's own drawing is
                // visible.
                progressDialog?.window!!.setBackgroundDrawable(ColorDrawable(0))
            }
        } catch (e: Exception) {
        }
    }


    /**
     * The value is cast on every call, so a value of another type throws ClassCastException here.
     */
    fun getAdsViewModel(): LoadingDialogHolder { return adsViewModel.value as LoadingDialogHolder }

    fun applyTemplate() {
        // An analytics event is logged before the dialog and the download start.
        ShareUtils.logAnalyticsEvent(this, "template_from_editor_act", "appy_tempalte_btn")
        showProgressDialog()
        // The URL comes from a string resource referenced by raw id, formatted with projectPath
        // and projectName.
        val url = StringUtils.formatTitle(getString(2132017346), projectPath, projectName)
        // Either !! throws NullPointerException if the field is unset; the progress dialog is
        // already showing by then.
        DownloadManager.downloadFile(url, projectPath!!, projectName!!, this, TemplatesLoadListener(this, 0))
    }

    fun setPaidContentView(view: View) {
        paidContentView = view
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
