/*
 * Drives the first-run screens one at a time under Robolectric, each built directly with the
 * splash's marker extra rather than reached through the splash. Each test seeds the preferences or
 * the billing client's purchases and prices, taps the screen's own views, then checks what was
 * stored and which activity was started next. That last check pops the earliest start still queued
 * on the application.
 */
package com.obvovex.create.design.logo.maker.start

import android.content.Intent
import android.preference.PreferenceManager
import android.util.LayoutDirection
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.image.save.AppConfig
import com.android.billingclient.api.BillingClient
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen
import com.obvovex.create.design.logo.maker.logo_module.activities_views.LanguageActivity
import com.obvovex.create.design.logo.maker.logo_module.activities_views.ProOnboardingScreen
import com.obvovex.create.design.logo.maker.logo_module.activities_views.SplashScreen
import com.obvovex.create.design.logo.maker.logo_module.onboarding.OnBoardingActivity
import com.obvovex.create.design.logo.maker.premiumPackage.ProAiActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The first run after the splash: language, onboarding pages, the pro offer and its purchase. */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest : StartTestSupport() {

    /**
     * Marks the intent as coming from the splash, the way each first-run screen here is launched.
     */
    private fun fromSplash(cls: Class<*>) = Intent(app, cls).putExtra("isFromSplash", true)

    /**
     * Pops the oldest queued activity start and gives its class name, or null when nothing was
     * started.
     */
    private fun nextScreen(): String? = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun choosingFrenchSavesItAndGoesToOnboarding() {
        val activity = Robolectric.buildActivity(LanguageActivity::class.java, fromSplash(LanguageActivity::class.java)).setup().get()
        settle(1)
        val list = activity.binding.rvLanguages
        // The list offers twelve languages; the tap on position 1 is the one the checks below
        // expect to be French.
        assertEquals(12, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(View.VISIBLE, activity.binding.mcvApplyLang.visibility)
        activity.binding.mcvApplyLang.performClick()
        assertEquals("fr", prefs.getString("savedLangCode", null))
        // The code is checked in both stores: the app's own preferences and the default
        // preferences under the locale helper's key.
        assertEquals("fr", PreferenceManager.getDefaultSharedPreferences(app).getString("Locale.Helper.Selected.Language", null))
        assertEquals(OnBoardingActivity::class.java.name, nextScreen())
    }

    @Test
    fun arabicScreensRunRightToLeft() {
        prefs.edit().putString("savedLangCode", "ar").commit()
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        assertEquals(LayoutDirection.RTL, activity.resources.configuration.layoutDirection)
    }

    @Test
    fun nextMovesPageByPageThenTheLastPageOpensTheProOffer() {
        prefs.edit().putBoolean("setWillOnboardingProShow", true).commit()
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java, fromSplash(OnBoardingActivity::class.java)).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.onBoardingViewPager)
        // Three pages, 0 to 2: each pass checks that the pager has reached that page, then taps
        // Next on that page's own fragment.
        for (page in 0..2) {
            settle(4)
            assertEquals(page, pager.currentItem)
            val fragment: Fragment = activity.supportFragmentManager.findFragmentByTag("f$page")!!
            fragment.requireView().findViewById<View>(R.id.mcvNext).performClick()
        }
        // The default of true makes a missing key fail this check, so the flag must have been
        // written as false.
        assertFalse(prefs.getBoolean("setIsUserFirstVisit", true))
        assertEquals(ProOnboardingScreen::class.java.name, nextScreen())
    }

    @Test
    fun proScreenShowsTheStorePrices() {
        // Prices are in micros, so 3,490,000 shows as $3.49; only the weekly price is set here,
        // and the monthly $6.00 is whatever the billing client already holds.
        BillingClient.PRICES[AppConfig.weeklySku] = 3_490_000L
        // The splash and its billing check run and settle before the pro screen is built.
        Robolectric.buildActivity(SplashScreen::class.java).setup()
        settle()
        val pro = Robolectric.buildActivity(ProAiActivity::class.java, fromSplash(ProAiActivity::class.java)).setup().get()
        assertEquals("$3.49 / Week", pro.binding.weeklyPriceText.text.toString())
        assertEquals("$6.00 / Month", pro.binding.monthlyPriceText.text.toString())
        // Four weeks at 3 cost 12; the month at 6 saves half.
        assertEquals("50% OFF", pro.binding.discountText.text.toString())
    }

    @Test
    fun continueOnTheProOfferEndsUnpaidAndGoesOn() {
        val screen = Robolectric.buildActivity(ProOnboardingScreen::class.java, fromSplash(ProOnboardingScreen::class.java)).setup().get()
        settle()
        // No purchase is granted in this test, so the tap is expected to leave both flags unset
        // and move on to the pro screen.
        screen.mainBinding.secondPlanCard.performClick()
        settle()
        assertFalse(prefs.getBoolean("setIsPurchased", false))
        assertFalse(prefs.getBoolean("setIsSubscribed", false))
        assertEquals(ProAiActivity::class.java.name, nextScreen())
    }

    @Test
    fun purchaseAcceptedByTheStoreMakesTheUserProAndGoesHome() {
        val screen = Robolectric.buildActivity(ProOnboardingScreen::class.java, fromSplash(ProOnboardingScreen::class.java)).setup().get()
        settle()
        // The store is told to accept the plan the screen has selected, as a subscription, before
        // the card is tapped.
        BillingClient.grantPurchaseForTest(screen.selectedSku!!.sku, BillingClient.SkuType.SUBS)
        screen.mainBinding.secondPlanCard.performClick()
        settle(6)
        assertTrue(prefs.getBoolean("setIsSubscribed", false))
        assertEquals(CategoryScreen::class.java.name, nextScreen())
    }
}
