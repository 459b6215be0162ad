package app.logo.actions

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.obvovex.create.design.logo.maker.R

/** The controller of a screen's tab host (the NavHostFragment's own NavHostController). */
typealias AiTabsController = NavHostController

/**
 * Shows the AI home tab [tabId] (R.id.tab_creation: the creation tab, any other: the AI logos
 * tab), unless it is already showing.
 */
fun NavController.selectTab(tabId: Int) {
    val destination = if (tabId == R.id.tab_creation) R.id.nav_ai_creation else R.id.nav_ai_logo
    if (currentDestination?.id != destination) {
        navigate(if (tabId == R.id.tab_creation) R.id.action_ai_creation else R.id.action_ai_logo)
    }
}
