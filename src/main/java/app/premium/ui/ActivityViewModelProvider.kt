/*
 * Supplies a ViewModel on demand for a ComponentActivity. The instance is itself a no-argument
 * function, so it can be passed anywhere a () -> ViewModel factory is expected. Calling it
 * resolves AdsViewModelProvider through resolveViewModel, using the activity's ViewModelStore, its
 * default creation extras and the scope from lookupScope(). The position given at construction
 * picks a when branch, but every branch makes the same call.
 */
package app.premium.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import app.prompts.AdsViewModelProvider
import app.scope.lookupScope
import app.viewmodel.resolveViewModel

/**
 * activity supplies all three arguments of the lookup, so the result is bound to that activity's
 * ViewModelStore; position is read only by invoke.
 */
class ActivityViewModelProvider(val activity: ComponentActivity, val position: Int) : () -> ViewModel {
    /**
     * Each call runs the lookup again from the activity's current store, extras and scope; this
     * object keeps no instance between calls.
     */
    override fun invoke(): ViewModel {
        // Positions 0 through 14 and any other value, negative ones included, all reach the same
        // AdsViewModelProvider lookup, so position 3 and position 99 give the same kind of result.
        return when (position) {
            0 -> AdsViewModelProvider::class.resolveViewModel(activity.viewModelStore, activity.defaultViewModelCreationExtras, activity.lookupScope())
            1 ->  AdsViewModelProvider::class.resolveViewModel(activity.viewModelStore, activity.defaultViewModelCreationExtras, activity.lookupScope())
            2 -> AdsViewModelProvider::class.resolveViewModel(activity.viewModelStore, activity.defaultViewModelCreationExtras, activity.lookupScope())
            3 ->  AdsViewModelProvider::class.resolveViewModel(activity.viewModelStore, activity.defaultViewModelCreationExtras, activity.lookupScope())
            4 -> AdsViewModelProvider::class.resolveViewModel(activity.viewModelStore, activity.defaultViewModelCreationExtras, activity.lookupScope())
            5 ->  AdsViewModelProvider::class.resolveViewModel(activity.viewModelStore, activity.defaultViewModelCreationExtras, activity.lookupScope())
            6 -> AdsViewModelProvider::class.resolveViewModel(activity.viewModelStore, activity.defaultViewModelCreationExtras, activity.lookupScope())
            7 -> AdsViewModelProvider::class.resolveViewModel(activity.viewModelStore, activity.defaultViewModelCreationExtras, activity.lookupScope())
            8 -> AdsViewModelProvider::class.resolveViewModel(activity.viewModelStore, activity.defaultViewModelCreationExtras, activity.lookupScope())
            9 ->  AdsViewModelProvider::class.resolveViewModel(activity.viewModelStore, activity.defaultViewModelCreationExtras, activity.lookupScope())
            10 ->  AdsViewModelProvider::class.resolveViewModel(activity.viewModelStore, activity.defaultViewModelCreationExtras, activity.lookupScope())
            11 ->  AdsViewModelProvider::class.resolveViewModel(activity.viewModelStore, activity.defaultViewModelCreationExtras, activity.lookupScope())
            12 ->  AdsViewModelProvider::class.resolveViewModel(activity.viewModelStore, activity.defaultViewModelCreationExtras, activity.lookupScope())
            13 ->  AdsViewModelProvider::class.resolveViewModel(activity.viewModelStore, activity.defaultViewModelCreationExtras, activity.lookupScope())
            14 ->  AdsViewModelProvider::class.resolveViewModel(activity.viewModelStore, activity.defaultViewModelCreationExtras, activity.lookupScope())
            else -> AdsViewModelProvider::class.resolveViewModel(activity.viewModelStore, activity.defaultViewModelCreationExtras, activity.lookupScope())
        }
    }

}
