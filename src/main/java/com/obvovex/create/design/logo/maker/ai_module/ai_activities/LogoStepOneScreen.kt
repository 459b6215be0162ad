/*
 * A two-tab first step screen, where showSection swaps each tab's plain label, gradient label and
 * underline and moves the pager to page 0 or 1. onCreate sets the lazily built binding as content
 * and makes sure the shared NativeBridge instance and its preferences exist. It then opens on the
 * graphic section and wires the two tab buttons, the back button, a page-change callback and the
 * pager adapter.
 */
package com.obvovex.create.design.logo.maker.ai_module.ai_activities

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import databinding.LogoStepOneBinding
import ads.AdConfig
import app.dispatch2.DispatchFunction
import app.generate.listeners.LogoStepOneBindingFactory
import app.generate.listeners.LogoStepOneOptionListener
import app.image.save.NativeBridge
import app.image.save.hide
import app.image.save.show2 as show
import app.pager.PageChangeCallback
import app.style.LogoStepOneViewModelFactory
import com.obvovex.create.design.logo.maker.utils.localization.LocalizationBase
import ui.ViewUtils

class LogoStepOneScreen : LocalizationBase() {
    /**
     * Both lazies are built by LogoStepOneBindingFactory. Index 0 yields the binding read through
     * textBinding, and index 1 yields the pager adapter assigned in onCreate.
     */
    private val bindingLazy = lazy(LogoStepOneBindingFactory(this, 0))
    private val adapterLazy = lazy(LogoStepOneBindingFactory(this, 1))

    /**
     * The value is cast on every read, but the lazy creates it only once, so each access returns
     * the same binding.
     */
    val textBinding: LogoStepOneBinding
        get() = bindingLazy.value as LogoStepOneBinding


    /**
     * Only the exact string "graphic" selects page 0. Any other value, for example "logos" or "",
     * takes the else branch and selects page 1.
     */
    fun showSection(type: String) {
        if (type == "graphic") {

            textBinding.apply {
                tvGraphicLogo.hide()
                tvGraphicLogoGradient.show()
                viewGraphicLogo.show()
                tvLogos.show()
                tvLogosGradient.hide()
                // INVISIBLE keeps the underline's layout space while hiding it.
                viewLogos.visibility = View.INVISIBLE
                logoStepOnePager.currentItem = 0
            }
        } else {

            textBinding.apply {
                tvLogos.hide()
                tvLogosGradient.show()
                viewLogos.show()
                tvGraphicLogo.show()
                tvGraphicLogoGradient.hide()
                viewGraphicLogo.visibility = View.INVISIBLE
                logoStepOnePager.currentItem = 1
            }
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        ViewUtils.finishWithSlide(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // This is the first read of textBinding, so the lazy binding is created here, before any
        // view below is touched.
        setContentView(textBinding.root)


        ViewCompat.setOnApplyWindowInsetsListener(
            textBinding.rootLayout,
            AdConfig(11)
        )


        // Create the shared bridge and its preferences when they are missing
        if (NativeBridge.instance == null || NativeBridge.prefs == null) {
            // A new bridge replaces the instance even when only prefs were missing, while existing
            // preferences are kept because prefs is set only when null.
            val bridge = NativeBridge()
            if (NativeBridge.prefs == null) {
                NativeBridge.prefs = getSharedPreferences("Logo Maker", MODE_PRIVATE)
            }
            NativeBridge.instance = bridge
        }
        checkNotNull(NativeBridge.instance)
        with(textBinding) {
            // Starting on "graphic" matches the tab highlight to page 0 before the adapter is
            // attached.
            showSection("graphic")
            btnGraphic.setOnClickListener(LogoStepOneOptionListener(this@LogoStepOneScreen, 0))
            btnLogos.setOnClickListener(LogoStepOneOptionListener(this@LogoStepOneScreen, 1))
            NativeBridge.bindClick(mcvBack, DispatchFunction(this@LogoStepOneScreen, 16))
            logoStepOnePager.registerOnPageChangeCallback(PageChangeCallback(this@LogoStepOneScreen, 1))
            logoStepOnePager.adapter = adapterLazy.value as LogoStepOneViewModelFactory
        }
    }

    // ai: the tab buttons' name for showSection.
    fun selectCategory(type: String) = showSection(type)
}
