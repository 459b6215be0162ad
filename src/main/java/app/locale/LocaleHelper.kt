/*
 * Returns a context that uses the saved locale. The first call reads language and country from the
 * default preferences, each defaulting to the current JVM locale, and sets that as the JVM
 * default. Every call then wraps the context in a configuration with that locale and its layout
 * direction.
 */
package app.locale

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.preference.PreferenceManager
import java.util.Locale

object LocaleHelper {
    /**
     * Once true, later changes to the stored language are not read again by applyLocale.
     */
    var initialized = false

    fun applyLocale(context: Context): Context {
        if (!initialized) {
            // The language screen stores the choice in the default preferences.
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val defaultLocale = Locale.getDefault()
            var selectedLocale = defaultLocale
            val language =
                prefs.getString("Locale.Helper.Selected.Language", defaultLocale.language)
            if (language != null) {
                val country = prefs.getString("Locale.Helper.Selected.Country", defaultLocale.country)
                if (country != null) {
                    selectedLocale = Locale(language, country)
                }
            }
            Locale.setDefault(selectedLocale)
            initialized = true
        }
        val locale = Locale.getDefault()
        // Non-Application contexts are always wrapped. An Application is returned unchanged only
        // when its first configured locale already equals the default.
        if (context.getResources().getConfiguration().getLocales().get(0) != locale || context !is Application) {
            val configuration = Configuration(context.getResources().getConfiguration())
            configuration.setLocale(locale)
            configuration.setLayoutDirection(locale)
            return context.createConfigurationContext(configuration)
        }
        return context
    }
}
