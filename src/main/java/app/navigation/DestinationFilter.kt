/*
 * Returns true for a destination whose core id has no key in the controller's savedStates; every
 * variant applies the same test.
 */
package app.navigation

import app.logo.actions.AiTabSelection

class DestinationFilter(controller: NavigationController, variant: Int) : (Any?) -> Any? {

    @JvmField
    val variant: Int = variant

    @JvmField
    val controller: NavigationController = controller

    override fun invoke(o: Any?): Any? {
        val variant = this.variant
        val destination = o as AiTabSelection
        when (variant) {
            0 -> return !controller.savedStates.containsKey(destination.core.id)
            else -> return !controller.savedStates.containsKey(destination.core.id)
        }
    }
}
