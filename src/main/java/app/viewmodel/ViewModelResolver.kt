package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** The view model of this class kept in [store], made by the Koin definition in [scope] when new. */
@OptIn(KoinInternalApi::class)
fun <T : ViewModel> KClass<T>.resolveViewModel(store: ViewModelStore, extras: CreationExtras, scope: Scope): T =
    org.koin.androidx.viewmodel.resolveViewModel(this, store, null, extras, null, scope, null)
