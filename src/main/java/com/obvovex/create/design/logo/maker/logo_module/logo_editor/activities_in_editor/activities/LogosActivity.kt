/*
 * Builds a logos screen. It inflates the editor binding, prepares the shared preferences
 * singleton, loads a banner ad, and wires a category list and a two-column grid to listeners and
 * to subscriptions on the lazily created viewModel. A network callback for connections with
 * internet capability is registered in onCreate and removed in onDestroy.
 * ProductRepository.products is observed for the activity's lifecycle. Tapping the action text
 * opens a dialog built around a loading view that is inflated once and reused.
 */
package com.obvovex.create.design.logo.maker.logo_module.logo_editor.activities_in_editor.activities

import callbacks.CallbackAction
import callbacks.EditorLazyInitializer
import callbacks.LiveDataObserver
import listeners.LiveCallback
import listeners.NetworkCallback
import listeners.SelectionListener
import adapters.CategoryAdapter
import adapters.GridAdapter
import base.BaseEditorActivity
import J1.q_2
import sources.LiveEventSource
import h.b_2
import h.e_2
import databinding.ActivityEditorBinding
import ads.AdBannerHelper
import prefs.PreferenceUtils
import prefs.PreferencesHelper
import repository.ProductRepository

import com.obvovex.create.design.logo.maker.R

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

class LogosActivity : BaseEditorActivity() {
    var binding: ActivityEditorBinding? = null
    /**
     * Created once, on first access, under a lock; the first access is the subscribe call in
     * onCreate.
     */
    val viewModel: LiveEventSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditorLazyInitializer(this, 4))
    lateinit var preferencesHelper: PreferencesHelper
    var gridAdapter: GridAdapter? = null
    var draftTitle: String? = null
    var searchQuery: String? = null
    var isPaidContentShown: Boolean = false
    var paidContentView: View? = null
    var paidContentDialogue: e_2? = null
    var loadingBoyView: View? = null
    var loadingDialogue: e_2? = null
    companion object {
        const val DEFAULT_MODE = 0
    }
    var items: ArrayList<Any> = ArrayList()
    /**
     * Kept so that onDestroy can unregister the same instance that was registered.
     */
    var networkCallback: NetworkCallback? = null
    var connectivityManager: ConnectivityManager? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityEditorBinding.inflate(layoutInflater)
        // binding is assigned first because every later binding!! access depends on it.
        setContentView(binding!!.root)
        // Create the shared preferences helper singleton on first use
        if (PreferencesHelper.instance == null || PreferencesHelper.sharedPreferences == null) {
            val helper = PreferencesHelper()
            // sharedPreferences is set only when still null, so an existing preferences object is
            // kept even when instance is rebuilt.
            if (PreferencesHelper.sharedPreferences == null) {
                // Mode 0 is Context.MODE_PRIVATE.
                PreferencesHelper.sharedPreferences = getSharedPreferences(getString(2131951649), 0)
            }
            PreferencesHelper.instance = helper
        }
        // instance is non-null here because the block above assigns it whenever it was null.
        preferencesHelper=PreferencesHelper.instance!!

        binding!!.titleText.text = "Logos"
        PreferenceUtils.init(this,preferencesHelper)
        val adBanner = AdBannerHelper()
        adBanner.load(this,binding!!.adContainer, true)

        val categoryListener = SelectionListener(this, 0)
        val categoryAdapter = CategoryAdapter(this, ArrayList(), categoryListener)
        binding?.categoryRecycler?.adapter = categoryAdapter
        // The category adapter starts with an empty list and is handed, with this activity, to the
        // subscription.
        viewModel.subscribe(CallbackAction(4, this, categoryAdapter))

        val gridListener = SelectionListener(this, 1)
        val adapter = GridAdapter(
            activity = this,
            items = ArrayList(),
            searchQuery = "",
            preferences =preferencesHelper,
            onItemClicked = gridListener
        )
        // Starts at -1, a value below every valid list index.
        adapter.currentSelection = -1
        gridAdapter = adapter
        binding?.gridRecycler?.apply { layoutManager=GridLayoutManager(this@LogosActivity, 2)
        }
        // This manager replaces the one set just above, so the grid ends up with this two-column
        // manager.
        val manager = GridLayoutManager(this, 2)
        binding?.gridRecycler?.layoutManager = manager
        binding?.gridRecycler?.adapter = gridAdapter

        viewModel.subscribe(LiveCallback(this, 0))
        binding?.backButton?.setOnClickListener {
            finish()
        }
        binding?.actionText?.setOnClickListener {
            showLoadingDialog()
        }
        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        networkCallback = NetworkCallback(0, this)
        // Requires NET_CAPABILITY_INTERNET, so only networks with that capability reach the
        // callback; it stays registered until onDestroy.
        connectivityManager?.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            networkCallback!!
        )

        // Observed with this activity as lifecycle owner, so LiveData drops the observer when the
        // activity is destroyed.
        ProductRepository.products.observe(this, LiveDataObserver(3, LiveCallback(this, 1)))
    }

    fun showLoadingDialog() {
        // Any exception in building or showing the dialog is caught, and no dialog is shown.
        try {
            val builder = q_2(this)
            // Inflated only on the first call; later calls reuse the same view.
            if (loadingBoyView == null) {
                loadingBoyView = LayoutInflater.from(this).inflate(R.layout.dialoog, null)
            }
            // A view can have only one parent, so the reused view is detached from an earlier
            // dialog before being set again.
            if (loadingBoyView?.parent != null) {
                (loadingBoyView?.parent as ViewGroup).removeAllViews()
            }

            (builder.y as b_2).q = loadingBoyView


            loadingDialogue = builder.j()
            // Back can cancel the dialog, but a touch outside it cannot.
            loadingDialogue?.setCancelable(true)
            loadingDialogue?.setCanceledOnTouchOutside(false)
            loadingDialogue?.show()

            // Transparent window background
            loadingDialogue?.window?.setBackgroundDrawable(ColorDrawable(0))
        }catch (e:Exception){

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Read once into a local so the null check and the unregister use the same value.
        val callback = networkCallback
        if (callback != null) {
            connectivityManager?.unregisterNetworkCallback(callback)
        }
    }
    fun setPaidContentView(view: View?) {
        paidContentView = view
    }
}
