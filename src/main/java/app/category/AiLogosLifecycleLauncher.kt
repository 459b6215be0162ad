/*
 * Suspends until the category screen's lifecycle reaches STARTED, then selects the AI Logos tab.
 */
package app.category

import androidx.lifecycle.withStarted as j
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen

// Helper suspend function
suspend fun aiLogosLifecycleLauncher(categoryScreen: CategoryScreen) {
    categoryScreen.lifecycle.j {
        aiLogosUiUpdate(categoryScreen)
    }
}
