/*
 * Follows the path from the home screen's category rows into MoreTemplateActivity and from a grid
 * cell into the editor. openSportsGrid scrolls the home list to row 1, taps its See all, checks
 * that the Intent names Sports and builds the grid from that same Intent; cell scrolls the grid
 * and idles so the view holder exists before it is read. assertEditorOpened waits for the next
 * started screen and checks that its template_key path is a file with SVG markup. The tests cover
 * a free cell, a locked cell opened through the unlock dialog, and a catalog entry whose download
 * fails.
 */
package com.obvovex.create.design.logo.maker.logo_module.activities_views

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obvovex.create.design.logo.maker.AppTestSupport
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataCategoriesSub
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A category's grid (reached by "See all" on the home screen) and the gate before a template opens. */
@RunWith(RobolectricTestRunner::class)
class MoreTemplateActivityTest : AppTestSupport() {

    /** The home screen's Templates tab, then "See all" of its Sports row. */
    private fun openSportsGrid(): MoreTemplateActivity {
        useStandInServer()
        val home = Robolectric.buildActivity(CategoryScreen::class.java).setup().get()
        // settle(6) lets start-up work run; the loop then drops screens opened meanwhile, so the
        // next Intent read is the See all tap's.
        settle(6)
        while (shadowOf(app).nextStartedActivity != null) Unit
        val rows = home.findViewById<RecyclerView>(R.id.recycler_categories)
        // The row must be scrolled into view and the looper idled first, or
        // findViewHolderForAdapterPosition returns null and the !! throws.
        rows.scrollToPosition(1)
        shadowOf(Looper.getMainLooper()).idle()
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.seeAllText).performClick()
        settleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MoreTemplateActivity::class.java.name, intent.component!!.className)
        assertEquals("Sports", intent.getStringExtra("template_key_name"))
        val grid = Robolectric.buildActivity(MoreTemplateActivity::class.java, intent).setup().get()
        settle()
        return grid
    }

    private fun cell(grid: MoreTemplateActivity, position: Int): View {
        val recycler = grid.activityBinding.templateRecycler
        recycler.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The editor that the grid opened, on the downloaded template [fileName]. */
    private fun assertEditorOpened(fileName: String) {
        settleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(LogoCreationScreen::class.java.name, started.component!!.className)
        val template = File(started.getStringExtra("template_key")!!)
        assertEquals(fileName, template.name)
        assertTrue(template.readText().contains("<svg"))
    }

    @Test
    fun aCategoryGridOpensItsFreeTemplateInTheEditor() {
        val grid = openSportsGrid()
        assertEquals("Sports", grid.activityBinding.categoryTitle.text.toString())
        // The Sports grid holds four entries; country_imageRef is hidden on cell 1 and shown on
        // cell 2.
        assertEquals(4, grid.templateAdapter.itemCount)
        assertEquals(View.GONE, cell(grid, 1).findViewById<View>(R.id.country_imageRef).visibility)
        assertEquals(View.VISIBLE, cell(grid, 2).findViewById<View>(R.id.country_imageRef).visibility)

        cell(grid, 0).performClick()
        // The loading dialog shows right after the tap and is gone once the editor has been
        // started.
        val loading = grid.loadingDialog!!
        assertTrue(loading.isShowing)
        assertEditorOpened("sports_1.svg")
        assertFalse(loading.isShowing)
    }

    @Test
    fun aPremiumTemplateOfTheGridUnlocksByTheRewardedAd() {
        val grid = openSportsGrid()
        cell(grid, 3).performClick()
        val unlock = grid.alertDialog!!
        assertTrue(unlock.isShowing)
        // A second of running proves that nothing starts while the unlock dialog is up.
        settle(1)
        assertNull(shadowOf(app).nextStartedActivity)

        // applyCard closes the dialog at once, but the editor only starts later, so the queue is
        // still empty right after the tap.
        grid.dialogBinding!!.applyCard.performClick()
        assertFalse(unlock.isShowing)
        assertNull(shadowOf(app).nextStartedActivity)
        assertEditorOpened("sports_4.svg")
    }

    @Test
    fun aFailedDownloadShowsItsMessageAndTheGridStays() {
        val grid = openSportsGrid()
        // A catalog entry whose file the content server does not hold.
        grid.templateAdapter.items[0] = DataCategoriesSub("sports_1.png", "sports_missing.svg")
        // Notifying the change rebinds cell 0, so the tap carries the missing file name.
        grid.templateAdapter.notifyItemChanged(0)
        cell(grid, 0).performClick()
        val loading = grid.loadingDialog!!
        // Waits for the loading dialog to close rather than for a start, since a failed download
        // starts nothing.
        settleUntil { !loading.isShowing }
        assertFalse(loading.isShowing)
        assertEquals(app.getString(R.string.template_download_failed), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(grid.isFinishing)
        // No file is left behind at the place under the LogoMaker dir where this download would
        // have been written.
        assertFalse(File(app.getDir("LogoMaker", 0), "sports/sports_missing.svg").exists())
    }
}
