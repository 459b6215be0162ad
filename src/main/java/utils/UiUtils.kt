package utils

import android.app.Activity
import android.content.res.Configuration
import app.image.save.NativeBridge
import app.image.save.ShareUtils
import java.util.Locale

/** Editor-screen helpers: styled messages and the saved language on resume. */
object UiUtils {
    /** Shows [message] as the app's styled toast; [type] 1 error, 2 warning, 3 done. */
    @JvmStatic
    fun showMessage(activity: Activity, message: String?, type: Int) = ShareUtils.showStyledMessage(activity, message, type)

    /**
     * Applies the language saved in the preferences ("savedLangCode") to [activity]'s resources,
     * so a language chosen while the screen was in the background shows on return.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun applyPreferences(activity: Activity, prefs: NativeBridge) {
        val language = prefs.getLanguage() ?: return
        val resources = activity.resources
        val current = resources.configuration.locales.get(0)
        if (current != null && current.language == language) return
        val locale = Locale(language)
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
