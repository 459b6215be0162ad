/*
 * Base activity for editor screens. It passes every context it attaches or creates through
 * LocaleHelper.applyLocale, and replaces the AppCompat delegate with a LanguageClickListener that
 * wraps the superclass delegate and is cached on an AdCallbackTen. The default locale is saved in
 * onPause and checked in onResume, so a locale change made while the screen was hidden rebuilds it
 * with recreate().
 */
package com.obvovex.create.design.logo.maker.logo_module.logoEditor.apphelperClasses

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import delegate.LanguageClickListener
import helpers.AdCallbackTen
import java.util.Locale
import app.locale.LocaleHelper

open class EditorBaseActivity : AppCompatActivity() {

    /**
     * Each activity instance has its own holder for the cached delegate wrapper and for the locale
     * saved at the last onPause.
     */
    private val adCallback = AdCallbackTen(15)

    override fun getDelegate(): AppCompatDelegate {
        val superDelegate = super.getDelegate()
        // The wrapping delegate is created once and reused afterwards
        var wrapper = adCallback.delegate as LanguageClickListener?
        if (wrapper == null) {
            wrapper = LanguageClickListener(superDelegate)
            adCallback.delegate = wrapper
        }
        return wrapper
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.applyLocale(newBase))
    }

    /**
     * Contexts made for a configuration override go through the same LocaleHelper.applyLocale step
     * as the base context.
     */
    override fun createConfigurationContext(overrideConfiguration: Configuration): Context {
        val context = super.createConfigurationContext(overrideConfiguration)
        return LocaleHelper.applyLocale(context)
    }

    override fun getApplicationContext(): Context {
        return super.getApplicationContext()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdCallbackTen.onActivityCreated(this)
    }

    override fun onPause() {
        super.onPause()
        // This saved value is what onResume compares against the current default.
        adCallback.locale = Locale.getDefault()
    }

    override fun onResume() {
        super.onResume()
        // Recreate when the default locale changed while the activity was paused
        if (adCallback.locale != Locale.getDefault()) {
            recreate()
        }
    }

}
