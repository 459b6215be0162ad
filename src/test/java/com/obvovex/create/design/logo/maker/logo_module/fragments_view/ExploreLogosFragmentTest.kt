/*
 * Opens the home screen, switches to its Explore tab and drives the category search of
 * ExploreLogosFragment, reading the fragment's logos list after each change. Tapping the search
 * card shows the search field and hides the tabs. Typed text narrows the three categories to
 * case-insensitive matches, and an empty text restores all three in their first order. Tapping a
 * found category's card starts MoreTemplateActivity with its name. Filtering lands on a later
 * looper pass, so each check waits with settleUntil on the list itself.
 */
package com.obvovex.create.design.logo.maker.logo_module.fragments_view

import android.view.View
import com.obvovex.create.design.logo.maker.AppTestSupport
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen
import com.obvovex.create.design.logo.maker.logo_module.activities_views.MoreTemplateActivity
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataCategoriesMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home screen's Explore tab: the category search and a found category's grid. */
@RunWith(RobolectricTestRunner::class)
class ExploreLogosFragmentTest : AppTestSupport() {

    /**
     * Fails with a ClassCastException if the list holds anything other than DataCategoriesMain.
     */
    private fun names(fragment: ExploreLogosFragment) = fragment.logos.map { (it as DataCategoriesMain).name }

    @Test
    fun aSearchNarrowsTheCategoriesAndAnEmptySearchShowsAllAgain() {
        useStandInServer()
        val screen = Robolectric.buildActivity(CategoryScreen::class.java).setup().get()
        settle()
        screen.binding.tabExplore.performClick()
        settle()
        // Pops every Intent started while home opened, so the check after the card tap sees only
        // the grid's Intent.
        while (shadowOf(app).nextStartedActivity != null) Unit
        val host = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_category)!!
        val explore = host.childFragmentManager.fragments.single() as ExploreLogosFragment
        val binding = explore.binding
        assertEquals(View.GONE, binding.searchCategoriesMain.visibility)

        binding.mcvSearch.performClick()
        assertEquals(View.VISIBLE, binding.searchCategoriesMain.visibility)
        assertEquals(View.VISIBLE, binding.etSearchCat.visibility)
        assertEquals(View.GONE, binding.tabLayout.visibility)
        assertEquals(listOf("Business", "Sports", "Food"), names(explore))

        // Upper-case FO still leaves Food, so the match ignores case.
        binding.etSearchCat.setText("FO")
        settleUntil { names(explore).size == 1 }
        assertEquals(listOf("Food"), names(explore))
        assertEquals(1, binding.recyclerView.adapter!!.itemCount)

        binding.etSearchCat.setText("")
        settleUntil { names(explore).size == 3 }
        assertEquals(listOf("Business", "Sports", "Food"), names(explore))

        // A found category opens its grid (after the interstitial rule).
        binding.etSearchCat.setText("sport")
        settleUntil { names(explore) == listOf("Sports") }
        binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.categoryCard).performClick()
        settleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val grid = shadowOf(app).nextStartedActivity
        assertEquals(MoreTemplateActivity::class.java.name, grid.component!!.className)
        assertEquals("Sports", grid.getStringExtra("template_key_name"))
    }
}
