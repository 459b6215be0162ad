/*
 * On the main thread, saves the image at artResults[retryCount] through ShareUtils.saveAndNotify,
 * and the outcome goes to ImageDownloadCallback, imported as TimeoutHolder and built with 1,
 * instead of ArtSaveCallback.
 */
package app.ai.artresult

import com.obvovex.create.design.logo.maker.logo_module.artCreation.activities.AiArtResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.image.save.ShareUtils
import app.ai.artresult.ImageDownloadCallback as TimeoutHolder

internal suspend fun AiArtResultActivity.StartArtResultCoroutine() {
    withContext(Dispatchers.Main) {
        val imageUrl = artResults[retryCount].image
        ShareUtils.saveAndNotify(
            TimeoutHolder(this@StartArtResultCoroutine, 1),
            this@StartArtResultCoroutine,
            imageUrl
        )
    }
}
