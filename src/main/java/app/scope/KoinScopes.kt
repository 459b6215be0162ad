package app.scope

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/** The Koin scope that view models of this Android component are resolved in. */
@OptIn(KoinInternalApi::class)
fun ComponentCallbacks.lookupScope(): Scope = getKoinScope()
