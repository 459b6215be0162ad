/*
 * Reacts to ViewPager page selection on the onboarding screen by toggling four indicator images,
 * the skip and next buttons and the ad container. The screen's nativeBridge picks between two
 * layouts. When neither isShownRecently nor isPremium is true, there are five pages: pages 1 and 3
 * hide every control and call scheduleSlide, and pages 0, 2 and 4 show the indicators and call
 * cancelSlide. Otherwise there are three pages with no ad or slide handling. In both layouts the
 * single dot given bg_height_inactive tracks which content page is showing.
 */
package app.category

import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.activities_views.UserOnboardingScreen

/**
 * The four dots are held by reference, while the buttons and ad container are read from screen on
 * each call.
 */
class OnboardingPageListener(
    private val screen: UserOnboardingScreen,
    private val dotOne: ImageView,
    private val dotTwo: ImageView,
    private val dotThree: ImageView,
    private val dotFour: ImageView
) : ViewPager.OnPageChangeListener {

    /**
     * Scroll progress is ignored. Only the settled selection in onPageSelected drives the UI.
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * Scroll state changes are not used.
     */
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageSelected(position: Int) {
        // The check runs on every selection, and nativeBridge must be non-null here or the !!
        // throws.
        if (!screen.nativeBridge!!.isShownRecently() && !screen.nativeBridge!!.isPremium()) {
            // Content pages are 0, 2 and 4, which mark dotOne, dotTwo and dotThree inactive in
            // that order. A position outside 0 to 4 changes nothing.
            when (position) {
                0 -> {
                    dotOne.visibility = View.VISIBLE
                    dotTwo.visibility = View.VISIBLE
                    dotThree.visibility = View.VISIBLE
                    // The first page offers skip but not next.
                    screen.nextButton?.visibility = View.GONE
                    dotFour.visibility = View.VISIBLE
                    screen.skipButton?.visibility = View.VISIBLE

                    dotOne.setImageResource(R.drawable.bg_height_inactive)
                    dotTwo.setImageResource(R.drawable.bg_height_active)
                    dotThree.setImageResource(R.drawable.bg_height_active)
                    // Stops any slide scheduled on page 1, for example when the user swipes back
                    // from 1 to 0.
                    screen.cancelSlide()

                    // Offline, the container keeps its previous visibility, so it stays hidden if
                    // page 1 or 3 hid it.
                    if (screen.isNetworkConnected())
                        screen.adContainer?.visibility = View.VISIBLE
                }

                // On this page every control is hidden. Here skipButton and nextButton use !!, so
                // they must exist, unlike the ?. calls on pages 0 and 4.
                1 -> {
                    dotOne.visibility = View.GONE
                    dotTwo.visibility = View.GONE
                    dotThree.visibility = View.GONE
                    screen.skipButton!!.visibility = View.GONE
                    dotFour.visibility = View.GONE
                    screen.nextButton!!.visibility = View.GONE
                    screen.adContainer?.visibility = View.GONE

                    // The delay passed to scheduleSlide is 1500 when connected and 100 offline, so
                    // the offline value is much shorter.
                    if (screen.isNetworkConnected()) {
                        screen.scheduleSlide(1500)
                    } else {
                        screen.scheduleSlide(100)
                    }
                }

                // This is the second content page, so dotTwo gets the inactive image.
                2 -> {
                    dotOne.visibility = View.VISIBLE
                    dotTwo.visibility = View.VISIBLE
                    dotThree.visibility = View.VISIBLE
                    screen.skipButton!!.visibility = View.VISIBLE
                    dotFour.visibility = View.VISIBLE
                    screen.nextButton!!.visibility = View.GONE

                    dotOne.setImageResource(R.drawable.bg_height_active)
                    dotTwo.setImageResource(R.drawable.bg_height_inactive)
                    dotThree.setImageResource(R.drawable.bg_height_active)

                    if (screen.isNetworkConnected())
                        screen.adContainer?.visibility = View.VISIBLE
                    // Cancels a slide that may still be pending from page 1 or 3.
                    screen.cancelSlide()
                }

                // Same handling as page 1, including the 1500 or 100 delay.
                3 -> {
                    dotOne.visibility = View.GONE
                    dotTwo.visibility = View.GONE
                    dotThree.visibility = View.GONE
                    screen.skipButton!!.visibility = View.GONE
                    dotFour.visibility = View.GONE
                    screen.nextButton!!.visibility = View.GONE
                    screen.adContainer?.visibility = View.GONE

                    if (screen.isNetworkConnected()) {
                        screen.scheduleSlide(1500)
                    } else {
                        screen.scheduleSlide(100)
                    }
                }

                // On the last content page next replaces skip, and dotFour is hidden.
                4 -> {
                    dotOne.visibility = View.VISIBLE
                    dotTwo.visibility = View.VISIBLE
                    dotThree.visibility = View.VISIBLE
                    screen.nextButton?.visibility = View.VISIBLE
                    dotFour.visibility = View.GONE
                    screen.skipButton?.visibility = View.GONE

                    dotOne.setImageResource(R.drawable.bg_height_active)
                    dotTwo.setImageResource(R.drawable.bg_height_active)
                    dotThree.setImageResource(R.drawable.bg_height_inactive)

                    if (screen.isNetworkConnected())
                        screen.adContainer?.visibility = View.VISIBLE
                    // Clears a slide still pending from page 3.
                    screen.cancelSlide()
                }
            }
        }
        else {
            // In the three-page layout dotOne to dotThree keep whatever visibility earlier code
            // gave them, and the ad container and scheduled slides are never touched. Positions
            // past 2 change nothing.
            when (position) {
                0 -> {
                    screen.nextButton?.visibility = View.GONE
                    dotFour.visibility = View.VISIBLE
                    screen.skipButton?.visibility = View.VISIBLE

                    dotOne.setImageResource(R.drawable.bg_height_inactive)
                    dotTwo.setImageResource(R.drawable.bg_height_active)
                    dotThree.setImageResource(R.drawable.bg_height_active)
                }

                // Here dotTwo is marked inactive, and skip stays available.
                1 -> {
                    screen.skipButton?.visibility = View.VISIBLE
                    dotFour.visibility = View.VISIBLE
                    screen.nextButton?.visibility = View.GONE

                    dotOne.setImageResource(R.drawable.bg_height_active)
                    dotTwo.setImageResource(R.drawable.bg_height_inactive)
                    dotThree.setImageResource(R.drawable.bg_height_active)
                }

                // The final page shows next, hides skip and dotFour, and marks dotThree inactive.
                2 -> {
                    screen.nextButton?.visibility = View.VISIBLE
                    dotFour.visibility = View.GONE
                    screen.skipButton?.visibility = View.GONE

                    dotOne.setImageResource(R.drawable.bg_height_active)
                    dotTwo.setImageResource(R.drawable.bg_height_active)
                    dotThree.setImageResource(R.drawable.bg_height_inactive)
                }
            }
        }
    }
}
