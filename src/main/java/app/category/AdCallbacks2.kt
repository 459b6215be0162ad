package app.category

import ads.AdListener2
import androidx.lifecycle.lifecycleScope
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen
import kotlinx.coroutines.launch

/**
 * A tab switch that waited for the pending interstitial: once the ad flow reports back, the tab of
 * [tabIndex] is styled and shown (0 templates, 1 AI logos, 2 explore, 3 and 4 My Work from the tab
 * bar, 5 My Work after the storage permission). The work runs in lifecycleScope.
 */
class AdCallbacks2(
    private val screen: CategoryScreen,
    private val tabIndex: Int
) : AdListener2 {

    override fun onResult(result: Boolean) {
        screen.lifecycleScope.launch {
            when (tabIndex) {
                0 -> creationsLifecycleTask(screen)
                1 -> aiLogosLifecycleTask(screen)
                2 -> ExploreTabRefreshLauncher(screen)
                3 -> MyWorkTabRefreshLauncher(screen)
                4 -> MyWorkTabRefreshAgainLauncher(screen)
                else -> MyWorkTabRefreshThird(screen)
            }
        }
    }
}
