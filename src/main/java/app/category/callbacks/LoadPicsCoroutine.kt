/*
 * Loads the drafts of one folder in the background and routes the results into the draft list. The
 * load runs as a coroutine in the view model's scope. The fragment is then made the only observer
 * of the drafts LiveData, and updates go to SavedFilesCallback type 4.
 */
package app.category.callbacks

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.SavedFilesFragment
import kotlinx.coroutines.launch
import viewmodel.SavedFilesViewModel
import viewmodel.loadFolderDrafts

class LoadPicsCoroutine(
    private val viewModel: SavedFilesViewModel,
    private val fragment: SavedFilesFragment,
    private val folderPath: String?
) {
    operator fun invoke() {
        val activity = fragment.requireActivity()
        // If folderPath is null, this throws before any coroutine is launched.
        val path = folderPath!!
        viewModel.viewModelScope.launch {
            loadFolderDrafts(activity, path, viewModel)
        }
        // Results are shown by the draft list callback
        viewModel.drafts.removeObservers(fragment)
        // The observers are cleared just above, so repeated calls leave one observer and each
        // drafts update fills the list once.
        viewModel.drafts.observe(fragment, Observer(SavedFilesCallback(fragment, 4)))

    }

}
