/*
 * Builds a logos screen in onCreate, which runs in this order: inflate the layout, make sure the
 * shared NativeBridge instance and its preferences exist, then use the ADD_LOGOS_BOTTOM_LAYOUT_AD
 * config, purchase state and connectivity to either hide the bottom ad area or load a native or
 * banner ad into it. It then sets up a primary list and a two-column grid, and asks the
 * TemplateViewModel for data through callbacks that hold this activity and the adapters. A network
 * callback registered in onCreate is unregistered in onDestroy, and purchase-state changes are
 * observed for the activity's lifecycle. exportLogo shows a loading dialog and downloads the file
 * named by logoTitle and logoFileName.
 */
package com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities

import app.image.save.ShareUtils
import app.image.save.MultiNetworkCallback
import app.image.save.LoadingDialogHolder
import app.image.save.NativeBridge

import androidx.core.view.ViewCompat

import ads.NativeAdSize
import ads.AdaptiveBannerLoader
import ads.CollapsibleBannerLoader
import ads.BannerPosition
import ads.NativeAdLoader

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

import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.utils.localization.LocalizationBase

import app.prompts.AdsViewModelProvider

import dialogs.AlertDialogBuilder
import dialogs.AlertDialog as AppAlertDialog
import dialogs.LoadingDialog

import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.PickerScreenBinding as ListScreenBinding

import utils.LazyUtils

import app.category.callbacks.ComponentDependencyProvider

import app.editor.callbacks.LogosClickListener
import app.editor.callbacks.PurchaseResultCallback
import app.editor.callbacks.FileSelectCallback
import app.editor.callbacks.LogosLoadListener
import app.editor.callbacks.FileDownloadCallback

import adapters.CategoriesAdapter
import adapters.CategoryAdapter

import dialogs.DialogBinding

import app.download.DownloadManager

import app.purchase.PurchaseState

import observers.LiveDataObserver

import app.logo.actions.MultiCaseCallback

import app.navigation.DependencyFactory

import app.premium.ui.ActivityViewModelProvider

import app.text.StringUtils

import androidx.activity.enableEdgeToEdge

import app.support.MultiPurposeCallback as InsetsListener

import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataCategoriesSub

import templates.TemplateViewModel

class LogosActivity : LocalizationBase() {

    var binding: ListScreenBinding? = null


    lateinit var preferencesHelper: NativeBridge

    var logoTitle: String? = null
    var logoFileName: String? = null

    @JvmField
    var logoAdapter: CategoryAdapter? = null

    var logoList = ArrayList<DataCategoriesSub>()

    var collapsibleBannerAd: CollapsibleBannerLoader? = null
    @JvmField
    var progressDialog: LoadingDialog? = null
    var progressView: View? = null
    @JvmField
    var paidContentView: View? = null


    @JvmField
    var isPaidFlag: Boolean = false
    var connectivityManager: ConnectivityManager? = null
    var networkCallback: MultiNetworkCallback? = null

    var dialogBinding: DialogBinding? = null



    /**
     * SYNCHRONIZED makes sure the value is created only once, even if several threads read it
     * first. The cast to Lazy<TemplateViewModel> is unchecked, so a value of the wrong type only
     * fails where .value is cast at the point of use.
     */
    val lazyEventHub = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED, ComponentDependencyProvider(
            this, 9
        )
    ) as Lazy<TemplateViewModel>
    /**
     * NONE skips locking, so the first read must come from a single thread. onCreate reads it on
     * the main thread.
     */
    val lazyAnalytics = lazy(LazyThreadSafetyMode.NONE, ActivityViewModelProvider(
        this, 13
    )
    ) as Lazy<AdsViewModelProvider>
    val lazyAdsManager = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED, ComponentDependencyProvider(
            this, 10
        )
    ) as Lazy<AdsViewModel>
    /**
     * The default lazy() is synchronized. The value type is left as *, and getCreationHelper does
     * the cast.
     */
    val creationHelperLazy: Lazy<*> = lazy(
        DependencyFactory(
            27
        )
    )

    var secondaryDialog: AppAlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListScreenBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding?.rootView)

        binding?.container?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, InsetsListener(5))
        }
        val s = NativeBridge.instance
        // A new NativeBridge is created when either the instance or the prefs are missing. For
        // example, if an instance exists but prefs is null, that instance is replaced and prefs is
        // filled before the new instance is returned.
        preferencesHelper = if ((s == null) || (NativeBridge.prefs == null)) {
            NativeBridge.instance = NativeBridge()
            if (NativeBridge.prefs == null) {
                // MODE_PRIVATE keeps this preferences file readable by this app only. Every later
                // NativeBridge user shares it through the static prefs field.
                NativeBridge.prefs = getSharedPreferences("Logo Maker", MODE_PRIVATE)
            }
            NativeBridge.instance!!
        } else {
            s
        }

        // binding was assigned a few lines above, so the !! here does not throw.
        binding!!.summaryText.text = "Logos"
        collapsibleBannerAd = CollapsibleBannerLoader()
        ShareUtils.initAppState(this, preferencesHelper, lazyAnalytics.value as AdsViewModelProvider)
        if (binding != null) {
            // The ad area starts out visible. The branches below hide it when the user has
            // purchased, is offline, or the config turns the ad off.
            binding!!.contentLayout?.visibility = View.VISIBLE
        }
        val dataBottom = (lazyAdsManager.value as AdsViewModel).getAdData("ADD_LOGOS_BOTTOM_LAYOUT_AD")

        val show = dataBottom.adShow
        val format = dataBottom.adFormat
        val AdSize = dataBottom.adSize
        val AdId = dataBottom.adId


        // Either a purchase or a subscription is enough to drop the ad area. In that case no ad
        // config value is used.
        if (NativeBridge.isAppPurchased() || NativeBridge.isSubscribed()) {
            Log.i("AdsInfo", "BottomAdLoading(${dataBottom.adIdentifier}):: appPurchased == true")
            binding?.contentLayout?.visibility = View.GONE
        } else {
            // Both a connection and the config's show flag are needed. If either is false, the
            // else branch hides the whole ad area.
            if (ShareUtils.isNetworkConnected(this) && show) {
                Log.i(
                    "AdsInfo",
                    "BottomAdLoading(${dataBottom.adIdentifier}):: adFormat == " + format + " adSize == " + AdSize + " adId == " + AdId
                )
                // Format and size are matched as exact, case-sensitive strings. For example,
                // Native with Medium shows only centerPanel and hides the header. A size matching
                // no branch leaves the panels as the layout sets them and loads nothing.
                if (format == "Native") {
                    when (AdSize) {
                        "Small" -> {
                            binding?.leftPanel?.visibility = View.GONE
                            binding?.centerPanel?.visibility = View.GONE
                            binding?.rightPanel?.visibility = View.VISIBLE
                            binding?.headerLayout?.visibility = View.GONE
                            NativeAdLoader().loadNativeAd(
                                this, binding?.rightPanel!!,
                                AdId, NativeAdSize.SMALL, dataBottom
                            )
                        }

                        "Large" -> {
                            binding?.leftPanel?.visibility = View.VISIBLE
                            binding?.centerPanel?.visibility = View.GONE
                            binding?.rightPanel?.visibility = View.GONE
                            binding?.headerLayout?.visibility = View.GONE
                            NativeAdLoader().loadNativeAd(
                                this, binding?.leftPanel!!,
                                AdId, NativeAdSize.LARGE, dataBottom
                            )
                        }

                        "Medium" -> {
                            binding?.leftPanel?.visibility = View.GONE
                            binding?.centerPanel?.visibility = View.VISIBLE
                            binding?.rightPanel?.visibility = View.GONE
                            binding?.headerLayout?.visibility = View.GONE
                            NativeAdLoader().loadNativeAd(
                                this, binding?.centerPanel!!,
                                AdId, NativeAdSize.MEDIUM, dataBottom
                            )
                        }
                    }
                } else if (format == "Banner") {
                    // Banner formats use the header and footer layouts, so all three native panels
                    // are hidden first. A banner size other than Adaptive or Collapsible hides
                    // them and loads nothing.
                    binding?.leftPanel?.visibility = View.GONE
                    binding?.centerPanel?.visibility = View.GONE
                    binding?.rightPanel?.visibility = View.GONE
                    when (dataBottom.adSize) {
                        "Adaptive" -> {
                            binding?.headerLayout?.visibility = View.VISIBLE
                            AdaptiveBannerLoader(this).loadAdaptiveBanner(
                                binding?.footerLayout,
                                AdId,
                                dataBottom
                            )
                        }

                        "Collapsible" -> {
                            binding?.headerLayout?.visibility = View.VISIBLE
                            // Purchase, subscription and premium flags are passed again here, so
                            // the loader also receives the current user state. The !! calls need
                            // headerLayout and footerLayout to exist in the layout.
                            collapsibleBannerAd!!.loadCollapsibleBanner(
                                this,
                                binding?.headerLayout!!,
                                binding?.footerLayout!!,
                                AdId,
                                NativeBridge.isAppPurchased(),
                                NativeBridge.isSubscribed(),
                                LazyUtils.isPremiumUser(this),
                                BannerPosition.BOTTOM,
                                FileDownloadCallback(this, 1),
                                dataBottom
                            )

                        }
                    }
                }
            } else {
                Log.e(
                    "AdsInfo",
                    "BottomAdLoading(${dataBottom.adIdentifier}):: show ad is " + dataBottom.adShow
                )
                binding?.contentLayout?.visibility = View.GONE
            }
        }
        // The primary list starts with an empty item list. MultiCaseCallback receives this same
        // adapter, so the data delivered by requestData can reach it.
        val b = FileSelectCallback(this, 1)

        val d = ArrayList<Any>()
        val step2Adapter = CategoriesAdapter(0)
        step2Adapter.activity = this@LogosActivity
        step2Adapter.items = d
        step2Adapter.listener = b
        binding?.primaryList?.adapter = step2Adapter


        ((lazyEventHub.value) as TemplateViewModel).requestData(MultiCaseCallback(9, this@LogosActivity, step2Adapter))

        val a = FileSelectCallback(this, 0)
        val items = ArrayList<Any>()
        val prefs1 = preferencesHelper
        val index = -1
        // The filter starts empty, and the selection starts at -1, outside any valid position, so
        // at first no item counts as selected.
        logoAdapter = CategoryAdapter(0).also {
            it.activity = this@LogosActivity
            it.items = items
            it.filter = ""
            it.prefs = prefs1
            it.listener = a
            it.selectedPosition = index }

        binding?.secondaryList?.layoutManager = GridLayoutManager(this, 2)

        // Setting the two-column grid manager a second time replaces the first one with an
        // equivalent one. The adapter is attached after it.
        binding?.secondaryList?.layoutManager = GridLayoutManager(this, 2)
        binding?.secondaryList?.adapter = logoAdapter

        ((lazyEventHub.value) as TemplateViewModel).requestData(PurchaseResultCallback(this, 3))

        // Both click listeners get this activity. The numbers only choose which action each shared
        // listener class runs.
        binding?.summaryCard?.setOnClickListener(LogosClickListener(this, 3))
        binding?.titleText?.setOnClickListener(LogosClickListener(this, 4))
        connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        networkCallback = MultiNetworkCallback(this, 4)

        if (connectivityManager != null) {
            // The request only asks for networks with internet capability, so the callback follows
            // changes in internet-capable connections only.
            val networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            connectivityManager!!.registerNetworkCallback(networkRequest, networkCallback!!)
        }
        // Because the observer is bound to this activity as LifecycleOwner, LiveData removes it on
        // destroy, so onDestroy does not need to remove it.
        PurchaseState.purchaseState.observe(
            this,
            LiveDataObserver(15, PurchaseResultCallback(this, 2))
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both references are checked so that unregistering never happens without a callback that
        // was created. This matches the registration done in onCreate.
        if (connectivityManager != null && networkCallback != null) {
            connectivityManager!!.unregisterNetworkCallback(networkCallback!!)
        }
    }

    fun showProgressDialog() {
        try {
            val builder = AlertDialogBuilder(this)
            // The inflated progress view is kept and reused across calls, so later calls skip
            // inflating it again.
            if (progressView == null) {
                progressView = LayoutInflater.from(this).inflate(R.layout.progress_dailog, null)
            }
            // A view that still has a parent cannot be added to a new dialog, so the old parent is
            // emptied before the view is used again.
            if (progressView?.parent != null) {
                (progressView?.parent as ViewGroup).removeAllViews()
            }

            builder.setView(progressView)

            progressDialog = LoadingDialog(this, progressView)
            // Back can dismiss the dialog, but taps outside it are ignored.
            progressDialog?.setCancelable(true)
            progressDialog?.setCanceledOnTouchOutside(false)
            progressDialog?.show()

            if (progressDialog?.window != null) {
                // The transparent window background lets only the progress layout show. Any
                // exception in this method is caught and ignored, in which case no dialog appears.
                progressDialog?.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            }
        } catch (e: Exception) {
        }
    }



    companion object {
        const val zeroValue = 0
    }

    fun getCreationHelper(): LoadingDialogHolder {
        // The cast throws ClassCastException if the lazily created value is not a
        // LoadingDialogHolder. Repeated calls return the same instance.
        return creationHelperLazy.value as LoadingDialogHolder
    }

    fun setPaidContentView(view: View) {
        this.paidContentView = view
    }

    /**
     * Precondition: logoTitle and logoFileName must be set before this is called. The !! at the
     * download call throws NullPointerException otherwise, and at that point the progress dialog
     * is already showing. LogosLoadListener receives the download result.
     */
    fun exportLogo() {
        ShareUtils.logAnalyticsEvent(this, "template_from_editor_act", "appy_tempalte_btn")
        showProgressDialog()
        val downloadUrl = StringUtils.buildDownloadUrl(
            getString(R.string.image_base_url),
            logoTitle,
            logoFileName
        )
        DownloadManager.downloadFile(
            downloadUrl,
            logoTitle!!,
            logoFileName!!,
            this,
            LogosLoadListener(this, 0)
        )
    }

    // pickexp: the names the picker callbacks use
    /** The unlock dialog's binding (FileSelectCallback). */
    var cachedValue: DialogBinding?
        get() = dialogBinding
        set(value) {
            // cachedValue has no storage of its own. Writing it replaces dialogBinding, so both
            // names always hold the same binding.
            dialogBinding = value
        }

    /** The loading dialog shown while a rewarded ad loads. */
    val creationHelper: LoadingDialogHolder
        @JvmName("creationHelperValue") get() = getCreationHelper()
}
