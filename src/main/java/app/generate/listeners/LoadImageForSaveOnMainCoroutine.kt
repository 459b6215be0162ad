/*
 * Saves the image at index retryDelay on the main dispatcher and hands the result to
 * SaveImageCallback variant 0, which shares it and uses up a free save token.
 */
package app.generate.listeners

import app.image.save.ShareUtils
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.GenerateImageScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GenerateImageScreen.loadImageForSaveOnMain() {
    withContext(Dispatchers.Main) {
        ShareUtils.saveAndNotify(
            SaveImageCallback(this@loadImageForSaveOnMain, 0),
            this@loadImageForSaveOnMain,
            imageList[retryDelay].image,
        )
    }
}
