/*
 * Saves the image at index retryDelay on the main dispatcher through GenerateImageCallback variant
 * 0, which opens the share dialog with the original prompt.
 */
package app.generate.listeners

import app.image.save.ShareUtils
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.GenerateImageScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GenerateImageScreen.loadImageOnMain() {
    withContext(Dispatchers.Main) {
        ShareUtils.saveAndNotify(
            GenerateImageCallback(this@loadImageOnMain, 0),
            this@loadImageOnMain,
            imageList[retryDelay].image,
        )
    }
}
