/*
 * Saves the image at index retryDelay of imageList on the main dispatcher and shares it directly
 * through GenerateImageCallback variant 1. retryDelay must be a valid index.
 */
package app.generate.listeners

import app.image.save.ShareUtils
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.GenerateImageScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GenerateImageScreen.loadImageForRetryOnMain() {
    withContext(Dispatchers.Main) {
        ShareUtils.saveAndNotify(
            GenerateImageCallback(this@loadImageForRetryOnMain, 1),
            this@loadImageForRetryOnMain,
            imageList[retryDelay].image,
        )
    }
}
