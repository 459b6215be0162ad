package callbacks

import app.adapters.SavedImagesAdapter
import app.category.callbacks.CleanupAction
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.SavedFilesFragment

/** Creates My Work's drafts adapter, empty until the drafts load (CleanupAction case 0). */
class DraftAdapterProvider(private val fragment: SavedFilesFragment, private val caseId: Int) : () -> SavedImagesAdapter {
    override fun invoke(): SavedImagesAdapter = CleanupAction(fragment, caseId).invoke() as SavedImagesAdapter
}
