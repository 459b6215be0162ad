/*
 * Applies a language choice on the language screen, with the behaviour chosen by kind. Kind 0
 * commits activity.selectedLangCode: it writes the code to two preference stores and makes it the
 * default and configuration locale. It then picks the next screen from isFromSplash, network
 * state, subscription, onboarding and first-visit flags, and finishes the activity. Kind 1 stores
 * the code of the given LanguageModel and shows the active card in place of the inactive one. Any
 * other kind only stores the code, and kind 0 later reads that code.
 */
package app.category

import android.content.Intent
import android.content.res.Configuration
import android.preference.PreferenceManager
import android.view.View
import app.image.save.NativeBridge
import app.image.save.ShareUtils
import com.google.android.material.card.MaterialCardView
import com.obvovex.create.design.logo.maker.logo_module.Models.LanguageModel
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen
import com.obvovex.create.design.logo.maker.logo_module.activities_views.LanguageActivity
import com.obvovex.create.design.logo.maker.logo_module.onboarding.OnBoardingActivity
import ui.ViewUtils
import java.util.Locale

class LanguageSelectionHandler(
    val activity: LanguageActivity,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Always returns Unit. For kind 0, p1 must be a View, and for other kinds a LanguageModel,
     * because the casts throw on anything else, including null.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val view = p1 as View
                activity.preferencesHelper
                // NativeBridge.preferences must already be set, or the !! throws. The code is
                // saved under savedLangCode there and under a separate key in the default shared
                // preferences.
                val editor = NativeBridge.preferences!!.edit()
                editor.putString("savedLangCode", activity.selectedLangCode)
                editor.apply()
                val selectedLanguage = activity.selectedLangCode
                val defaultPreferences = PreferenceManager.getDefaultSharedPreferences(activity)!!
                val localeEditor = defaultPreferences.edit()
                localeEditor.putString("Locale.Helper.Selected.Language", selectedLanguage)
                localeEditor.apply()
                // Create Locale with the selected language
                val locale = Locale(selectedLanguage)
                // Locale.setDefault changes the process-wide default for later locale-sensitive
                // formatting. Resources of contexts that already exist keep their own
                // configuration.
                Locale.setDefault(locale)

                // Create a new Configuration and set the updated locale
                val config = Configuration(activity.resources.configuration)
                config.setLocale(locale)

                // The returned context is not used
                activity.createConfigurationContext(config)
                if (activity.isFromSplash) {
                    // From the splash flow with a network, subscribed users and users who finished
                    // onboarding go straight to CategoryScreen. Everyone else goes to onboarding,
                    // flagged with isFromSplash.
                    if (ShareUtils.isNetworkConnected(activity)) {
                        if (activity.preferencesHelper.isSubscribed() || activity.preferencesHelper.isOnboardingCompleted()) {
                            activity.startActivity(Intent(activity, CategoryScreen::class.java))
                            ViewUtils.applyTransition(activity)
                            activity.finish()
                        } else {
                            activity.startActivity(
                                Intent(activity, OnBoardingActivity::class.java).putExtra(
                                    "isFromSplash",
                                    true
                                )
                            )
                            ViewUtils.applyTransition(activity)
                            activity.finish()
                            activity.finish()
                            return Unit
                        }
                    } else {
                        activity.preferencesHelper
                        val preferences = NativeBridge.preferences!!
                        // Offline, only the first-visit flag decides. A missing key counts as a
                        // first visit, so a fresh install goes to onboarding.
                        if (preferences.getBoolean("setIsUserFirstVisit", true)) {
                            activity.startActivity(
                                Intent(
                                    activity,
                                    OnBoardingActivity::class.java
                                ).putExtra("isFromSplash", true)
                            )
                            ViewUtils.applyTransition(activity)
                            activity.finish()
                        } else {
                            activity.startActivity(Intent(activity, CategoryScreen::class.java))
                            ViewUtils.applyTransition(activity)
                            activity.finish()
                        }
                    }
                } else {
                    val intent = Intent(activity, CategoryScreen::class.java)
                    // CLEAR_TASK together with NEW_TASK removes every activity in the current task
                    // before CategoryScreen starts. As a result, no screen built under the
                    // previous language stays on the back stack.
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(intent)
                }
                activity.finish()
                return Unit
            }
            1 -> {
                val model = p1 as LanguageModel
                activity.selectedLangCode = model.langCode
                (activity.binding.activeCard as MaterialCardView).visibility = View.VISIBLE
                (activity.binding.inactiveCard as MaterialCardView).visibility = View.GONE
            }
            else -> {
                val model = p1 as LanguageModel
                activity.selectedLangCode = model.langCode
            }
        }
        return Unit
    }
}
