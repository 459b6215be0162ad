/*
 * Base activity that applies the language code saved in shared preferences. attachBaseContext
 * reads "savedLangCode" and wraps the incoming context in one set to that locale before the
 * activity uses it. onCreate exposes the shared NativeBridge holder through prefsHolder. Both
 * steps first create the holder and preferences if they are not set yet.
 */
package com.obvovex.create.design.logo.maker.utils.localization

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.image.save.NativeBridge
import java.util.Locale

open class LocalizationBase : AppCompatActivity() {
    /**
     * Holds the incoming, unlocalised context, not the localised one passed to the superclass.
     */
    private lateinit var baseContext: Context
    var prefsHolder: NativeBridge? = null

    override fun attachBaseContext(newBase: Context) {
        baseContext = newBase
        // Set up the shared preferences holder if it is not ready yet
        if (NativeBridge.instance == null || NativeBridge.prefs == null) {
            val holder = NativeBridge()
            if (NativeBridge.prefs == null) {
                NativeBridge.prefs = newBase.getSharedPreferences("Logo Maker", Context.MODE_PRIVATE)
            }
            NativeBridge.instance = holder
        }
        val sharedPrefHolder = NativeBridge.instance
        var languageCode = "en"
        if (sharedPrefHolder != null) {
            // Falls back to "en" both when the key is missing and when a null is stored.
            languageCode = NativeBridge.prefs!!.getString("savedLangCode", "en") ?: "en"
        }
        val locale = Locale(languageCode)
        // This changes the default locale for the whole process, so formatting that relies on
        // Locale.getDefault, such as the reset worker's date, follows the saved language too.
        Locale.setDefault(locale)
        // Copying the configuration keeps every setting of the incoming context except the locale.
        val config = Configuration(newBase.resources.configuration)
        config.setLocale(locale)

        // Create a context with the desired locale
        val context = newBase.createConfigurationContext(config)
        // The superclass receives the localised context, so resources the activity loads later
        // come from the chosen language.
        super.attachBaseContext(context)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (NativeBridge.instance == null || NativeBridge.prefs == null) {
            val holder = NativeBridge()
            if (NativeBridge.prefs == null) {
                NativeBridge.prefs = getSharedPreferences("Logo Maker", Context.MODE_PRIVATE)
            }
            NativeBridge.instance = holder
        }
        prefsHolder = NativeBridge.instance
    }

}
