/*
 * Shows a three-column grid of backgrounds, camera and gallery cards and an apply button.
 * onCreateView inflates the binding; onViewCreated builds the empty grid adapter, wires the
 * listeners and then observes the template catalog through BackgroundMainHandler mode 0. A photo
 * pick returns to launcher's callback and the crop step to cropLauncher's, and the handlers share
 * bgLink and the dialog fields with the fragment. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.obvovex.create.design.logo.maker.logo_module.fragments_view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.BackgroundAdapter
import app.adapters.CategoryGridAdapter
import app.binding.BackgroundMainBinding
import app.binding.ItemBinding
import app.category.FunctionDispatcher
import app.category.callbacks.BackgroundMainHandler
import app.category.callbacks.BackgroundOptionsClickListener
import app.category.callbacks.BackgroundResultCallback
import app.click.ClickDispatcher
import app.image.save.NativeBridge
import app.prompts.AdsViewModelProvider
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel
import dialogs.DialogBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import templates.TemplateViewModel

/**
 * Start a design from a background: the catalog's backgrounds (section 2) in a grid, the first
 * two free and the rest locked for free users; camera or gallery through the crop step. A chosen
 * background opens the editor with it ("bg_link").
 */
class BackgroundMainFragment : Fragment() {

    /**
     * Null outside the view's lifetime: onViewCreated returns early when it is null, and
     * onDestroyView clears it so the fragment does not keep the destroyed views.
     */
    var itemBinding: BackgroundMainBinding? = null
    lateinit var preferencesHelper: NativeBridge
    val adsViewModel: AdsViewModel by inject()
    /**
     * These two are Lazy objects rather than delegated properties, so callers read .value, and
     * nothing is resolved until that first read.
     */
    val adsViewModelProvider: Lazy<AdsViewModelProvider> = viewModel()
    val viewModel: Lazy<TemplateViewModel> = inject()

    /** The backgrounds grid. */
    var adapter: CategoryGridAdapter? = null
    /**
     * Always the same object as adapter, read through its BackgroundAdapter type, and null until
     * onViewCreated sets adapter.
     */
    val backgroundAdapter: BackgroundAdapter? get() = adapter

    /** The chosen background's address. */
    var bgLink: String? = null

    /** The unlock dialog of a locked background (its handlers call it dialog and premiumDialog). */
    var dialog: AlertDialog? = null
    /**
     * Both names read and write the one dialog field.
     */
    var premiumDialog: AlertDialog?
        get() = dialog
        set(value) { dialog = value }
    var contentView: View? = null
    var dialogBinding: DialogBinding? = null

    /** Picks a photo (camera or gallery), then the crop step. */
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BackgroundResultCallback(this, 1))
    /**
     * Both launchers are registered while the fragment is constructed, because the Activity Result
     * API requires registration before the fragment starts; this one uses BackgroundResultCallback
     * mode 0, and launcher uses mode 1.
     */
    val cropLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BackgroundResultCallback(this, 0))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = BackgroundMainBinding.inflate(inflater, container)
        itemBinding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        preferencesHelper = NativeBridge.getInstance(requireActivity())
        val binding = itemBinding ?: return
        // Pro means purchased or subscribed; a pro user gets the container hidden, and the image
        // always copies the container's visibility.
        val pro = preferencesHelper.isPurchased() || preferencesHelper.isSubscribed()
        binding.container.visibility = if (pro) View.GONE else View.VISIBLE
        binding.image.visibility = binding.container.visibility

        // The grid starts with no items and no selection (-1), and taps on an item go to
        // FunctionDispatcher mode 4.
        val grid = CategoryGridAdapter(1)
        grid.items = ArrayList()
        grid.activity = requireActivity()
        grid.appConfig = preferencesHelper
        grid.imageBaseUrl = ""
        grid.selectedPosition = -1
        grid.selectionCallback = FunctionDispatcher(this, 4)
        adapter = grid
        binding.backgroundsRecycler.layoutManager = GridLayoutManager(requireActivity(), 3)
        binding.backgroundsRecycler.adapter = grid

        binding.cameraCard.setOnClickListener(BackgroundOptionsClickListener(this, 3))
        binding.galleryCard.setOnClickListener(BackgroundOptionsClickListener(this, 4))
        // ClickDispatcher mode 15 gets the apply button wrapped in an ItemBinding, not the button
        // itself.
        val apply = ItemBinding()
        apply.applyButton = binding.applyButton
        binding.applyButton.setOnClickListener(ClickDispatcher(15, this, apply))

        // Observing comes last, so the grid adapter and listeners are already in place when
        // catalog data reaches BackgroundMainHandler.
        viewModel.value.observe(BackgroundMainHandler(this, 0))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        itemBinding = null
    }
}
