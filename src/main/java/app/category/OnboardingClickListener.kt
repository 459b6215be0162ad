/*
 * Handles the onboarding Done and Skip buttons: action 0 is Done, and any other value is Skip.
 * Each click builds a bundle holding one string keyed by the button's event name and passes it,
 * with that name, to FirebaseAnalytics' a method.
 */
package app.category

import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.obvovex.create.design.logo.maker.logo_module.activities_views.UserOnboardingScreen

class OnboardingClickListener(
    private val screen: UserOnboardingScreen,
    private val action: Int  // 0 = Done, otherwise Skip
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> { // Done button
                UserOnboardingScreen.DEFAULT_VALUE
                val bundle = Bundle().apply {
                    putString("boarding_done_btn_clicked", "boarding_done_btn_clicked")
                }
                FirebaseAnalytics.getInstance(screen)
                    .a(bundle, "boarding_done_btn_clicked")

                // Both branches end in the same interstitial call, so Done and Skip differ only in
                // the event name they pass.
                screen.showInterstitialAd()
            }

            else -> { // Skip button
                UserOnboardingScreen.DEFAULT_VALUE
                val bundle = Bundle().apply {
                    putString("skip_btn_clicked", "skip_btn_clicked")
                }
                FirebaseAnalytics.getInstance(screen)
                    .a(bundle, "skip_btn_clicked")

                screen.showInterstitialAd()
            }
        }
    }
}
