/*
 * A function object that resolves the AdsViewModelProvider view model through Koin when invoked.
 * It takes the store from whatever owner ownerProvider returns, and it takes the creation extras
 * and Koin scope from the fragment. The action code selects a branch, but all four branches run
 * the same steps, so every code yields the same resolution.
 */
package ui.callbacks

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.prompts.AdsViewModelProvider
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class AiViewModelLazy(
    val fragment: Fragment,
    val ownerProvider: () -> Any?,
    val action: Int
) : () -> AdsViewModelProvider {
    /**
     * Call this only after the fragment is attached, because the fragment's extras and scope are
     * read at this point.
     */
    override operator fun invoke(): AdsViewModelProvider {
        return when (action) {
            1 -> {
                // The owner is resolved at each call and must be a ViewModelStoreOwner, otherwise
                // the cast throws ClassCastException. Owners that share a store get the same
                // instance.
                val viewModelStore = (ownerProvider() as ViewModelStoreOwner).viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                resolveViewModel(AdsViewModelProvider::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = fragment.getKoinScope())
            }

            2 -> {
                val viewModelStore = (ownerProvider() as ViewModelStoreOwner).viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                resolveViewModel(AdsViewModelProvider::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = fragment.getKoinScope())
            }

            3 -> {
                val viewModelStore = (ownerProvider() as ViewModelStoreOwner).viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                resolveViewModel(AdsViewModelProvider::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = fragment.getKoinScope())
            }

            else -> {
                val viewModelStore = (ownerProvider() as ViewModelStoreOwner).viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                resolveViewModel(AdsViewModelProvider::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = fragment.getKoinScope())
            }
        }
    }
}
