/*
 * Registers the scopes of one session: the constructor builds a root scope with id "_root_" and
 * records its qualifier and id in concurrent collections.
 */
package koin.scopes

import app.binding.CreationSession
import koin.qualifier.Qualifier
import koin.scope.Scope
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class ScopeRegistry(
    val koin: CreationSession
) {

    val rootScope: Scope
    val scopeSet = Collections.newSetFromMap(ConcurrentHashMap<Qualifier, Boolean>())
    val scopesById = ConcurrentHashMap<String, Scope>()

    init {
        rootScope = Scope(rootQualifier, "_root_", true, koin)
        scopeSet.add(rootQualifier)
        scopesById["_root_"] = rootScope
    }

    companion object {
        /**
         * This qualifier lives in the companion object, so every registry's root scope shares it.
         */
        val rootQualifier = Qualifier()
    }
}
