/*
 * Builds AiHomeScreen directly and follows its navigation controller's current destination and the
 * single fragment inside the primary navigation fragment. It checks the titles and pages of the
 * creation and AI logo tabs. It also checks the back order: from logos back to creation, then the
 * screen closes.
 */
package com.obvovex.create.design.logo.maker.ai_module.ai_activities

import android.view.View
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.ai_module.ai_fragments.AiCreationFragment
import com.obvovex.create.design.logo.maker.ai_module.ai_fragments.AiLogoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The AI home screen's two tabs (creation and AI logos) and its back order. */
@RunWith(RobolectricTestRunner::class)
class AiHomeScreenTest : AiTestSupport("ai-home-device") {

    @Test
    fun theBottomBarSwitchesTabsAndBackReturnsToCreationThenCloses() {
        val screen = Robolectric.buildActivity(AiHomeScreen::class.java).setup().get()
        settle()
        // Both helpers read the live state on each call, so they show the state after every tap.
        fun shown() = screen.tabsController!!.currentDestination!!.id
        fun page() = screen.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.single()
        assertEquals(R.id.nav_ai_creation, shown())
        assertTrue(page() is AiCreationFragment)
        assertEquals(screen.getString(R.string.creation_lbl_txt), screen.homeBinding.titleText.text)

        screen.homeBinding.bottomBarAiLogos.performClick()
        settle()
        assertEquals(R.id.nav_ai_logo, shown())
        assertTrue(page() is AiLogoFragment)
        assertEquals(screen.getString(R.string.home_lbl_txt), screen.homeBinding.titleText.text)
        // The logo tab is the wizard's first step.
        screen.findViewById<View>(R.id.continueBtn).performClick()
        follow(LogoStepTwoScreen::class.java)

        // Back from the logos tab returns to creation once the interstitial has closed.
        screen.onBackPressed()
        // Polls, since the return to creation waits for the interstitial.
        waitFor { shown() == R.id.nav_ai_creation }
        assertEquals(R.id.nav_ai_creation, shown())
        assertFalse(screen.isFinishing)
        // Back on the creation tab finishes the screen.
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }
}
