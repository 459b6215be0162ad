/*
 * Shows template categories as a tab strip and category rows, a three-column grid of downloadable
 * template names, and one bottom ad slot whose kind comes from remote placement settings.
 * onCreateView looks up the required child views in a fixed order and packs them into an
 * ItemBinding, and onViewCreated then wires the adapters and chooses between a native ad and a
 * banner. The adapters are filled from separate loadCategories callbacks. A tap on a category row
 * goes to openTemplate, which downloads at once, shows an unlock dialog, or shows an interstitial
 * first. The downloads started in this file go through showDownloadDialog, whose completion
 * dismisses the loading dialog and hands the file to onTemplateDownloaded, which starts the
 * editor.
 */
package com.obvovex.create.design.logo.maker.logo_module.fragments_view

import templates.TemplateViewModel
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel
import ads.AdaptiveBannerLoader
import ads.CollapsibleBannerLoader
import ads.BannerPosition
import ads.NativeAdLoader
import ads.NativeAdSize
import ads.TemplatesCategoriesAdManager
import adapters.CategoryAdapter
import app.adapters.CategoryTabAdapter
import categories.CategoryClickAdapter
import app.image.save.ShareUtils
import app.image.save.ToastRunnable
import app.image.save.NativeBridge
import app.image.save.LoadingDialogHolder
import app.binding.ItemBinding
import dialogs.DialogBinding
import app.purchase.PurchaseState
import app.purchase.PurchaseResult
import app.download.DownloadManager
import utils.isFreeApp
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.firebase.analytics.FirebaseAnalytics
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.utils.customViews.InterceptableRecyclerView
import java.util.ArrayList
import ads.AdCloseListener
import android.content.Intent
import app.category.callbacks.TemplateCategoryHandler
import app.category.callbacks.TemplatesCategoriesCallback
import app.prompts.AdsViewModelProvider
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataCategoriesMain
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel

class TemplatesCategoriesFragment : Fragment() {

    /**
     * Set only in onCreateView once every required view is found, and cleared in onDestroyView, so
     * it is null outside the view's lifetime and every use reads it through safe calls.
     */
    var binding: ItemBinding? = null
    /**
     * Assigned in onViewCreated from the NativeBridge singleton; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var preferencesHelper: NativeBridge
    var categoryAdapter: CategoryAdapter? = null
    /**
     * The same list object is handed to CategoryAdapter in onViewCreated, so the grid shows
     * whatever this list holds.
     */
    val categoryUrls = ArrayList<String>()

    /**
     * Passed as the type argument to showDownloadDialog when a grid item is tapped.
     */
    var selectedType: String? = null
    var selectedName: String? = null
    var categoryClickAdapter: CategoryClickAdapter? = null
    var loadingView: View? = null
    var alertDialog: AlertDialog? = null
    /**
     * Set to true by the second callback given to CategoryClickAdapter.
     */
    var isLoaded = false
    /**
     * Kept as a Lazy object rather than a delegate, so callers read .value;
     * ViewModelProvider(this) scopes the view model to this fragment, not to its view.
     */
    private val templateViewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProvider(this).get(TemplateViewModel::class.java)
    }
    private var bottomBar: LinearLayoutCompat? = null
    var pendingDialog: AlertDialog? = null
    /**
     * NONE skips locking, so the manager is created on first use from the main thread, by the
     * interstitial or rewarded flow.
     */
    private val categoryLoader: TemplatesCategoriesAdManager by lazy(LazyThreadSafetyMode.NONE) {
        TemplatesCategoriesAdManager(this)
    }
    /**
     * Passed to the rewarded-ad flow in showUnlockDialog.
     */
    val loadingDialog: LoadingDialogHolder by lazy {
        LoadingDialogHolder()
    }
    /**
     * Fragment-scoped; getAd and getAdData look up a placement's settings by its key string.
     */
    val adsViewModel: AdsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProvider(this).get(AdsViewModel::class.java)
    }
    /**
     * Replaced with a new loader on every onViewCreated, before the collapsible banner branch uses
     * it with !!.
     */
    var collapsibleBannerLoader: CollapsibleBannerLoader? = null
    /**
     * Holds the binding of the most recently built unlock dialog.
     */
    var dialogBinding: DialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_templates_categories, container, false)
        // Tracks the view id that is looked up, for the error message when it is missing
        var missingId = R.id.ad_layout
        // Each lookup first sets missingId and then searches, so at the throw missingId names the
        // first view that came back null; if banner_layout is absent, for example, the message
        // names banner_layout.
        val adLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.ad_layout)
        if (adLayout != null) {
            missingId = R.id.banner_container
            val bannerContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.banner_container)
            if (bannerContainer != null) {
                missingId = R.id.banner_layout
                val bannerLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.banner_layout)
                if (bannerLayout != null) {
                    missingId = R.id.content_layout
                    // content_layout and title_text are only checked for presence and are not
                    // stored in the binding.
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.content_layout) != null) {
                        missingId = R.id.native_large
                        val nativeLargeLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.native_large)
                        if (nativeLargeLayout != null) {
                            missingId = R.id.native_medium
                            val nativeMediumLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.native_medium)
                            if (nativeMediumLayout != null) {
                                missingId = R.id.native_small
                                val nativeSmallLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.native_small)
                                if (nativeSmallLayout != null) {
                                    // The layout's root must be a ConstraintLayout; any other root
                                    // type throws ClassCastException here.
                                    val root = view as ConstraintLayout
                                    missingId = R.id.recycler_categories
                                    val categoriesRecycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_categories)
                                    if (categoriesRecycler != null) {
                                        missingId = R.id.title_text
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.title_text) != null) {
                                            missingId = R.id.templates_layout
                                            val templatesLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.templates_layout)
                                            if (templatesLayout != null) {
                                                missingId = R.id.templates_recycler
                                                val templatesRecycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.templates_recycler)
                                                if (templatesRecycler != null) {
                                                    missingId = R.id.tabs_recycler
                                                    val tabsRecycler = ViewBindings.findChildViewById<InterceptableRecyclerView>(
                                                        view, R.id.tabs_recycler
                                                    )
                                                    if (tabsRecycler != null) {
                                                        val itemBinding = ItemBinding()
                                                        itemBinding.adLayout = adLayout
                                                        itemBinding.bannerContainer = bannerContainer
                                                        itemBinding.bannerLayout = bannerLayout
                                                        itemBinding.nativeLargeLayout = nativeLargeLayout
                                                        itemBinding.nativeMediumLayout = nativeMediumLayout
                                                        itemBinding.nativeSmallLayout = nativeSmallLayout
                                                        itemBinding.categoriesRecycler = categoriesRecycler
                                                        itemBinding.templatesLayout = templatesLayout
                                                        itemBinding.templatesRecycler = templatesRecycler
                                                        itemBinding.tabsRecycler = tabsRecycler
                                                        binding = itemBinding
                                                        // This changes the host activity's window, and
                                                        // nothing in this fragment resets it in
                                                        // onDestroyView.
                                                        activity?.window?.setSoftInputMode(
                                                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                                                        )
                                                        return root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form, so the message identifies the
        // layout id exactly.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the views be collected while the fragment itself lives on, for
        // example on the back stack; late callbacks then find null and do nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Used only to open the shared preferences below.
        val context: Context = requireActivity()
        // Create the shared preferences helper once
        if (NativeBridge.instance == null || NativeBridge.preferences == null) {
            // If instance exists but preferences is null, a new helper still replaces instance;
            // preferences is loaded only when it is null.
            val helper = NativeBridge()
            if (NativeBridge.preferences == null) {
                NativeBridge.preferences = context.getSharedPreferences("Logo Maker", Context.MODE_PRIVATE)
            }
            NativeBridge.instance = helper
        }
        // The block above leaves instance set whenever it was null.
        preferencesHelper = NativeBridge.instance!!
        collapsibleBannerLoader = CollapsibleBannerLoader()

        val bundl = Bundle()
        bundl.putString("Template", "Template")
        FirebaseAnalytics.getInstance(requireActivity()).logEvent("Template", bundl)

        // This callback only reports a failure, as a long toast with its message; the tab and row
        // adapters each register their own success callback below.
        templateViewModelLazy.value.loadCategories { info ->
            if (info != null && !info.success) {
                Toast.makeText(
                    requireActivity(),
                    info.errorMessage,
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        // The adapters are wired only while attached; otherwise a short toast reading Null is
        // posted to the UI thread unless the activity is finishing.
        if (isAdded && activity != null) {
            // A tab tap scrolls the category rows to the same index, so tab order and row order
            // must match; both are filled from the same info.templateCategories.
            val categoryTabAdapter =
                CategoryTabAdapter(requireActivity(), ArrayList()) { _, position ->
                    binding?.categoriesRecycler?.scrollToPosition(position)
                }
            binding?.tabsRecycler?.adapter = categoryTabAdapter
            templateViewModelLazy.value.loadCategories { info ->
                if (info != null && info.success) {
                    // A null category list becomes an empty list, which clears the tabs.
                    categoryTabAdapter.setCategories(info.templateCategories ?: ArrayList())
                }
            }

            // The row callback passes the category's name as openTemplate's file argument and its
            // catTag as the folder argument; a null category is ignored.
            categoryClickAdapter =
                CategoryClickAdapter(
                    requireActivity(),
                    ArrayList(),
                    preferencesHelper,
                    { currCategory, position ->
                        if (currCategory != null) {
                            openTemplate(currCategory.name, currCategory.catTag, position)
                        }
                    },
                    { isLoaded = true }
                )
            binding?.categoriesRecycler?.adapter = categoryClickAdapter
            categoryClickAdapter?.dirName = TemplateCategoryHandler(this, 2)
            templateViewModelLazy.value.loadCategories { info ->
                if (info != null && info.success) {
                    // A null list is replaced with an empty one, as for the tabs.
                    categoryClickAdapter?.setData(info.templateCategories ?: ArrayList())
                }
            }
        } else {
            val currentActivity = requireActivity()
            try {
                if (!currentActivity.isFinishing) {
                    currentActivity.runOnUiThread(ToastRunnable(currentActivity, "Null", 0))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        AnimationUtils.loadAnimation(requireActivity(), R.anim.crossfade)

        // The flag defaults to true, so the first visit writes false and later visits skip the
        // write.
        if (NativeBridge.preferences!!.getBoolean("setIsWalkThroughShow", true)) {
            val editor = NativeBridge.preferences!!.edit()
            editor.putBoolean("setIsWalkThroughShow", false)
            editor.apply()
        }
        // This observer is tied to the view's lifecycle, so a recreated view does not add to the
        // old ones. A purchase only ever hides the ad area and never shows it again.
        PurchaseState.purchaseState.observe(
            viewLifecycleOwner, Observer { isPurchased: PurchaseResult? ->
                if (isPurchased == PurchaseResult.PURCHASED_SUCCESSFULLY) {
                    binding?.adLayout?.visibility = View.GONE
                }
            }
        )
        // Tapped strings of length 0 or 1 are ignored; a longer one is stored in selectedName and
        // sent to the download with the current selectedType.
        categoryAdapter = CategoryAdapter(requireActivity(), categoryUrls) { data: String, _: Int ->
            if (data.length > 1) {
                selectedName = data
                showDownloadDialog(data, selectedType)
            }
        }
        binding?.templatesRecycler?.setLayoutManager(GridLayoutManager(requireActivity(), 3))
        binding?.templatesRecycler?.setAdapter(categoryAdapter)

        // The ad area starts visible; each branch below either fills a slot or hides the whole
        // area again.
        binding?.adLayout?.visibility = View.VISIBLE

        // The placement's settings decide everything below: whether to show, native or banner
        // format, size, and ad unit id.
        val catBottomBanner = adsViewModel.getAd("TEMP_CATEGORY_BOTTOM_LAYOUT_AD")

        val show = catBottomBanner.adShow
        val format = catBottomBanner.adFormat
        val size = catBottomBanner.adSize
        val id = catBottomBanner.adId

        if (!NativeBridge.isAdFree() && !NativeBridge.isProUser()) {
            // When offline or when the placement is switched off, the whole area is hidden and
            // onViewCreated ends here.
            if (!ShareUtils.isNetworkConnected(requireActivity()) || !show) {
                Log.e("AdsInfo", "BottomAdLoading(${catBottomBanner.adIdentifier}):: show ad is ${catBottomBanner.adShow}")
                binding?.adLayout?.visibility = View.GONE
                return
            }
            Log.i("AdsInfo", "BottomAdLoading(${catBottomBanner.adIdentifier}):: adFormat == $format adSize == $size adId == $id")
            // For Native, exactly one of the three native frames is made visible and the banner
            // container is hidden; a size other than Large, Medium or Small changes nothing and
            // loads no ad.
            if (format == "Native") {
                when (size) {
                    "Large" -> {
                        binding?.nativeLargeLayout?.visibility = View.VISIBLE
                        binding?.nativeMediumLayout?.visibility = View.GONE
                        binding?.nativeSmallLayout?.visibility = View.GONE
                        binding?.bannerContainer?.visibility = View.GONE
                        // The !! holds because binding was set in onCreateView and is still set
                        // during onViewCreated.
                        NativeAdLoader().loadNativeAd(requireActivity() as AppCompatActivity, binding?.nativeLargeLayout!!, id, NativeAdSize.LARGE, catBottomBanner)
                    }
                    "Medium" -> {
                        binding?.nativeLargeLayout?.visibility = View.GONE
                        binding?.nativeMediumLayout?.visibility = View.VISIBLE
                        binding?.nativeSmallLayout?.visibility = View.GONE
                        binding?.bannerContainer?.visibility = View.GONE
                        NativeAdLoader().loadNativeAd(requireActivity() as AppCompatActivity, binding?.nativeMediumLayout!!, id, NativeAdSize.MEDIUM, catBottomBanner)
                    }
                    "Small" -> {
                        binding?.nativeLargeLayout?.visibility = View.GONE
                        binding?.nativeMediumLayout?.visibility = View.GONE
                        binding?.nativeSmallLayout?.visibility = View.VISIBLE
                        binding?.bannerContainer?.visibility = View.GONE
                        NativeAdLoader().loadNativeAd(requireActivity() as AppCompatActivity, binding?.nativeSmallLayout!!, id, NativeAdSize.SMALL, catBottomBanner)
                    }
                }
            } else if (format == "Banner") {
                // For Banner, all native frames are hidden first; a size other than Adaptive or
                // Collapsible loads nothing and leaves the banner container as the layout set it.
                binding?.nativeLargeLayout?.visibility = View.GONE
                binding?.nativeMediumLayout?.visibility = View.GONE
                binding?.nativeSmallLayout?.visibility = View.GONE
                when (catBottomBanner.adSize) {
                    "Adaptive" -> {
                        binding?.bannerContainer?.visibility = View.VISIBLE
                        AdaptiveBannerLoader(requireActivity() as AppCompatActivity).loadBanner(binding?.bannerLayout, id, catBottomBanner)
                    }
                    "Collapsible" -> {
                        binding?.bannerContainer?.visibility = View.VISIBLE
                        // The loader also gets the ad-free, pro and free-app flags, and its
                        // failure callback hides only the banner container while the outer ad area
                        // stays visible.
                        collapsibleBannerLoader!!.loadCollapsibleBanner(
                            requireActivity(),
                            binding?.bannerContainer!!,
                            binding?.bannerLayout!!,
                            id,
                            NativeBridge.isAdFree(),
                            NativeBridge.isProUser(),
                            isFreeApp(requireActivity()),
                            BannerPosition.BOTTOM,
                            object : AdCloseListener { override fun onAdFailed(adError: String) { binding?.bannerContainer?.visibility = View.GONE } },
                            catBottomBanner
                        )
                    }
                }
            }
        } else {
            Log.i("AdsInfo", "BottomAdLoading(" + catBottomBanner.adIdentifier + "):: appPurchased == true")
            // An ad-free or pro user never sees the ad area and no ad is requested.
            binding?.adLayout?.visibility = View.GONE
        }
    }

    /**
     * The download starts even if building the loading dialog throws, because the catch is empty,
     * so a failed dialog never blocks the download.
     */
    fun showDownloadDialog(name: String?, type: String?) {
        try {
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
            // The loading view is inflated once and reused for every later dialog.
            if (loadingView == null) {
                loadingView = LayoutInflater.from(requireActivity())
                    .inflate(R.layout.loading, null as ViewGroup?)
            }
            // A view can have only one parent; detaching it from the previous dialog's container
            // stops setView from failing when the new dialog shows it.
            if (loadingView?.getParent() != null) {
                (loadingView?.getParent() as ViewGroup).removeAllViews()
            }
            builder.setView(loadingView)
            alertDialog = builder.create()
            // Back can cancel the dialog, but a touch outside it cannot; cancelling does not stop
            // the download.
            alertDialog?.setCancelable(true)
            alertDialog?.setCanceledOnTouchOutside(false)
            alertDialog?.show()
            if (alertDialog?.getWindow() != null) {
                // ColorDrawable(0) is fully transparent, so only the loading layout shows, not the
                // default dialog frame.
                alertDialog?.getWindow()!!.setBackgroundDrawable(ColorDrawable(0))
            }
        } catch (e: Exception) {
        }
        // The format placeholders receive name first and type second; from saveFile, name is the
        // template file and type is its folder.
        val url = String.format(requireActivity().getString(R.string.logo_template_download_appwrite_archive_v1), name, type)
        DownloadManager.downloadFile(
            url,
            name,
            type,
            requireActivity()
        ) {
            // Dismisses whichever dialog alertDialog holds last, then passes the file, or null on
            // failure, to onTemplateDownloaded.
            alertDialog?.dismiss()
            onTemplateDownloaded(it)
        }
    }

    // templates: the members the category handlers and the unlock flow use

    /** The templates section's categories. */
    val categories = ArrayList<DataCategoriesMain>()

    /** The template a tap chose, kept for the unlock flow. */
    var mFolderName: String = ""
    var mFileName: String = ""

    /** Drops category taps while a screen is being opened. */
    var isClickLocked = false

    /**
     * Koin resolves this on first access; it is needed only when opening the Pro screen.
     */
    private val adsViewModelProvider: AdsViewModelProvider by viewModel()
    /**
     * Kept so a second tap while the dialog is up does not stack another one.
     */
    private var unlockDialog: AlertDialog? = null

    /** The placements' ad settings, as the category handler asks for them. */
    fun adsViewModel(): AdsViewModel = adsViewModel

    /**
     * A tap on a template of a row: a pro user and the first two of a row open it; a free user's
     * premium template shows the unlock dialog (watch an ad, or Pro); a free template opens after
     * the interstitial rule.
     */
    fun openTemplate(file: String, folder: String, position: Int) {
        // Stored before the network check, so the chosen template is recorded even when the method
        // returns offline.
        mFolderName = folder
        mFileName = file
        val activity = requireActivity()
        if (!ShareUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, R.string.no_internet_connection, Toast.LENGTH_SHORT).show()
            return
        }
        // Purchase and subscription are checked here, not the ad-free and pro flags the ad slot
        // uses; position 2 or higher, for example 2, leads to the unlock dialog, while 0 and 1
        // lead to the interstitial path.
        if (NativeBridge.isPurchased() || NativeBridge.isSubscribed()) {
            saveFile(folder, file)
        } else if (position > 1) {
            showUnlockDialog()
        } else {
            categoryLoader.showInterstitialThen(adsViewModel.getAdData("UNIVERSAL_IN_APP_INTERSTITIAL")) {
                // The ad may close after the fragment is detached; saveFile calls requireActivity,
                // which would throw then, so it runs only while added.
                if (isAdded) saveFile(folder, file)
            }
        }
    }

    /** The unlock dialog of a premium template: close, watch a rewarded ad, or go Pro. */
    private fun showUnlockDialog() {
        // Returns early while a dialog is already showing, so the same dialog never appears twice.
        if (unlockDialog?.isShowing == true) return
        val unlock = DialogBinding.inflate(LayoutInflater.from(requireActivity()))
        dialogBinding = unlock
        val dialog = AlertDialog.Builder(requireActivity()).setView(unlock.root).create()
        // Neither back nor an outside touch closes it; only the three cards dismiss it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        unlock.closeCard.setOnClickListener { dialog.dismiss() }
        unlock.applyCard.setOnClickListener {
            dialog.dismiss()
            // Network state is read at the moment of the tap and passed in with the loading dialog
            // and the placement settings.
            categoryLoader.showRewarded(
                adsViewModel.getAdData("TEMPLATE_REWARDED_VIDEO_AD"),
                ShareUtils.isNetworkConnected(requireActivity()),
                loadingDialog,
                TemplatesCategoriesCallback(this, 2)
            )
        }
        unlock.proCard.setOnClickListener {
            dialog.dismiss()
            ShareUtils.openProActivity(requireActivity() as AppCompatActivity, adsViewModelProvider)
        }
        // Stored before show so the isShowing guard sees this dialog on the next call.
        unlockDialog = dialog
        dialog.show()
    }

    /** Downloads the template [file] of catalog [folder] and opens it in the editor. */
    fun saveFile(folder: String, file: String) = showDownloadDialog(file, folder)

    /** The editor opens on a downloaded template; a failed download shows its message. */
    private fun onTemplateDownloaded(file: File?) {
        // The download ends asynchronously, so the fragment may be detached or its activity
        // finishing; in either case the result is dropped.
        val host = activity ?: return
        if (host.isFinishing || host.isDestroyed) return
        if (file == null) {
            Toast.makeText(host, R.string.template_download_failed, Toast.LENGTH_SHORT).show()
            return
        }
        // The editor receives the downloaded file's absolute path under the template_key extra.
        startActivity(Intent(host, LogoCreationScreen::class.java).putExtra("template_key", file.absolutePath))
    }

}
