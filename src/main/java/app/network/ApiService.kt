package app.network

import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.AiCompleteResultResponse
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.Ai_CreateUserResponseMain
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.UserDailyCreditsResponse
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.UtcTimeResponse
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The AI image service's endpoints, relative to the base URL that DefinitionFactory gives Retrofit.
 * The generation endpoint is a full URL of its own, kept in the preferences under
 * "imageCreationLink_sda_logo_maker".
 */
interface ApiService {

    /** Today's generation count of the user on this device. */
    @GET("user/daily-credits/v1")
    suspend fun getUserDailyCredits(
        @Header("user-id") userId: String,
        @Query("device_id") deviceId: String
    ): UserDailyCreditsResponse

    /** Creates one image for the user from the prompt, in the style and size given. */
    @Multipart
    @POST
    suspend fun createUser(
        @Url url: String,
        @Header("user-id") userId: String,
        @Part("device_id") deviceId: RequestBody,
        @Part("style") style: RequestBody,
        @Part("prompt") prompt: RequestBody,
        @Part("image_size") imageSize: RequestBody
    ): Ai_CreateUserResponseMain

    /** The catalog: random prompts, image sizes, styles and templates. */
    @GET("catalog/v1")
    suspend fun getCompleteResult(@Query("user") user: String): AiCompleteResultResponse

    /** The server's current UTC time. */
    @GET("utc-time/v1")
    suspend fun getUtcTime(): UtcTimeResponse
}
