/*
 * Loads the saved pictures of a folder in the background and routes the results into the saved
 * list. The loader runs in the view model's scope, and the fragment observes the pics LiveData.
 * Updates go to SavedFilesCallback type 5, which falls into its else branch and fills the saved
 * adapter.
 */
package app.category.callbacks

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.SavedFilesFragment
import kotlinx.coroutines.launch
import viewmodel.SavedFilesViewModel
import viewmodel.loadPicsFolder

class LoadPicsFolderCoroutine(private val viewModel: SavedFilesViewModel,
                              private val fragment: SavedFilesFragment,
                              private val picsFolderPath: String) {
    operator fun invoke() {
        val activity = fragment.requireActivity()

        viewModel.viewModelScope.launch {
            loadPicsFolder(activity, picsFolderPath, viewModel)
        }
        // Results are shown by the saved list callback
        viewModel.pics.removeObservers(fragment)
        // The observers are cleared first so that calling this again does not stack a second
        // observer that repeats every update.
        viewModel.pics.observe(fragment, Observer(SavedFilesCallback(fragment, 5)))
    }
}
