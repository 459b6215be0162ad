/*
 * Runs a search page with templates and logos tabs over a view pager, plus a three-column category
 * grid. onCreateView makes sure the shared NativeBridge holder and its preferences exist, shows
 * templates, and sends tab taps and pager swipes alike through selectTab. It then attaches the
 * adapters, runs a category callback on the template singleton, and focuses the search field with
 * the keyboard. Because the binding outlives the view, the listeners that would stack on reuse are
 * added only once.
 */
package com.obvovex.create.design.logo.maker.logo_module.fragments_view

import app.adapters.CategoryAdapter
import app.adapters.ExplorePagerAdapter as LogoPagerAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.category.FunctionDispatcher
import app.binding.CategoryBinding
import app.category.callbacks.ExploreCategoriesCallback
import listeners.PageChangeListener
import app.image.save.NativeBridge
import app.image.save.bindClick
import app.image.save.hide
import app.image.save.show2 as show
import templates.TemplateViewModel as TemplateDispatcher
import templates.TemplateViewModel
import ui.callbacks.AiTextWatcher
import app.click.ClickDispatcher
import org.koin.android.ext.android.inject
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel

class ExploreLogosFragment : Fragment() {

    /**
     * Inflated once per fragment instance without a parent, so each later onCreateView returns the
     * same views with their listeners still attached.
     */
    val binding by lazy {
        CategoryBinding.inflate(LayoutInflater.from(requireActivity()))
    }
    private val pagerAdapter by lazy {
        LogoPagerAdapter(this@ExploreLogosFragment)
    }
    val bus = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        TemplateViewModel.INSTANCE
    }
    lateinit var preferences: NativeBridge
    lateinit var logoAdapter: CategoryAdapter
    /**
     * Item list given to the category adapter; it starts empty.
     */
    val logos = ArrayList<Any>()
    /**
     * Set after the first onCreateView registers the pager callback and the text watcher.
     */
    private var viewListenersAdded = false
    private val dispatcher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        TemplateDispatcher
    }

    /**
     * Any type other than "templates" selects the logos side, so an unknown value shows logos at
     * pager index 1; templates is index 0.
     */
    fun selectTab(type: String) {
        if (type == "templates") {
            binding.apply {
                tvTemplates.hide()
                tvTemplatesGradient.show()
                viewTemplates.show()

                tvLogos.show()
                tvLogosGradient.hide()
                viewLogos.visibility = View.INVISIBLE
                viewPager.setCurrentItem(0)
            }
        } else {
            binding.apply {
                tvLogos.hide()
                tvLogosGradient.show()
                viewLogos.show()

                tvTemplates.show()
                tvTemplatesGradient.hide()
                viewTemplates.visibility = View.INVISIBLE
                viewPager.setCurrentItem(1)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Creates the shared preferences singleton on first use
        val context: Context = requireActivity()
        // A new bridge is made if either the instance or the preferences are missing; existing
        // preferences are kept, but an existing instance is replaced when only the preferences
        // were null.
        if (NativeBridge.instance == null || NativeBridge.sharedPreferences == null) {
            val bridge = NativeBridge()
            if (NativeBridge.sharedPreferences == null) {
                NativeBridge.sharedPreferences = context.getSharedPreferences("Logo Maker", Context.MODE_PRIVATE)
            }
            NativeBridge.instance = bridge
        }
        // Non-null here, since the branch above sets the instance whenever it was null.
        preferences = NativeBridge.instance!!
        with(binding) {
            selectTab("templates")
            tabTemplates.setOnClickListener {
                selectTab("templates")
            }
            tabLogos.setOnClickListener {
                selectTab("logos")
            }
            mcvSearch.bindClick { }
            mcvNavDrawer.bindClick { }
            mcvSearch.setOnClickListener(ClickDispatcher(16, this@ExploreLogosFragment, this))
            mcvBack.bindClick {
                findNavController().popBackStack()
            }
            // This is the same flag as below, and it stays false for the whole first call, so both
            // registrations happen then and never again for this binding.
            if (!viewListenersAdded) {
                viewPager.registerOnPageChangeCallback(PageChangeListener {
                    // Swipes map page 0 to templates and every other page to logos, which keeps
                    // the tab styling in step with the pager.
                    if (it == 0) selectTab("templates") else selectTab("logos")
                })
            }
        }
        binding.viewPager.adapter = pagerAdapter
        bus.value.execute(ExploreCategoriesCallback(this, 1))

        logoAdapter = CategoryAdapter(requireActivity(), logos, FunctionDispatcher(this, 5))
        binding.recyclerView.layoutManager = GridLayoutManager(requireActivity(), 3)
        binding.recyclerView.adapter = logoAdapter
        // Focuses the search field and asks for the keyboard implicitly each time the view is
        // created.
        binding.searchInput.requestFocus()
        val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT)
        if (!viewListenersAdded) {
            binding.searchInput.addTextChangedListener(
                AiTextWatcher(this, 2),
            )
            viewListenersAdded = true
        }
        return binding.root
    }

    var initialized = false

    /** The preference and premium holder under the name the category handler uses. */
    val preferencesHelper: NativeBridge get() = preferences

    /** The placements' ad settings (interstitial before a category opens). */
    val adsViewModel: AdsViewModel by inject()

    /** Cleared when a category tap finds no network. */
    var templatesLoadedOnce = false
}
