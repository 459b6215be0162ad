/*
 * Each test seeds the preferences or a granted purchase, launches the splash from the manifest's
 * launcher intent, waits for its start button and taps it, then checks which screen was started
 * next. The route depends on the first-visit flag and on the purchase state that the splash's
 * billing check records.
 */
package com.obvovex.create.design.logo.maker.start

import android.view.View
import app.image.save.AppConfig
import com.android.billingclient.api.BillingClient
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen
import com.obvovex.create.design.logo.maker.logo_module.activities_views.LanguageActivity
import com.obvovex.create.design.logo.maker.logo_module.activities_views.ProOnboardingScreen
import com.obvovex.create.design.logo.maker.logo_module.activities_views.SplashScreen
import com.obvovex.create.design.logo.maker.logo_module.onboarding.OnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start: the launcher from the manifest, and where the splash's start button leads. */
@RunWith(RobolectricTestRunner::class)
class SplashStartTest : StartTestSupport() {

    /** Starts the LAUNCHER activity as Android would, waits for the start button and taps it. */
    private fun startAndTap(): Class<*> {
        // Resolved from the manifest's launcher entry, so the check below also proves that the
        // splash is the app's launcher.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashScreen::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashScreen::class.java, launch).setup().get()
        settle()
        // The start button must be visible before it is tapped; a hidden one fails here rather
        // than at the tap.
        assertEquals(View.VISIBLE, splash.mainBinding.mcvStart.visibility)
        splash.mainBinding.mcvStart.performClick()
        return Class.forName(shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun freshInstallGoesToTheLanguageScreen() {
        assertEquals(LanguageActivity::class.java, startAndTap())
        // The Remote Config defaults are stored where the screens read them.
        assertTrue(prefs.getBoolean("setIsInterstatialAdActive", false))
        // A default of 0 makes a missing value fail, so 1000 must have been stored.
        assertEquals(1000, prefs.getInt("obProCrossDelay", 0))
    }

    @Test
    fun userWhoLeftOnboardingReturnsToIt() {
        // True means onboarding was begun but not finished.
        prefs.edit().putBoolean("setIsUserFirstVisit", true).commit()
        assertEquals(OnBoardingActivity::class.java, startAndTap())
    }

    @Test
    fun returningUserMeetsTheProOfferThePrefsName() {
        prefs.edit().putBoolean("setIsUserFirstVisit", false).commit()
        assertEquals(ProOnboardingScreen::class.java, startAndTap())
    }

    @Test
    fun boughtLifetimeGoesHome() {
        // A lifetime purchase is an in-app product, not a subscription; with the first visit done,
        // the splash sends the user home and records the purchase.
        BillingClient.grantPurchaseForTest(AppConfig.lifetimeSku, BillingClient.SkuType.INAPP)
        prefs.edit().putBoolean("setIsUserFirstVisit", false).commit()
        assertEquals(CategoryScreen::class.java, startAndTap())
        assertTrue(prefs.getBoolean("setIsPurchased", false))
    }
}
