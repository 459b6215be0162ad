/*
 * Builds the AI logo creation screen in two steps: onCreateView inflates the layout, checks that
 * every required child view exists and packs the ones used later into an ItemBinding, and
 * onViewCreated then wires adapters, observers and click handlers onto that binding. Styles and
 * templates are shown by two RecyclerViews whose adapters report back through AiCreationCallback
 * objects built with this fragment. LiveData from the lazily obtained view model, ShareUtils.lock
 * and a NetworkLiveData are observed with the view lifecycle owner. The style and template lists,
 * the selected style name and the adapters are public fields, so the callback objects holding this
 * fragment can reach them. onCreateView must succeed before onViewCreated or any member that reads
 * fragmentBinding runs.
 */
package com.obvovex.create.design.logo.maker.ai_module.ai_fragments

import app.logo.adapter.MultiTypeAdapter

import app.dispatch2.ActionDispatcher2

import app.onboarding.DependencyProvider

import observers.LiveDataObserver

import app.image.save.ShareUtils
import app.image.save.NetworkLiveData
import app.image.save.NativeBridge

import ads.DispatchListener

import app.generate.listeners.GenerateImageUpdateCallback

import app.style.StyleAdapter

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.AiStyleModel
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.LinearGradientShaderClass

import app.binding.ItemBinding

import app.prompts.AdsViewModelProvider
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel

import app.category.callbacks.GridSpanSizeLookup

import ui.callbacks.AiCreationCallback
import ui.callbacks.AiCreationClickListener
import callbacks.AiOwnerProducer
import ui.callbacks.AiTextWatcher
import ui.callbacks.AiViewModelLazy

import app.binding.ViewBinder as ViewLookup

/**
 * Most listeners and callbacks below take this fragment as their first argument, which is how they
 * reach the public fields and getters at the end of the class.
 */
class AiCreationFragment : Fragment() {

    /**
     * Assigned only at the end of a successful onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentBinding: ItemBinding
    /**
     * Built on the first read of value; LazyThreadSafetyMode.NONE takes no lock, so that first
     * read has to stay on one thread, as it does in onViewCreated on the main thread.
     */
    val viewModel: Lazy<AdsViewModelProvider> =
        lazy(LazyThreadSafetyMode.NONE, AiViewModelLazy(this, AiOwnerProducer(this, 0), 0))
    /**
     * Backing list for the style strip; indexOfStyle searches it and styleModels hands out this
     * same instance.
     */
    val styles: ArrayList<AiStyleModel> = ArrayList()
    val logos: ArrayList<Any> = ArrayList()

    lateinit var inputMethodManager: InputMethodManager
    lateinit var logoAdapter: MultiTypeAdapter
    lateinit var styleAdapter: StyleAdapter
    var selectedStyle = "none"
    lateinit var nativeBridge: NativeBridge
    var networkLiveData: NetworkLiveData? = null
    /**
     * SYNCHRONIZED, so concurrent first reads still build the value only once; lazyHelper casts
     * the result to AdsViewModel.
     */
    val dependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 11))

    /**
     * Registered from a field initializer, which runs while the fragment is being constructed; the
     * Activity Result API only accepts registration before the fragment is created, so moving this
     * call into a click handler would throw IllegalStateException.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DispatchListener(this, 5))

    // Index of the style with the given name, or 0 when none matches
    fun indexOfStyle(name: String): Int {
        // With styles named "A" and "B": "B" gives indexOfFirst 1, which is kept; "C" gives -1,
        // which takeIf turns into null and the elvis turns into 0. An empty list also gives 0, so
        // the result alone cannot tell a miss from a match on the first entry.
        return styles.indexOfFirst { it.name == name }.takeIf { it >= 0 } ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // Inflated without attaching to viewGroup; the fragment manager adds the returned root
        // itself.
        val inflate = inflater.inflate(R.layout.fragment_ai_creation, viewGroup, false)
        // missingId is updated just before each lookup, so when a lookup returns null and the
        // nested ifs fall through to the end, the thrown message names exactly the first view that
        // is missing.
        var missingId = R.id.ivBack
        val ivBack: ImageView? = ViewLookup.findChildView(R.id.ivBack, inflate) as ImageView?
        if (ivBack != null) {
            // Views such as rlBanner are only checked for presence here and never stored in the
            // binding.
            missingId = R.id.rlBanner
            if ((ViewLookup.findChildView(R.id.rlBanner, inflate) as ConstraintLayout?) != null) {
                missingId = R.id.ediDescription
                val ediDescription: EditText? =
                    ViewLookup.findChildView(R.id.ediDescription, inflate) as EditText?
                if (ediDescription != null) {
                    missingId = R.id.generateBtn
                    val generateBtn: AppCompatButton? =
                        ViewLookup.findChildView(R.id.generateBtn, inflate) as AppCompatButton?
                    if (generateBtn != null) {
                        missingId = R.id.heading1Txt
                        val heading1Txt: TextView? =
                            ViewLookup.findChildView(R.id.heading1Txt, inflate) as TextView?
                        if (heading1Txt != null) {
                            missingId = R.id.tvGenerateLogo
                            if ((ViewLookup.findChildView(R.id.tvGenerateLogo, inflate) as TextView?) != null) {
                                missingId = R.id.tvSubTitle
                                if ((ViewLookup.findChildView(R.id.tvSubTitle, inflate) as TextView?) != null) {
                                    missingId = R.id.img1
                                    if ((ViewLookup.findChildView(R.id.img1, inflate) as ShapeableImageView?) != null) {
                                        missingId = R.id.tvTitle
                                        if ((ViewLookup.findChildView(R.id.tvTitle, inflate) as TextView?) != null) {
                                            // A layout whose root is not a ConstraintLayout fails
                                            // on this cast with ClassCastException, not with the
                                            // missing-view message.
                                            val root: ConstraintLayout = inflate as ConstraintLayout
                                            missingId = R.id.logoList
                                            val logoList: RecyclerView? =
                                                ViewLookup.findChildView(R.id.logoList, inflate) as RecyclerView?
                                            if (logoList != null) {
                                                missingId = R.id.nsScrollView
                                                val nsScrollView: NestedScrollView? =
                                                    ViewLookup.findChildView(R.id.nsScrollView, inflate) as NestedScrollView?
                                                if (nsScrollView != null) {
                                                    missingId = R.id.rlCredits
                                                    val rlCredits: ConstraintLayout? =
                                                        ViewLookup.findChildView(R.id.rlCredits, inflate) as ConstraintLayout?
                                                    if (rlCredits != null) {
                                                        missingId = R.id.seeAllBtn
                                                        val seeAllBtn: TextView? =
                                                            ViewLookup.findChildView(R.id.seeAllBtn, inflate) as TextView?
                                                        if (seeAllBtn != null) {
                                                            missingId = R.id.styleList
                                                            val styleList: RecyclerView? =
                                                                ViewLookup.findChildView(R.id.styleList, inflate) as RecyclerView?
                                                            if (styleList != null) {
                                                                missingId = R.id.addon
                                                                if ((ViewLookup.findChildView(R.id.addon, inflate) as ConstraintLayout?) != null) {
                                                                    missingId = R.id.starter_layout
                                                                    if ((ViewLookup.findChildView(R.id.starter_layout, inflate) as ConstraintLayout?) != null) {
                                                                        // Ten views go into the binding; the presence-only
                                                                        // checks above still make the rest of the layout
                                                                        // mandatory.
                                                                        val itemBinding = ItemBinding()
                                                                        itemBinding.ivBack = ivBack
                                                                        itemBinding.ediDescription = ediDescription
                                                                        itemBinding.generateBtn = generateBtn
                                                                        itemBinding.heading1Txt = heading1Txt
                                                                        itemBinding.root = root
                                                                        itemBinding.logoList = logoList
                                                                        itemBinding.nsScrollView = nsScrollView
                                                                        itemBinding.rlCredits = rlCredits
                                                                        itemBinding.seeAllBtn = seeAllBtn
                                                                        itemBinding.styleList = styleList
                                                                        fragmentBinding = itemBinding
                                                                        // Runs each time the view is created and does
                                                                        // nothing when the fragment has no activity.
                                                                        activity?.window?.setSoftInputMode(
                                                                            32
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
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the numeric ID into
        // its resource name for the message.
        val resourceName: String = inflate.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        this.inputMethodManager = requireActivity().getSystemService("input_method") as InputMethodManager
        val context = requireActivity()
        // Creates the shared instance and its preferences on first use
        if (NativeBridge.instance == null || NativeBridge.preferences == null) {
            // When only the preferences are missing, a new bridge still replaces any existing
            // instance; the preferences are assigned only while null and kept afterwards.
            val bridge = NativeBridge()
            if (NativeBridge.preferences == null) {
                NativeBridge.preferences = context.getSharedPreferences("Logo Maker", 0)
            }
            NativeBridge.instance = bridge
        }
        // The block above always leaves instance non-null, so this !! holds when nothing else
        // clears it in between.
        nativeBridge = NativeBridge.instance!!
        // A new NetworkLiveData is made on each onViewCreated and observed below with the view
        // lifecycle owner, so older ones are not kept observed.
        networkLiveData = NetworkLiveData(requireActivity())
        this.logoAdapter =
            MultiTypeAdapter(requireActivity(), GenerateImageUpdateCallback(this, 1))
        // Two columns; GridSpanSizeLookup decides for each position whether an item takes one span
        // or both.
        val gridLayoutManager = GridLayoutManager(requireActivity(), 2)
        (fragmentBinding.logoList as RecyclerView).layoutManager = gridLayoutManager
        gridLayoutManager.spanSizeLookup = GridSpanSizeLookup(this, 2)
        (fragmentBinding.logoList as RecyclerView).adapter = this.logoAdapter
        (fragmentBinding.styleList as RecyclerView).layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        this.styleAdapter = StyleAdapter(
            requireActivity(),
            AiCreationCallback(this, 4)
        )
        (fragmentBinding.styleList as RecyclerView).adapter = this.styleAdapter
        // All four observers use the view lifecycle owner, so their lifetime follows this
        // fragment's view.
        viewModel.value.styles.observe(
            viewLifecycleOwner,
            LiveDataObserver(6, AiCreationCallback(this, 5))
        )
        viewModel.value.logos.observe(
            viewLifecycleOwner,
            LiveDataObserver(6, AiCreationCallback(this, 6))
        )
        ShareUtils.lock.observe(
            viewLifecycleOwner,
            LiveDataObserver(6, AiCreationCallback(this, 2))
        )
        viewModel.value.status.observe(
            viewLifecycleOwner,
            LiveDataObserver(6, AiCreationCallback(this, 3))
        )
        networkLiveData!!.observe(viewLifecycleOwner, LiveDataObserver(
            6,
            ActionDispatcher2(27)
        ))
        val heading1Txt = fragmentBinding.heading1Txt as TextView
        // Six colours with six evenly spaced stops (0, 0.2, 0.4, 0.6, 0.8, 1.0). The two arrays
        // must stay the same length. The shader size comes from the view's width and text size as
        // they are once the view has been laid out.
        heading1Txt.post {
            heading1Txt.paint.shader = LinearGradientShaderClass(
                30.0, intArrayOf(
                    Color.parseColor("#405DE6"),
                    Color.parseColor("#5851DB"),
                    Color.parseColor("#833AB4"),
                    Color.parseColor("#C13584"),
                    Color.parseColor("#D13378"),
                    Color.parseColor("#F56040")
                ), floatArrayOf(0.0f, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f)
            ).getTextShader(heading1Txt.width, heading1Txt.textSize.toInt())
            // Changing the paint's shader does not redraw the view by itself, so the view is
            // invalidated to show the gradient.
            heading1Txt.invalidate()
        }
        (fragmentBinding.root as ConstraintLayout).setOnClickListener(AiCreationClickListener(this, 2))
        // generateBtn gets a press scale of 0.92 plus its click action; seeAllBtn gets only the
        // click action.
        NativeBridge.applyClickScale(fragmentBinding.generateBtn as AppCompatButton, 2, 0.92f)
        NativeBridge.setClickAction(fragmentBinding.generateBtn as AppCompatButton, AiCreationCallback(this, 0))
        NativeBridge.setClickAction(fragmentBinding.seeAllBtn as TextView, AiCreationCallback(this, 1))
        (fragmentBinding.ivBack as ImageView).setOnClickListener(AiCreationClickListener(this, 0))
        (fragmentBinding.ediDescription as EditText).addTextChangedListener(AiTextWatcher(this, 0))
        (fragmentBinding.rlCredits as ConstraintLayout).setOnClickListener(AiCreationClickListener(this, 1))
    }

    // ai: the members the tab's callbacks use.
    /** The tab's views under the names the callbacks use. */
    val binding: ItemBinding get() = fragmentBinding

    /** The ad placements. */
    val lazyHelper: Lazy<AdsViewModel> = lazy { dependency.value as AdsViewModel }

    /** Opens the style screen for a result ("see all"). */
    val imagePicker get() = resultLauncher

    /** The random prompts of the catalog. */
    val items = ArrayList<String>()

    /**
     * Returns the styles list object itself, so changes made through either name are seen by both.
     */
    val styleModels: ArrayList<AiStyleModel> get() = styles

    /** The template grid. */
    val adapter: MultiTypeAdapter? get() = if (this::logoAdapter.isInitialized) logoAdapter else null

    /**
     * Delegates to indexOfStyle, so a name with no match also yields 0 here.
     */
    fun findStyleIndex(name: String): Int = indexOfStyle(name)
}
