package com.obvovex.create.design.logo.maker.ads

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import app.image.save.AppConfig
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.StandIn
import com.google.android.gms.ads.nativead.NativeAdView
import com.obvovex.create.design.logo.maker.AppTestSupport
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen
import com.obvovex.create.design.logo.maker.logo_module.activities_views.LanguageActivity
import com.obvovex.create.design.logo.maker.logo_module.activities_views.SplashScreen
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The ad slots, the interstitial rule, the rewarded unlock and the app-open ad, on the ad stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AdsTest : AppTestSupport() {

    @Before
    fun noAdsShownYet() {
        StandIn.clearShownForTest()
        useStandInServer()
    }

    /**
     * What Android does when the process starts and Robolectric does not: it creates the manifest's
     * start-up provider (androidx.startup), which starts ProcessLifecycleOwner. The tests share one
     * JVM, so the start-up registry and the process lifecycle are first made new, as in a new process.
     */
    private fun startProcess() {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val owner = ProcessLifecycleOwner.get()
        fun field(name: String) = ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }
        field("registry").set(owner, LifecycleRegistry(owner))
        field("startedCounter").setInt(owner, 0)
        field("resumedCounter").setInt(owner, 0)
        field("pauseSent").setBoolean(owner, true)
        field("stopSent").setBoolean(owner, true)
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
    }

    /** Starts the LAUNCHER activity as Android would and waits for its start button. */
    private fun launchSplash(): ActivityController<SplashScreen> {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashScreen::class.java, launch).setup()
        settle()
        assertEquals(View.VISIBLE, splash.get().mainBinding.mcvStart.visibility)
        return splash
    }

    /** Taps the splash's start button and moves on to the screen it opens, as Android orders it. */
    private fun tapStart(splash: ActivityController<SplashScreen>): ActivityController<out Activity> {
        splash.get().mainBinding.mcvStart.performClick()
        val next = shadowOf(app).nextStartedActivity
        splash.pause()
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup()
        splash.stop().destroy()
        settle(2)
        return screen
    }

    /** The user leaves the app (home button) and comes back to it. */
    private fun leaveAndReturn(screen: ActivityController<out Activity>) {
        screen.pause().stop()
        settle(1)
        screen.restart().resume()
        settle(3)
    }

    private fun launchHome(): CategoryScreen {
        val home = Robolectric.buildActivity(CategoryScreen::class.java).setup().get()
        settle()
        // Start-up may open other screens (the in-app update); the tests look at taps only.
        while (shadowOf(app).nextStartedActivity != null) Unit
        return home
    }

    /** The third template of the home tab's first row: the first premium one. */
    private fun premiumTemplate(home: CategoryScreen): View {
        val rows = home.findViewById<RecyclerView>(R.id.recycler_categories)
        val row = (rows.getChildAt(0) as ViewGroup).findViewById<RecyclerView>(R.id.singleCatRecyclerview)
        return row.getChildAt(2)
    }

    /** The next screen started, waiting up to [seconds] for background work (a template download). */
    private fun nextStarted(seconds: Int = 10): Intent? {
        repeat(seconds) {
            shadowOf(app).nextStartedActivity?.let { return it }
            settle(1)
        }
        return shadowOf(app).nextStartedActivity
    }

    private fun loadingDialogShowing() = ShadowDialog.getLatestDialog()?.isShowing == true

    @Test
    fun theSplashBottomSlotAndTheHomeBannerShowThePlaceholder() {
        val splash = launchSplash().get()
        val native = splash.mainBinding.incMediumNativeAd
        assertEquals(View.VISIBLE, native.visibility)
        val ad = native.getChildAt(0) as NativeAdView
        assertEquals("Ad", (ad.headlineView as TextView).text.toString())

        val home = launchHome()
        assertEquals(View.VISIBLE, home.binding.bannerContainer.visibility)
        val banner = home.binding.bannerContainerInner.getChildAt(0) as AdView
        assertEquals("Ad", (banner.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun theFirstTabSwitchShowsTheInterstitialThenTheTabAndThenEveryOtherOne() {
        val home = launchHome()

        home.binding.tabMyWork.performClick()
        assertTrue(loadingDialogShowing())
        assertEquals(0, home.Q())
        settle(2)
        assertEquals(listOf("InterstitialAd"), StandIn.shownForTest())
        assertFalse(loadingDialogShowing())
        assertEquals(3, home.Q())

        // The next switch counts towards the user-action counter (Remote Config, 1) and shows none.
        home.binding.tabExplore.performClick()
        assertEquals(2, home.Q())
        settle(2)
        assertEquals(1, StandIn.shownForTest().size)

        home.binding.tabCreations.performClick()
        settle(2)
        assertEquals(listOf("InterstitialAd", "InterstitialAd"), StandIn.shownForTest())
        assertEquals(0, home.Q())
    }

    @Test
    fun withTheInterstitialFlagOffATabSwitchShowsNone() {
        val home = launchHome()
        prefs.edit().putBoolean("setIsInterstatialAdActive", false).commit()
        home.binding.tabMyWork.performClick()
        assertEquals(3, home.Q())
        settle(2)
        assertEquals(emptyList<String>(), StandIn.shownForTest())
    }

    @Test
    fun watchingTheRewardedAdUnlocksThePremiumTemplate() {
        val home = launchHome()
        premiumTemplate(home).performClick()
        val unlock = ShadowDialog.getLatestDialog()
        unlock.findViewById<View>(R.id.applyCard).performClick()
        val editor = nextStarted()!!

        assertEquals(listOf("RewardedAd"), StandIn.shownForTest())
        assertEquals(LogoCreationScreen::class.java.name, editor.component!!.className)
        assertTrue(File(editor.getStringExtra("template_key")!!).isFile)
    }

    @Test
    fun returningToTheAppShowsTheAppOpenAdButNotOnTheSplash() {
        startProcess()
        val splash = launchSplash()
        leaveAndReturn(splash)
        assertEquals(emptyList<String>(), StandIn.shownForTest())

        val language = tapStart(splash)
        assertTrue(language.get() is LanguageActivity)
        leaveAndReturn(language)
        assertEquals(listOf("AppOpenAd"), StandIn.shownForTest())
        // Its loading overlay is gone once the ad has shown.
        assertFalse(loadingDialogShowing())
    }

    @Test
    fun aPremiumUserSeesNoAds() {
        BillingClient.grantPurchaseForTest(AppConfig.lifetimeSku, BillingClient.SkuType.INAPP)
        prefs.edit().putBoolean("setIsUserFirstVisit", false).commit()
        startProcess()
        val splash = launchSplash()
        val slot = splash.get().mainBinding
        for (container in listOf(slot.bannerContainerId, slot.incLargeNativeAd, slot.incMediumNativeAd, slot.incSmallNativeAd)) {
            assertEquals(View.GONE, container.visibility)
        }

        val homeScreen = tapStart(splash)
        val home = homeScreen.get() as CategoryScreen
        while (shadowOf(app).nextStartedActivity != null) Unit
        assertEquals(View.GONE, home.binding.bannerContainer.visibility)

        home.binding.tabMyWork.performClick()
        assertEquals(3, home.Q())
        home.binding.tabCreations.performClick()
        settle(3)

        // A premium template opens at once, without the unlock dialog.
        premiumTemplate(home).performClick()
        assertNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.applyCard) != null })
        assertEquals(LogoCreationScreen::class.java.name, nextStarted()!!.component!!.className)

        leaveAndReturn(homeScreen)
        assertEquals(emptyList<String>(), StandIn.shownForTest())
    }
}
