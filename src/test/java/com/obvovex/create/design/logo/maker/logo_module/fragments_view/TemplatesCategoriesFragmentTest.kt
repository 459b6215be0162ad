package com.obvovex.create.design.logo.maker.logo_module.fragments_view

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.save.AppConfig
import com.android.billingclient.api.BillingClient
import com.obvovex.create.design.logo.maker.AppTestSupport
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen
import com.obvovex.create.design.logo.maker.logo_module.activities_views.SplashScreen
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import com.obvovex.create.design.logo.maker.premiumPackage.ProAiActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The home screen's Templates tab: category rows of thumbnails and the gate before a template opens. */
@RunWith(RobolectricTestRunner::class)
class TemplatesCategoriesFragmentTest : AppTestSupport() {

    private lateinit var screen: CategoryScreen

    /** Opens the home screen (its first tab is Templates) and waits for the rows and thumbnails. */
    private fun home(): TemplatesCategoriesFragment {
        useStandInServer()
        screen = Robolectric.buildActivity(CategoryScreen::class.java).setup().get()
        settle(6)
        while (shadowOf(app).nextStartedActivity != null) Unit
        val host = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_category)!!
        return host.childFragmentManager.fragments.single() as TemplatesCategoriesFragment
    }

    /** The thumbnail card at [position] of the home row [row], scrolled into view. */
    private fun thumbnail(row: Int, position: Int): View {
        val rows = screen.findViewById<RecyclerView>(R.id.recycler_categories)
        rows.scrollToPosition(row)
        shadowOf(Looper.getMainLooper()).idle()
        val cards = rows.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<RecyclerView>(R.id.singleCatRecyclerview)
        cards.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return cards.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The editor Intent that was started, with the downloaded template it names (LogoCreationScreenTest opens one). */
    private fun editorIntent(fileName: String): Intent {
        settleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(app).nextStartedActivity
        assertNotNull(started)
        assertEquals(LogoCreationScreen::class.java.name, started.component!!.className)
        val template = File(started.getStringExtra("template_key")!!)
        assertEquals(fileName, template.name)
        assertTrue(template.readText().contains("<svg"))
        return started
    }

    @Test
    fun aFreeTemplateOpensInTheEditorAfterTheInterstitialRule() {
        val fragment = home()
        val rows = screen.findViewById<RecyclerView>(R.id.recycler_categories)
        assertEquals(3, rows.adapter!!.itemCount)
        val business = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Business", business.findViewById<TextView>(R.id.categoryTitle).text)
        // The thumbnails come from the content server; the first two of a row are free.
        settleUntil { thumbnail(0, 0).findViewById<View>(R.id.progress_imageRef).visibility == View.GONE }
        assertEquals(View.GONE, thumbnail(0, 0).findViewById<View>(R.id.progress_imageRef).visibility)
        assertEquals(View.GONE, thumbnail(0, 1).findViewById<View>(R.id.country_imageRef).visibility)
        assertEquals(View.VISIBLE, thumbnail(0, 2).findViewById<View>(R.id.country_imageRef).visibility)

        // The first action of a session goes without an ad (the user-action counter): the
        // download starts at once, and the editor opens on the stored template.
        thumbnail(0, 0).performClick()
        val download = fragment.alertDialog!!
        assertTrue(download.isShowing)
        editorIntent("business_1.svg")
        assertFalse(download.isShowing)

        // The next one waits for the interstitial before its download starts.
        thumbnail(0, 1).performClick()
        assertSame(download, fragment.alertDialog)
        assertNull(shadowOf(app).nextStartedActivity)
        editorIntent("business_2.svg")
    }

    @Test
    fun aPremiumTemplateAsksToUnlockAndTheRewardedAdOpensIt() {
        val fragment = home()
        thumbnail(0, 2).performClick()
        val unlock = ShadowDialog.getLatestDialog()
        assertTrue(unlock.isShowing)
        settle(1)
        assertNull(shadowOf(app).nextStartedActivity)

        fragment.dialogBinding!!.applyCard.performClick()
        assertFalse(unlock.isShowing)
        assertNull(shadowOf(app).nextStartedActivity)
        editorIntent("business_3.svg")
    }

    @Test
    fun theUnlockDialogClosesWithTheTemplateLockedOrOpensPro() {
        val fragment = home()
        thumbnail(1, 3).performClick()
        fragment.dialogBinding!!.closeCard.performClick()
        settle(1)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(File(app.getDir("LogoMaker", 0), "sports/sports_4.svg").exists())

        thumbnail(1, 3).performClick()
        fragment.dialogBinding!!.proCard.performClick()
        assertEquals(ProAiActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aBuyerOpensAPremiumTemplateWithoutDialogOrAd() {
        // The purchase reaches the app through its own billing check at the start.
        BillingClient.grantPurchaseForTest(AppConfig.lifetimeSku, BillingClient.SkuType.INAPP)
        Robolectric.buildActivity(SplashScreen::class.java).setup()
        settleUntil { prefs.getBoolean("setIsPurchased", false) }
        val fragment = home()
        assertEquals(View.GONE, thumbnail(2, 3).findViewById<View>(R.id.country_imageRef).visibility)

        thumbnail(2, 3).performClick()
        // Straight to the download: its loading dialog shows at once.
        val loading: Dialog = ShadowDialog.getLatestDialog()
        assertSame(fragment.alertDialog, loading)
        assertTrue(loading.isShowing)
        editorIntent("food_4.svg")
        assertFalse(loading.isShowing)
    }
}
