/*
 * Builds the templates screen of the logo editor with the same structure as the shapes screen,
 * using selector 2 and lazy initializer selector 6. onCreate sets up the shared PreferencesHelper,
 * applies preferences and loads a banner. It places a CategoryAdapter and a two-column
 * GridAdapter, fills them via LiveEventSource.load using TemplateItemCallback and
 * TemplateListCallback, and routes back and save clicks to TemplateClickListener. A network
 * callback for internet-capable networks lives from onCreate to onDestroy, and
 * ProductRepository.products is observed through ActivityObserver.
 */
package com.obvovex.create.design.logo.maker.logo_module.logo_editor.activities_in_editor.activities

import C5.ActivityObserver
import C5.CallbackAction
import C5.EditorLazyInitializer
import G5.NetworkCallback
import G5.TemplateClickListener
import G5.TemplateItemCallback
import G5.TemplateListCallback
import H5.CategoryAdapter
import H5.GridAdapter
import I5.BaseEditorActivity
import J1.AlertDialogBuilder
import O5.LiveEventSource
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.obvovex.create.design.logo.maker.R
import k3.ActivityEditorBinding
import m5.AdBannerHelper
import n5.PreferenceUtils
import n5.PreferencesHelper
import x5.ProductRepository

class TemplatesActivity : BaseEditorActivity() {

    private var title: String? = null
    private var adapter: GridAdapter? = null
    private var binding: ActivityEditorBinding? = null
    private var subtitle: String? = null
    private var loadingView: View? = null
    private var loadingDialog: AlertDialog? = null
    private val items = ArrayList<Any>()
    private lateinit var preferencesHelper: PreferencesHelper
    private var networkCallback: NetworkCallback? = null
    private var connectivityManager: ConnectivityManager? = null
    /**
     * Created once, with locking, on the first access to value. The CategoryAdapter load and the
     * TemplateListCallback load share this one LiveEventSource.
     */
    private val lazyEventSource = lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditorLazyInitializer(this, 6))

    private var isPaidContent = false
    private var paidContentView: View? = null
    private var paidDialog: AlertDialog? = null

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * The inflated loading view is cached across calls, while each call creates a new dialog.
     */
    private fun showLoadingDialog() {
        try {
            val builder = AlertDialogBuilder(this)
            if (loadingView == null) {
                loadingView =
                    LayoutInflater.from(this).inflate(R.layout.loading_dialog, null)
            }
            // The cached view may still be attached to a previous dialog's container. A view with
            // a parent cannot be added again, so the container is cleared first.
            if (loadingView?.parent != null) {
                (loadingView?.parent as ViewGroup).removeAllViews()
            }
            builder.setView(loadingView)
            loadingDialog = builder.create()
            // The user can dismiss the dialog with back, but not by touching outside it.
            loadingDialog?.setCancelable(true)
            loadingDialog?.setCanceledOnTouchOutside(false)
            loadingDialog?.show()
            // After show() the window is available, and its background is made transparent.
            if (loadingDialog?.window != null) {
                loadingDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        } catch (e: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditorBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Set up the shared preferences singleton on first use
        if (PreferencesHelper.instance == null || PreferencesHelper.preferences == null) {
            // This branch also runs when only preferences is missing. The existing instance is
            // then swapped for a new helper.
            val helper = PreferencesHelper()
            if (PreferencesHelper.preferences == null) {
                val str = getString(R.string.default_prefs)
                PreferencesHelper.preferences = getSharedPreferences(
                    str,
                    Context.MODE_PRIVATE
                )
            }
            PreferencesHelper.instance = helper
        }
        // The non-null assertion holds, because the block above sets instance if it was null.
        preferencesHelper = PreferencesHelper.instance!!
        binding?.title?.text = "Templates"
        // This needs preferencesHelper to be assigned. Touching the lateinit field before the line
        // above would throw.
        PreferenceUtils.applyPreferences(this, preferencesHelper)
        AdBannerHelper().loadBanner(this, binding!!.adContainer, true)

        // Selector 2 matches the GridAdapter below. Both lists begin empty.
        val categoryAdapter = CategoryAdapter(
            2,
            listener = TemplateItemCallback(this, 0),
            context = this,
            list = ArrayList<Any>()
        )
        binding?.categoryList?.adapter = categoryAdapter
        (lazyEventSource.value as LiveEventSource).load(CallbackAction(6, this, categoryAdapter))

        // selectedPosition -1 starts the grid with no selected item.
        adapter = GridAdapter(
            2,
            listener = TemplateItemCallback(this, 1),
            list = ArrayList<Any>(),
            context = this,
            title = "",
            selectedPosition = -1,
            preferencesHelper = preferencesHelper
        )
        // Two spans make a two-column grid. The later assignment overrides the earlier one.
        binding?.itemList?.layoutManager = GridLayoutManager(this, 2)
        binding?.itemList?.layoutManager = GridLayoutManager(this, 2)
        binding?.itemList?.adapter = adapter
        (lazyEventSource.value as LiveEventSource).load(TemplateListCallback(this, 0))

        binding?.backButton?.setOnClickListener(TemplateClickListener(this, 0))
        binding?.saveButton?.setOnClickListener(TemplateClickListener(this, 1))
        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Selector 2 distinguishes this callback from the shapes screen's NetworkCallback(1, ...).
        networkCallback = NetworkCallback(2, this)


        connectivityManager?.let {
            val builder = NetworkRequest.Builder()
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            val request = builder.build()
            // The !! holds because networkCallback was assigned on the line before this block.
            it.registerNetworkCallback(request, networkCallback!!)
        }
        // The lifecycle-aware observe stops delivering updates once this activity is destroyed.
        ProductRepository.products.observe(this, ActivityObserver(2, this))


    }

    /**
     * This releases the registration made in onCreate, and is skipped if the manager or callback
     * is null.
     */
    override fun onDestroy() {
        super.onDestroy()
        connectivityManager?.let { manager ->
            networkCallback?.let { callback ->
                manager.unregisterNetworkCallback(callback)
            }
        }
    }

    /**
     * Stores the given view, or null, in paidContentView.
     */
    fun setPaidContentView(view: View?) {
        paidContentView = view
    }
}
