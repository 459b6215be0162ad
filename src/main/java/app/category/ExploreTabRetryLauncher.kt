/*
 * Suspends until the screen's lifecycle is at least STARTED, then highlights the Explore tab's
 * icon and two labels through applyTabStyle and navigates the adapter to R.id.other.
 */
package app.category

import androidx.lifecycle.whenStarted
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen

suspend fun ExploreTabRetryLauncher(categoryScreen: CategoryScreen) {
    categoryScreen.lifecycle.whenStarted {
        categoryScreen.applyTabStyle(
            categoryScreen.binding.ivExplore,
            categoryScreen.binding.tvExplore,
            categoryScreen.binding.tvExploreGrad
        )

        // If adapter is null the tab is still restyled, but no navigation happens.
        categoryScreen.adapter?.navigate(R.id.other)
    }
}
