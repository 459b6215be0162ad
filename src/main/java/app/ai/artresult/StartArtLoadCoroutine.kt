/*
 * On the main thread, saves the image at artResults[retryCount] through ShareUtils.saveAndNotify,
 * and ArtSaveCallback handles the outcome; an out-of-range retryCount throws.
 */
package app.ai.artresult

import com.obvovex.create.design.logo.maker.logo_module.artCreation.activities.AiArtResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.image.save.ShareUtils

internal suspend fun AiArtResultActivity.StartArtLoadCoroutine() {
    withContext(Dispatchers.Main) {
        val imageUrl = artResults[retryCount].image
        ShareUtils.saveAndNotify(ArtSaveCallback(this@StartArtLoadCoroutine), this@StartArtLoadCoroutine, imageUrl)
    }
}
