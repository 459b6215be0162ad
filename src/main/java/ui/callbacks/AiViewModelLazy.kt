package ui.callbacks

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.prompts.AdsViewModelProvider

/**
 * Every action builds the same AdsViewModelProvider through the same call, so the action value
 * changes no result.
 */
class AiViewModelLazy(
    val fragment: Fragment,
    val ownerProvider: () -> Any?,
    val action: Int
) : () -> Any? {
    override operator fun invoke(): Any? {
        return when (action) {
            1 -> {
                // ownerProvider must return a ViewModelStoreOwner or this throws
                // ClassCastException.
                val viewModelStore = (ownerProvider() as ViewModelStoreOwner).viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                u0.c_2.z(AdsViewModelProvider::class, viewModelStore, defaultViewModelCreationExtras, a.b_2.z(fragment))
            }

            2 -> {
                val viewModelStore = (ownerProvider() as ViewModelStoreOwner).viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                u0.c_2.z(AdsViewModelProvider::class, viewModelStore, defaultViewModelCreationExtras, a.b_2.z(fragment))
            }

            3 -> {
                val viewModelStore = (ownerProvider() as ViewModelStoreOwner).viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                u0.c_2.z(AdsViewModelProvider::class, viewModelStore, defaultViewModelCreationExtras, a.b_2.z(fragment))
            }

            else -> {
                val viewModelStore = (ownerProvider() as ViewModelStoreOwner).viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                u0.c_2.z(AdsViewModelProvider::class, viewModelStore, defaultViewModelCreationExtras, a.b_2.z(fragment))
            }
        }
    }
}
