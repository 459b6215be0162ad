/*
 * Wraps an Entry, copying its destination, arguments, states, id and saved state into fields, and
 * builds a saved-state controller, a registry and a store at construction. updateState does a
 * one-time attach and restore, then passes the lower of the current and target states to
 * lifecycleRegistry; copyArguments hands out a copy of the arguments.
 */
package app.navigation

import android.os.Bundle
import androidx.lifecycle.C_2
import androidx.lifecycle.f0_2
import androidx.lifecycle.i0_2
import androidx.lifecycle.q_2
import bundles.BundleFactory
import app.dispatch2.ActionDispatcher
import navgraph.AdPosition
import app.logo.actions.AiTabSelection
import app.logo.actions.Entry
import registry.StateRegistryImpl
import savedstate.SavedStateController

class NavBackStackEntry(entry: Entry) {

    @JvmField
    var initialized: Boolean = false

    @JvmField
    val entry: Entry

    @JvmField
    val destination: AiTabSelection

    @JvmField
    val arguments: Bundle?

    @JvmField
    var currentState: q_2

    @JvmField
    val savedStateData: AdPosition?

    @JvmField
    val entryId: String

    @JvmField
    val savedState: Bundle?

    @JvmField
    val savedStateController: SavedStateController

    @JvmField
    val lifecycleRegistry: C_2

    @JvmField
    var targetState: q_2

    @JvmField
    val viewModelStore: i0_2

    @JvmField
    val savedStateHandle: Lazy<Any?>

    init {
        this.entry = entry
        destination = entry.destination
        arguments = entry.arguments
        currentState = entry.state
        savedStateData = entry.storeProvider
        entryId = entry.id
        savedState = entry.savedState
        val registryImpl = StateRegistryImpl(entry, ActionDispatcher(entry, 12))
        savedStateController = SavedStateController(registryImpl)
        // The lazy is read at once below, so the store is created during construction rather than
        // on first use.
        val storeLazy = lazy(DependencyFactory(0))
        lifecycleRegistry = C_2(entry)
        targetState = q_2.INITIALIZED
        viewModelStore = storeLazy.value as i0_2
        savedStateHandle = lazy(DependencyFactory(1))
    }

    /**
     * Returns null when there are no arguments, otherwise a bundle from BundleFactory holding all
     * of the arguments' mappings.
     */
    fun copyArguments(): Bundle? {
        val arguments = this.arguments
        val bundle: Bundle?
        if (arguments == null) {
            bundle = null
        } else {
            bundle = BundleFactory.create()
            bundle.putAll(arguments)
        }
        return bundle
    }

    fun updateState() {
        // Only the first call attaches the controller and then restores savedState, in that order;
        // initialized keeps later calls from repeating it.
        if (!initialized) {
            val controller = savedStateController
            controller.attach()
            initialized = true
            if (savedStateData != null) {
                f0_2.e(entry)
            }
            controller.restore(savedState)
        }
        val ordinal = currentState.ordinal
        val targetOrdinal = targetState.ordinal
        val lifecycleRegistry = this.lifecycleRegistry
        // Passes whichever state has the smaller ordinal; for example, current ordinal 3 and
        // target ordinal 1 pass targetState.
        if (ordinal < targetOrdinal) {
            lifecycleRegistry.h(currentState)
        } else {
            lifecycleRegistry.h(targetState)
        }
    }

    override fun toString(): String {
        val simpleName = entry::class.simpleName
        val idPart = "(" + entryId + ")"
        return simpleName + idPart + " destination=" + destination
    }
}
