/*
 * Suspends until the screen is at least started, then selects the Creations tab and view.
 */
package app.category

import androidx.lifecycle.withStarted as j
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen

suspend fun creationsLifecycleTask(categoryScreen: CategoryScreen) {
    categoryScreen.lifecycle.j {
        creationsViewUpdate(categoryScreen)
    }
}
