/*
 * Builds the shapes screen of the logo editor on the shared editor layout. onCreate first makes
 * sure the process-wide PreferencesHelper and its SharedPreferences exist, then applies
 * preferences and loads a banner. It wires a CategoryAdapter into categoryList and a two-column
 * GridAdapter into itemList, and fills both by calling load on one lazily created LiveEventSource.
 * It also registers a callback for internet-capable networks and observes
 * ProductRepository.products for as long as the activity lives. onDestroy undoes only the network
 * registration.
 */
package com.obvovex.create.design.logo.maker.logo_module.logo_editor.activities_in_editor.activities

import C5.CallbackAction
import C5.EditorLazyInitializer
import C5.ObserverCallback
import G5.ActivityCallback
import G5.ItemClickListener
import G5.NetworkCallback
import G5.ViewClickListener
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

class ShapesActivity : BaseEditorActivity() {

    private var binding: ActivityEditorBinding? = null
    private var categoryName: String? = null
    private var adapter: GridAdapter? = null
    private var subtitle: String? = null
    private var loadingView: View? = null
    private var loadingDialog: AlertDialog? = null
    private val items = ArrayList<Any>()
    private lateinit var preferencesHelper: PreferencesHelper
    private var networkCallback: NetworkCallback? = null
    private var connectivityManager: ConnectivityManager? = null
    /**
     * Built once, on the first read of value, under a lock. Both load calls in onCreate get the
     * same instance. The initializer receives this activity and selector 5.
     */
    private val lazyEventSource = lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditorLazyInitializer(this, 5))
    private var isPaidContent = false
    private var paidContentView: View? = null
    private var paidDialog: AlertDialog? = null

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * The loading view is inflated once and kept between calls, but every call builds and shows a
     * new AlertDialog around it.
     */
    private fun showLoadingDialog() {
        try {
            val builder = AlertDialogBuilder(this)
            if (loadingView == null) {
                loadingView =
                    LayoutInflater.from(this).inflate(R.layout.loading_dialog, null)
            }
            // A View can have only one parent. If the cached view still sits in an earlier dialog,
            // showing it in the new dialog would throw IllegalStateException, so the old container
            // is emptied first.
            if (loadingView?.parent != null) {
                (loadingView?.parent as ViewGroup).removeAllViews()
            }
            builder.setView(loadingView)
            loadingDialog = builder.create()
            // The back key closes the dialog, but a tap outside it does not.
            loadingDialog?.setCancelable(true)
            loadingDialog?.setCanceledOnTouchOutside(false)
            loadingDialog?.show()
            // The window is read after show(). A transparent background leaves only the inflated
            // layout visible.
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
            // This also runs when instance exists but preferences is null. In that case the old
            // instance is replaced by a fresh helper after preferences is restored.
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
        // The !! cannot throw here, because the block above assigns instance whenever it was null.
        preferencesHelper = PreferencesHelper.instance!!
        binding!!.title.setText("Shapes")
        // This must come after preferencesHelper is assigned. Reading the lateinit field earlier
        // throws UninitializedPropertyAccessException.
        PreferenceUtils.applyPreferences(this, preferencesHelper)
        AdBannerHelper().loadBanner(this, binding!!.adContainer, true)

        // Selector 1 is shared with the GridAdapter below (TemplatesActivity passes 2). The list
        // starts empty and is handed to load together with the adapter.
        val categoryAdapter = CategoryAdapter(
            1,
            listener = ItemClickListener(this, 0),
            context = this,
            list = ArrayList<Any>()
        )
        binding?.categoryList?.adapter = categoryAdapter
        (lazyEventSource.value as LiveEventSource).load(CallbackAction(5, this, categoryAdapter))

        adapter = GridAdapter(
            1,
            listener = ItemClickListener(this, 1),
            title = "",
            context = this,
            list = ArrayList<Any>(),
            selectedPosition = -1,
            preferencesHelper = preferencesHelper
        )
        // A span count of 2 gives two columns. The second assignment replaces the first manager.
        binding?.itemList?.layoutManager = GridLayoutManager(this, 2)
        binding?.itemList?.layoutManager = GridLayoutManager(this, 2)
        binding?.itemList?.adapter = adapter
        (lazyEventSource.value as LiveEventSource).load(
            ActivityCallback(this, 0)
        )

        binding?.backButton?.setOnClickListener(ViewClickListener(this, 0))
        binding?.saveButton?.setOnClickListener(ViewClickListener(this, 1))
        // The cast assumes the system service is present. A missing service would throw here
        // rather than skip the let block below.
        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        networkCallback =
            NetworkCallback(1, this)

        connectivityManager?.let {
            val builder = NetworkRequest.Builder()
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            val request = builder.build()
            // networkCallback is non-null, since it was assigned just above.
            it.registerNetworkCallback(request, networkCallback!!)
        }
        // Observation is bound to this activity's lifecycle, so no updates are delivered after it
        // is destroyed.
        ProductRepository.products.observe(this, ObserverCallback(4, ActivityCallback(this, 1)))

    }

    /**
     * This unregisters the callback registered in onCreate. The null checks skip the call when
     * either field was never set.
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
     * Overwrites paidContentView with the given view, including null.
     */
    fun setPaidContentView(value: View?) {
        paidContentView = value
    }
}
