/*
 * Suspends until the screen is at least started, then runs the AI Logos tab's view update.
 */
package app.category

import androidx.lifecycle.withStarted as j
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen

suspend fun aiLogosLifecycleTask(categoryScreen: CategoryScreen) {
    categoryScreen.lifecycle.j {
        aiLogosViewUpdate(categoryScreen)
    }
}
