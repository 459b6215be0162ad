/*
 * Drives the home screen in Robolectric: each test builds CategoryScreen through launch, which
 * idles the main looper and then empties the started-activity queue, so any Intent read later
 * comes from the taps under test. The tests press back, click views and check visibility, the
 * value of Q(), isFinishing and the Intents recorded on the application shadow. The three rating
 * tests share rate, which returns the screen together with the first Intent that submit started,
 * or null when it started none.
 */
package com.obvovex.create.design.logo.maker.logo_module.activities_views

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.RatingBar
import app.image.save.NativeBridge
import com.obvovex.create.design.logo.maker.AppTestSupport
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.premiumPackage.ProAiActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The home screen: back order, the tab rule, the rating branches and the drawer's intents. */
@RunWith(RobolectricTestRunner::class)
class CategoryScreenTest : AppTestSupport() {

    /**
     * Most tests pass no intent; theSavedExtraOpensMyWork passes one so that its "saved" extra
     * reaches the screen at creation.
     */
    private fun launch(intent: Intent? = null): CategoryScreen {
        val screen = Robolectric.buildActivity(CategoryScreen::class.java, intent).setup().get()
        idle()
        // Start-up may open other screens (the in-app update, ads); the tests look at taps only.
        while (shadowOf(app).nextStartedActivity != null) Unit
        return screen
    }

    /**
     * Advances the main looper's clock by ten seconds and runs every task due in that span, so
     * deferred work, such as a tab switch that waits for an interstitial, finishes before the next
     * assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

    @Test
    fun backClosesTheDrawerThenReturnsHomeThenAsksToExit() {
        // The first back press must close the drawer that backImg opened, not leave the screen,
        // and Q() still reads 0 afterwards.
        val screen = launch()
        val binding = screen.binding

        binding.backImg.performClick()
        assertEquals(View.VISIBLE, binding.drawerLayout.visibility)
        screen.onBackPressed()
        assertEquals(View.GONE, binding.drawerLayout.visibility)
        assertEquals(0, screen.Q())

        // From item5, one back press brings Q() back to 0 without showing the exit dialog; only
        // the next back press shows it.
        screen.tabsController.navigate(R.id.tab_layout_item5)
        idle()
        assertEquals(3, screen.Q())
        screen.onBackPressed()
        idle()
        assertEquals(0, screen.Q())
        assertEquals(View.GONE, binding.exitDialogLayout.visibility)

        screen.onBackPressed()
        assertEquals(View.VISIBLE, binding.exitDialogLayout.visibility)
        // Stay hides the dialog and keeps the activity; Exit, after a fresh back press, finishes
        // it.
        binding.mcvStay.performClick()
        assertEquals(View.GONE, binding.exitDialogLayout.visibility)
        assertTrue(!screen.isFinishing)

        screen.onBackPressed()
        binding.mcvExit.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aTabSwitchWaitsForTheInterstitialOfAFreeUser() {
        val screen = launch()
        screen.binding.tabMyWork.performClick()
        // The pending interstitial is loaded and shown first; the tab follows when it closes.
        assertEquals(0, screen.Q())
        // Without this idle the deferred switch never runs and Q() stays at 0; after it, only My
        // Work's gradient label is visible.
        idle()
        assertEquals(3, screen.Q())
        assertEquals(View.VISIBLE, screen.binding.tvMyWorkGrad.visibility)
        assertEquals(View.GONE, screen.binding.tvCreationsGrad.visibility)
    }

    @Test
    fun aTabSwitchOfAProUserShowsNoInterstitial() {
        val screen = launch()
        // The flag is set after launch, yet the click switches at once with no idle, so the
        // purchase state counts at tap time.
        NativeBridge.setPurchased(true)
        screen.binding.tabMyWork.performClick()
        assertEquals(3, screen.Q())
    }

    @Test
    fun theSavedExtraOpensMyWork() {
        // The same extra that PreviewActivityTest finds on the Intent to home after a gallery
        // export.
        val intent = Intent(app, CategoryScreen::class.java).putExtra("saved", true)
        val screen = launch(intent)
        assertEquals(3, screen.Q())
    }

    /** Opens the rate dialog from the drawer, picks [stars] and submits; the Intent started, if any. */
    private fun rate(stars: Float): Pair<CategoryScreen, Intent?> {
        val screen = launch()
        screen.binding.tvRateUs.performClick()
        val dialog = screen.rateDialog
        assertNotNull(dialog)
        dialog!!.findViewById<RatingBar>(R.id.ratingbar)!!.rating = stars
        dialog.findViewById<View>(R.id.submit_btn)!!.performClick()
        // nextStartedActivity returns null when submit started nothing, which is how the zero-star
        // case is told apart.
        return screen to shadowOf(app).nextStartedActivity
    }

    @Test
    fun aLowRatingOpensAFeedbackMail() {
        // Two stars take the low branch: a chooser wrapping an ACTION_SENDTO Intent on mailto:,
        // with the dialog dismissed.
        val (screen, started) = rate(2f)
        assertEquals(Intent.ACTION_CHOOSER, started!!.action)
        val mail = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(Uri.parse("mailto:"), mail.data)
        assertTrue(!screen.rateDialog!!.isShowing)
    }

    @Test
    fun aHighRatingOpensTheStorePage() {
        // 4.5 stars take the high branch, a VIEW Intent on the market details page of this
        // package.
        val (_, started) = rate(4.5f)
        assertEquals(Intent.ACTION_VIEW, started!!.action)
        assertEquals("market://details?id=" + app.packageName, started.dataString)
    }

    @Test
    fun noStarsKeepsTheRateDialogOpen() {
        // Zero stars start nothing and leave the dialog showing.
        val (screen, started) = rate(0f)
        assertNull(started)
        assertTrue(screen.rateDialog!!.isShowing)
    }

    @Test
    fun drawerItemsStartTheirIntents() {
        // Each click is matched against the next queued Intent in turn, so the order of taps and
        // checks must stay aligned; the last check shows the drawer closed after mcvConnect.
        val screen = launch()
        val binding = screen.binding

        binding.tvPrivacy.performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
        binding.tvShareApp.performClick()
        val share = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        binding.tvLanguage.performClick()
        assertEquals(LanguageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        binding.mcvDrawerPro.performClick()
        assertEquals(ProAiActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        binding.mcvConnect.performClick()
        assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS, shadowOf(app).nextStartedActivity.action)
        assertEquals(View.GONE, binding.drawerLayout.visibility)
    }
}
