/*
 * Runs SavedFileDeleteCoroutine for the given activity and URI on the IO dispatcher and suspends
 * until it returns. The value that run() produces is discarded.
 */
package app.category

import android.net.Uri
import com.obvovex.create.design.logo.maker.logo_module.activities_views.SavedFilePreviewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SavedFileLoadCoroutine(private val activity: SavedFilePreviewActivity, private val uri: Uri) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            SavedFileDeleteCoroutine(activity, uri).run()
        }
    }
}
