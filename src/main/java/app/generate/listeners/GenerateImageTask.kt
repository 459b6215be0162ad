package app.generate.listeners

import android.util.Log
import android.view.View
import androidx.core.content.edit
import app.image.save.AppConfig
import app.image.save.NativeBridge
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.GenerateImageScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The generation of the result screen as a coroutine body (run on IO); [deviceId] as the service counts it. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun GenerateImageTask(screen: GenerateImageScreen, deviceId: String, unused: Any?): suspend CoroutineScope.() -> Unit =
    { screen.sendPrompt(deviceId) }

/**
 * Sends the screen's prompt and style to the generation link, spends one free prompt token and
 * shows the newest image (updateDailyUsage). A failed request ends the loading state with the
 * error message.
 */
internal suspend fun GenerateImageScreen.sendPrompt(deviceId: String) {
    try {
        val prefs = NativeBridge.prefs!!
        val response = generator.generateImage(
            prefs.getString("imageCreationLink_sda_logo_maker", null) ?: getString(R.string.ai_image_creation_link),
            NativeBridge.getUserId(),
            deviceId,
            promptStyle,
            prompt,
            prefs.getString("setSelectedAspectRatio", "square_hd")!!
        )
        prefs.edit { putInt("setFreePromptToken", prefs.getInt("setFreePromptToken", 2) - 1) }
        Log.i("LogoMaker", "sendPromptToServer:: ${response.success}")
        check(response.success) { "The service refused the prompt" }
        imageList.add(0, response.result)
        userResponse = response.result
        imagePosition = 0
        retryDelay = 0
        withContext(Dispatchers.Main) { updateDailyUsage() }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            binding.loadingLayout.visibility = View.GONE
            binding.adsLayout.visibility = View.GONE
            AppConfig.showMessage(this@sendPrompt, getString(R.string.something_went_wrong))
        }
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, GenerateImageResetTask(this, null) as suspend CoroutineScope.() -> Any?)
    }
}
