package imagegen

import app.network.ApiService
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.Ai_CreateUserResponseMain
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The AI service's image generation. A failed request throws; the screens catch it and show
 * their error state.
 */
class ImageGenerationRepository(private val api: ApiService) {

    /**
     * Sends the prompt to [url] (the generation link) for [userId] on [deviceId]; [style], [prompt]
     * and [imageSize] are the form parts as the screens build them.
     */
    suspend fun submitPrompt(
        url: String,
        userId: String,
        deviceId: String,
        style: RequestBody,
        prompt: RequestBody,
        imageSize: RequestBody
    ): Ai_CreateUserResponseMain =
        api.createUser(url, userId, deviceId.toRequestBody(TEXT), style, prompt, imageSize)

    /** The same request from plain strings. */
    suspend fun generateImage(
        url: String,
        userId: String,
        deviceId: String,
        style: String,
        prompt: String,
        imageSize: String
    ): Ai_CreateUserResponseMain =
        submitPrompt(url, userId, deviceId, style.toRequestBody(TEXT), prompt.toRequestBody(TEXT), imageSize.toRequestBody(TEXT))

    private companion object {
        val TEXT = "text/plain".toMediaTypeOrNull()
    }
}
