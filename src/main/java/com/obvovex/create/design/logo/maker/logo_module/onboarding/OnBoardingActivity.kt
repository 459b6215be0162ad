/*
 * Shows the onboarding pager. onCreate inflates the layout, takes its ViewPager2 and wraps both in
 * a ViewBindingHolder, then draws edge to edge and pads the main view by the system bar insets. It
 * makes sure the shared PrefHelper singleton and its preferences exist, attaches an
 * OnBoardingAdapter with swiping turned off, and registers a PageChangeCallback. onDestroy
 * releases whatever host AppHolder holds and then clears it.
 */
package com.obvovex.create.design.logo.maker.logo_module.onboarding

import android.content.Context
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.AppHolder
import callbacks.PageChangeCallback
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.utils.localization.LocalizationBase
import common.ViewBindingHolder
import pager.OnBoardingAdapter
import app.image.save.NativeBridge as PrefHelper

class OnBoardingActivity : LocalizationBase() {
        companion object{
            val initialFlag=0
        }
    private lateinit var binding: ViewBindingHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131558440, null, false)
        val layout = view as ConstraintLayout
        // The ViewPager2 child is required, and if it is absent the error names the missing id by
        // its resource name.
        val pager = ViewBindings.findChildViewById<ViewPager2>(view, 2131363255)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363255)
            )
        binding = ViewBindingHolder(16, layout, pager)
        enableEdgeToEdge()

        setContentView(binding.root as ConstraintLayout)

        // This is set after setContentView because findViewById only finds R.id.main once the
        // content view is in place. The insets are returned unconsumed, so children still receive
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Create the shared preference helper on first use
        if (PrefHelper.instance == null || PrefHelper.prefs == null) {
            val helper = PrefHelper()
            if (PrefHelper.prefs == null) {
                PrefHelper.prefs = getSharedPreferences("Logo Maker", Context.MODE_PRIVATE)
            }
            PrefHelper.instance = helper
        }
        val sharedPref = PrefHelper.instance!!


        // Setup ViewPager2
        (binding.viewPager as ViewPager2).isUserInputEnabled = false
        val pagerAdapter = OnBoardingAdapter(supportFragmentManager, lifecycle)
        val viewPager = binding.viewPager as ViewPager2
        viewPager.adapter = pagerAdapter
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        viewPager.registerOnPageChangeCallback(
            PageChangeCallback(0)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        AppHolder.currentHost?.release()  // Use safe-call here
        AppHolder.currentHost = null
    }
}
