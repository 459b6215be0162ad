/*
 * Shows the "My work" screen: two two-column grids of pictures, switched by tab cards, with a
 * shared empty-state layout. onCreateView binds every required view, prepares the process-wide
 * preference helper, logs an analytics event, finds a NavController by walking up the fragment
 * hierarchy, and wires adapters, span lookups and click callbacks. It may then request a banner ad
 * and finally shows the "saved" tab. onResume loads pictures into a fragment-scoped view model
 * from a private Drafts directory and from the public Pictures folder, asking for storage
 * permission first before Android Q. showTab and the empty-state checks read both adapters' lists
 * and myworkTabSelected, so they can only run after onCreateView has set binding and savedAdapter.
 */
package com.obvovex.create.design.logo.maker.logo_module.fragments_view

import app.adapters.SavedImagesAdapter
import app.adapters.SavedImagesAdapter2
import ads.BannerAdListener
import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.category.callbacks.ComponentDependencyProvider
import callbacks.DraftAdapterProvider
import app.category.callbacks.GridSpanSizeLookup
import app.category.callbacks.LoadPicsCoroutine
import app.category.callbacks.LoadPicsFolderCoroutine
import app.category.callbacks.SavedFilesCallback
import callbacks.TabClickListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.obvovex.create.design.logo.maker.utils.customViews.GradientTextView
import com.permissionx.guolindev.PermissionX
import common.SavedFilesBinding
import compat.DrawableLoader
import constants.PermissionLists
import app.dispatch2.InsetsLambda as PermissionDialogCallback
import app.text.StringUtils
import com.obvovex.create.design.logo.maker.logo_module.Models.SavedImagesClass
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.navigation.NavController as AiTabsController
import utils.LazyUtils
import app.image.save.CategoryVisibilityClickListener
import app.image.save.NativeBridge as PreferenceHelper
import app.image.save.SuccessCallbackListener
import app.image.save.hide as hide2
import app.image.save.show2 as show
import viewmodel.SavedFilesViewModel as ImagesViewModel
import app.binding.ViewBinder as ViewLookup

/**
 * List state lives in the two adapters and the myworkTabSelected flag, while the companion fields
 * outlive any single instance and are shared by every SavedFilesFragment in the process.
 */
class SavedFilesFragment : Fragment() {

    /**
     * Built on first access by DraftAdapterProvider; the first access here is when onCreateView
     * assigns its click callback.
     */
    val draftAdapter: SavedImagesAdapter by lazy(DraftAdapterProvider(this, 0))

    /**
     * The synchronized lazy creates the value at most once, even if several threads read it;
     * because the cast to Lazy<AdsViewModel> is unchecked, a wrong element type would only fail
     * when the value is read.
     */
    val lazyHelper = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ComponentDependencyProvider(this, 4)) as Lazy<AdsViewModel>

    /**
     * Assigned from PreferenceHelper.instance in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferencesHelper: PreferenceHelper
    /**
     * Set in onCreateView; showTab and the empty-state checks dereference it, so they must not run
     * before the view is created.
     */
    lateinit var binding: SavedFilesBinding

    /**
     * Companion fields act as per-process statics, so a value set while one fragment instance is
     * alive is seen by the next one.
     */
    companion object {
        var resetTabsPending = false  // Flag for resetting tabs
        /**
         * Cleared in onDestroy so the static field does not keep an ad view and its context after
         * the fragment is gone.
         */
        var adView: AdView? = null
    }

    /**
     * Starts with an empty list in onCreateView, so its emptiness drives the empty layout until
     * the loaders fill it.
     */
    lateinit var savedAdapter: SavedImagesAdapter2
    /**
     * Filled by the hierarchy walk in onCreateView.
     */
    var navController: AiTabsController? = null
    /**
     * Starts true and is only ever set to true in this class; while it is true, the drafts-side
     * empty checks (which require it to be false) always hide the empty layout.
     */
    var myworkTabSelected = true

    /**
     * Loads pictures from the LogoMaker folder under the public Pictures directory; onResume calls
     * it directly on Android Q and later, or when write permission is already granted.
     */
    fun loadPicturesDrafts(){
        val path1= StringUtils.concatPaths(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    ).absolutePath,"/LogoMaker"
                )

        // ViewModelProvider(this) is scoped to this fragment, so this call and onResume get the
        // same view model instance.
        val viewModel = ViewModelProvider(this).get(ImagesViewModel::class.java)
        // The coroutine runs on the main dispatcher inside lifecycleScope, so it is cancelled when
        // the fragment's lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.Main) { LoadPicsFolderCoroutine(viewModel, this@SavedFilesFragment, path1)() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        paramBundle: Bundle?
    ): View? {
        // Inflated with attachToRoot false; the returned root is later cast to ConstraintLayout,
        // which throws if the layout root is a different type.
        val view = inflater.inflate(2131558697, container, false)

        // Every view of the layout is required; the first missing one aborts the binding
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Views that are only checked here are not kept in the binding, but their absence still
        // aborts view creation.
        if (ViewLookup.findChildView(2131361845, view) as LinearLayout? == null) missingView(2131361845)
        val rvSaved = ViewLookup.findChildView(2131362298, view) as RecyclerView? ?: missingView(2131362298)
        if (ViewLookup.findChildView(2131362482, view) as Guideline? == null) missingView(2131362482)
        val cardTwo = ViewLookup.findChildView(2131363098, view) as MaterialCardView? ?: missingView(2131363098)
        val cardThree = ViewLookup.findChildView(2131363106, view) as MaterialCardView? ?: missingView(2131363106)
        val cardOne = ViewLookup.findChildView(2131363116, view) as MaterialCardView? ?: missingView(2131363116)
        val cardTemplates = ViewLookup.findChildView(2131363122, view) as MaterialCardView? ?: missingView(2131363122)
        if (ViewLookup.findChildView(2131363238, view) as LinearLayout? == null) missingView(2131363238)
        val emptyLayout = ViewLookup.findChildView(2131363239, view) as ConstraintLayout? ?: missingView(2131363239)
        val rvDraft = ViewLookup.findChildView(2131363407, view) as RecyclerView? ?: missingView(2131363407)
        if (ViewLookup.findChildView(2131363557, view) as ConstraintLayout? == null) missingView(2131363557)
        if (ViewLookup.findChildView(2131363649, view) as ConstraintLayout? == null) missingView(2131363649)
        val tvDraft = ViewLookup.findChildView(2131363680, view) as MaterialTextView? ?: missingView(2131363680)
        val tvDraftGradient = ViewLookup.findChildView(2131363681, view) as GradientTextView? ?: missingView(2131363681)
        val tvSaved = ViewLookup.findChildView(2131363712, view) as MaterialTextView? ?: missingView(2131363712)
        val tvSavedGradient = ViewLookup.findChildView(2131363713, view) as GradientTextView? ?: missingView(2131363713)
        if (ViewLookup.findChildView(2131363804, view) as Guideline? == null) missingView(2131363804)
        val viewDraft = ViewLookup.findChildView(2131363813, view) ?: missingView(2131363813)
        val viewSaved = ViewLookup.findChildView(2131363817, view) ?: missingView(2131363817)
        // The binding holds the root plus the 13 views the rest of the class uses.
        binding = SavedFilesBinding(
            view as ConstraintLayout, rvSaved, cardTwo, cardThree, cardOne, cardTemplates, emptyLayout,
            rvDraft, tvDraft, tvDraftGradient, tvSaved, tvSavedGradient, viewDraft, viewSaved
        )

        val context: Context = requireActivity()
        // The helper is rebuilt when either static is null, but an existing SharedPreferences
        // ("Logo Maker", private mode) is reused rather than reopened.
        if (PreferenceHelper.instance == null || PreferenceHelper.sharedPreferences == null) {
            val helper = PreferenceHelper()
            if (PreferenceHelper.sharedPreferences == null) {
                PreferenceHelper.sharedPreferences = context.getSharedPreferences("Logo Maker", Context.MODE_PRIVATE)
            }
            PreferenceHelper.instance = helper
        }
        // Non-null here, because the block above assigns instance whenever it was null.
        preferencesHelper = PreferenceHelper.instance!!

        val activity = requireActivity()
        val bundle = StringUtils.createBundle("My_work", "My_work", activity)
        // Logged on every view creation, so recreating the fragment logs the event again.
        FirebaseAnalytics.getInstance(activity).logEvent("My_work", bundle)
        // The walk stops at the first fragment that is a NavHostFragment, or whose parent
        // manager's primary navigation fragment is one; otherwise it climbs through parentFragment
        // until none is left.
        var fragment: Fragment? = this
        while (true) {
            if (fragment == null) {
                // Fallback if no NavHostFragment found in the entire hierarchy
                val ownView = getView()
                // Inside onCreateView the fragment's own view has not been returned yet, so
                // reaching this fallback requires the fragment to be hosted under a
                // NavHostFragment to avoid the exception.
                if (ownView == null) {
                    throw IllegalStateException("Fragment " + this + " does not have a NavController set")
                }
                this.navController = ViewLookup.findNavController(ownView)
                break
            }
            if (fragment is NavHostFragment) {
                this.navController = fragment.navController
                break
            }

            // Look at the primary navigation fragment of the parent fragment manager
            val childFragment =
                fragment.parentFragmentManager.primaryNavigationFragment
            if (childFragment is NavHostFragment) {
                this.navController = childFragment.navController
                break
            }

            // Move to parent fragment for further inspection
            fragment = fragment.parentFragment
        }

        // Setup adapters and listeners
        val linearLayoutManager2 = GridLayoutManager(requireActivity(), 2)
        (binding.rvSaved as RecyclerView).setLayoutManager(linearLayoutManager2)
        // The draft adapter's clicks go to SavedFilesCallback variant 1, while variants 2 and 3
        // serve the templates card and the second adapter.
        draftAdapter.clickCallback = SavedFilesCallback(this, 1)
        // Two columns; the span lookup decides, per position, how many of those columns an item
        // occupies.
        var layoutManager = GridLayoutManager(requireActivity(), 2)
        (binding.rvSaved as RecyclerView).setLayoutManager(layoutManager)

        // Set span size lookup to handle different view types
        layoutManager.spanSizeLookup = GridSpanSizeLookup(this, 0)

        (binding.rvSaved as RecyclerView).setAdapter(draftAdapter)

        // Handle empty state
        if (draftAdapter.images.isEmpty() && !myworkTabSelected) {
            // Initially myworkTabSelected is true, so this condition is false and the empty layout
            // starts GONE.
            binding.emptyLayout.setVisibility(View.VISIBLE)
        } else {
            binding.emptyLayout.setVisibility(View.GONE)
        }

        val mycomposition_Callback = SavedFilesCallback(this, 3)
        // The second adapter starts with an empty list, so the check below makes the empty layout
        // VISIBLE, overriding the decision just made.
        savedAdapter = SavedImagesAdapter2(requireActivity(), ArrayList<SavedImagesClass>(), mycomposition_Callback)
        layoutManager = GridLayoutManager(requireActivity(), 2)
        (binding.rvDraft as RecyclerView).setLayoutManager(layoutManager)
        // Variant 1 of the span lookup serves this grid, as opposed to variant 0 for the other
        // one.
        layoutManager.spanSizeLookup = GridSpanSizeLookup(this, 1)
        (binding.rvDraft as RecyclerView).setAdapter(savedAdapter)
        if (savedAdapter.savedImages.isEmpty()) {
            binding.emptyLayout.setVisibility(View.VISIBLE)
        } else {
            binding.emptyLayout.setVisibility(View.GONE)
        }

        // Toggle tab visibility
        binding.cardOne.setOnClickListener(TabClickListener(this, 0))
        // Each tab card gets its own TabClickListener variant, 0 or 1.
        binding.cardTwo.setOnClickListener(TabClickListener(this, 1))

        PreferenceHelper.setOnTapCallback(binding.cardTemplates, SavedFilesCallback(this, 2))
        // The press animation is registered separately from the tap callback set on the line
        // above.
        PreferenceHelper.animatePress(binding.cardTemplates, 0.95f, 150L)

        val currentActivity = requireActivity()
        // An ad is requested only when the network is available and the user is neither pro nor
        // ad-free.
        if (LazyUtils.isNetworkAvailable(currentActivity)) {
            if (!preferencesHelper.isPro() && !preferencesHelper.isAdFree()) {
                val bannerAdView = AdView(requireActivity())
                bannerAdView.setAdUnitId(getString(2132017224))
                bannerAdView.setAdSize(AdSize.MEDIUM_RECTANGLE)
                val adRequest = AdRequest.Builder().build()
                bannerAdView.loadAd(adRequest)
                // The listener receives both the ad view and this fragment, so any handling of the
                // loaded ad happens through it.
                bannerAdView.setAdListener(BannerAdListener(3, bannerAdView, this))
            }
        }

        // The listener variant is selected by the number alone and is not given this fragment.
        binding.cardThree.setOnClickListener(CategoryVisibilityClickListener(3))
        // Initial tab view
        showTab("saved")

        // Check and reset tabs if required
        if (resetTabsPending) {
            binding.rvSaved.setVisibility(View.GONE)
            binding.rvDraft.setVisibility(View.VISIBLE)
            myworkTabSelected = true
            resetTabsPending = false
        }

        // Return the binding root view
        return binding.root
    }

    /**
     * Runs on every resume, so both picture sources are reloaded each time the user returns to the
     * screen.
     */
    override fun onResume() {
        super.onResume()

        // getDir creates the private directory if it is missing; the Drafts child is only turned
        // into a path here, not created.
        val dir = ContextWrapper(requireActivity())
            .getDir("LogoMaker", Context.MODE_PRIVATE)
        val path1 = File(dir, "Drafts").absolutePath
        val viewModel = ViewModelProvider(this).get(ImagesViewModel::class.java)
        lifecycleScope.launch(Dispatchers.Main) { LoadPicsCoroutine(viewModel, this@SavedFilesFragment, path1)() }

        // From Android Q on, no runtime storage check is made before loading; on older releases, a
        // result of 0 from the check is treated as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            loadPicturesDrafts()
        } else if (DrawableLoader.checkSelfPermission(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == 0
        ) {
            loadPicturesDrafts()
        } else {
            // Ask for storage access and load the pictures once it is granted
            val onGranted = SavedFilesCallback(this, 0)
            // PermissionX shows the explain-reason and forward-to-settings dialogs through the two
            // callbacks, and SuccessCallbackListener wraps the callback meant to run once access
            // is granted.
            val requester = PermissionX.init(this)
            val builder = requester.permissions(*PermissionLists.storage)
            builder.onExplainRequestReason(PermissionDialogCallback(11))
            builder.onForwardToSettings(PermissionDialogCallback(12))
            builder.request(SuccessCallbackListener(0, onGranted))
        }

    }

    // Switches between the saved and the drafts list
    fun showTab(tab: String) {
        // Only the exact string "saved" selects this branch; any other value shows the other tab.
        // Example: showTab("saved") with an empty second adapter and myworkTabSelected true makes
        // the empty layout VISIBLE.
        if (tab == "saved") {
            binding.tvSaved.hide2()
            binding.tvSavedGradient.show()
            binding.viewSaved.show()
            binding.tvDraft.show()
            binding.tvDraftGradient.hide2()
            // INVISIBLE, rather than GONE, keeps the hidden indicator's space in the layout, so
            // the tab row does not shift when switching.
            binding.viewDraft.setVisibility(View.INVISIBLE)
            binding.rvSaved.setVisibility(View.GONE)
            binding.rvDraft.setVisibility(View.VISIBLE)
            if (savedAdapter.savedImages.isEmpty() && myworkTabSelected) {
                binding.emptyLayout.setVisibility(View.VISIBLE)
            } else {
                binding.emptyLayout.setVisibility(View.GONE)
            }
        } else {
            binding.tvDraft.hide2()
            binding.tvDraftGradient.show()
            binding.viewDraft.show()
            binding.tvSaved.show()
            binding.tvSavedGradient.hide2()
            binding.viewSaved.setVisibility(View.INVISIBLE)
            binding.rvSaved.setVisibility(View.VISIBLE)
            binding.rvDraft.setVisibility(View.GONE)
            // With myworkTabSelected true, as it is by default, this condition is always false, so
            // the empty layout stays GONE on this tab.
            if (draftAdapter.images.isEmpty() && !myworkTabSelected) {
                binding.emptyLayout.setVisibility(View.VISIBLE)
            } else {
                binding.emptyLayout.setVisibility(View.GONE)
            }
        }
    }


    // pickexp: the names the My Work callbacks use
    /** The draft list's adapter (GridSpanSizeLookup, SavedFilesCallback). */
    @JvmName("draftAdapterOf")
    fun getDraftAdapter(): SavedImagesAdapter = draftAdapter

    /** True while the saved-images tab (not the drafts tab) is shown. */
    val savedTabSelected: Boolean get() = myworkTabSelected

    override fun onDestroy() {
        super.onDestroy()
        // The static companion field is cleared here, so it does not survive past the fragment's
        // destruction.
        adView = null
    }
}
