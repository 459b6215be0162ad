/*
 * Handles taps on the AI home screen's bottom bar, and the integer mode given at construction
 * picks the action. Mode 0 finishes the screen, mode 1 switches to the logos tab, and any other
 * value switches to the creation tab. Each tab branch logs a Firebase event, highlights its tab
 * through the screen's selectTab, and checks the screen's tabsController. If the current
 * back-stack destination is not already that tab, it navigates there. After that navigation it
 * creates the shared OnDemandInterstitialAds instance if none exists and asks it to show a home
 * interstitial with empty ad data.
 */
package app.generate.listeners

import android.os.Bundle
import android.view.View
import ads.OnDemandInterstitialAds
import com.google.firebase.analytics.FirebaseAnalytics
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsData
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.AiHomeScreen

class AiHomeNavClickListener(private val screen: AiHomeScreen,private val mode:Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode){
            0->{
                screen.finish()
            }
            1->{
                val bundle = Bundle()
                bundle.putString("home_logos_btn_clicked", "home_logos_btn_clicked")
                FirebaseAnalytics.getInstance(screen).logEvent("home_logos_btn_clicked", bundle)
                screen.selectTab(
                    screen.homeBinding.bottomBarAiLogos,
                    screen.homeBinding.bottomBarAiLogosTxt
                )
                // If tabsController is null, current is null and the comparison below is false.
                // The navigate call is then skipped by its safe call, but the interstitial is
                // still requested.
                val current = screen.tabsController?.currentBackStackEntry
                val bottomLogoSelected = current?.destination?.id == R.id.nav_ai_logo
                // A tap on the tab that is already showing only logs and highlights; it does not
                // navigate again or request an ad.
                if (!bottomLogoSelected) {
                    screen.tabsController?.navigate(R.id.action_ai_logo)
                    // The instance is created here when absent so that the non-null assertion
                    // below holds.
                    if (OnDemandInterstitialAds.instance == null) {
                        OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                    }
                    with(OnDemandInterstitialAds.instance!!) {
                        mShowHomeInterstitialAd(
                            screen,false,
                            "",
                            AdsData("", false, "", "", ""),
                            PromptAdCallback(13))
                    }
                }
            }
            else->{
                // This branch runs for mode 2 and for every other value not matched above.
                val bundle = Bundle()
                bundle.putString("home_my_work_btn_clicked", "home_my_work_btn_clicked")
                FirebaseAnalytics.getInstance(screen).logEvent("home_my_work_btn_clicked", bundle)
                screen.selectTab(
                    screen.homeBinding.bottomBarCreation,
                    screen.homeBinding.bottomBarCreationTxt
                )

                val current = screen.tabsController?.currentBackStackEntry
                val creationSelected = current?.destination?.id == R.id.nav_ai_creation
                // The same guard as the logos branch: navigation and the ad request happen only
                // when the creation destination is not already current.
                if (!creationSelected) {
                    screen.tabsController?.navigate(R.id.action_ai_creation)
                    if (OnDemandInterstitialAds.instance == null) {
                        OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                    }
                    with(OnDemandInterstitialAds.instance!!) {
                        mShowHomeInterstitialAd(
                            screen,false,
                            "",
                            AdsData("", false, "", "", ""),
                            PromptAdCallback(14))
                    }
                }

            }
        }
    }
}
