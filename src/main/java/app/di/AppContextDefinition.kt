/*
 * Supplies the Android context to a Koin definition: cast to Application for kind 0, or returned
 * unchanged for any other kind.
 */
package app.di

import android.app.Application
import android.content.Context
import org.koin.core.parameter.ParametersHolder as ParamsHolder
import org.koin.core.scope.Scope

/** Application / Context for single definitions. */
class AppContextDefinition(val context: Context, val kind: Int) :
    (Scope, ParamsHolder) -> Any? {
    override fun invoke(scope: Scope, params: ParamsHolder): Any {
        return when (kind) {
            // The cast throws ClassCastException when the context is not an Application.
            0 -> context as Application
            else -> context
        } as Any
    }
}
