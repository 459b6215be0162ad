/*
 * Reacts to a tab's state change by launching, in the screen's lifecycleScope, the update for the
 * index this listener was built with. Indexes 0 and 1 use helpers that wait for STARTED before
 * selecting the Creations or AI Logos tab. Indexes 2 to 5 call screen extension functions, and any
 * other index navigates to nav_more at once.
 */
package app.category

import ads.AdListener2
import androidx.lifecycle.lifecycleScope
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen
import kotlinx.coroutines.launch

class TabChangeListener(
    private val screen: CategoryScreen,
    private val tabIndex: Int
) : AdListener2 {

    /**
     * The selected flag is not read, so the same update runs on every state change.
     */
    override fun onStateChanged(selected: Boolean) {

        when (tabIndex) {

            0 -> {
                // Creations Tab
                screen.lifecycleScope.launch {
                    // lifecycleScope cancels the launched wait if the screen is destroyed before
                    // it starts.
                    creationsLifecycleTask(screen)
                }
            }

            1 -> {
                // AI Logos Tab
                screen.lifecycleScope.launch {
                    aiLogosLifecycleLauncher(screen)
                }
            }

            2 -> {
                screen.lifecycleScope.launch {
                    screen.exploreTabRetryLauncher()
                }
            }

            3 -> {
                screen.lifecycleScope.launch {
                    screen.myWorkTabRetryLauncher()
                }
            }

            4 -> {
                screen.lifecycleScope.launch {
                    screen.aiTabsLifecycleTask()
                }
            }

            5 -> {
                screen.lifecycleScope.launch {
                    screen.myWorkGradientLifecycleWatcher()
                }
            }

            else -> {
                // Default fallback
                screen.adapter?.navigate(R.id.nav_more)
            }
        }
    }
}
