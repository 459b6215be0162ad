package ailogo

import app.network.ApiService
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.AiCompleteResult
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.UserDailyCreditsResponse
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.UtcTimeResponse

/**
 * The AI service's reads: today's credits of a user on a device, the catalog and the UTC time.
 * Each call gives a Result, so the screens branch on success or failure instead of catching.
 */
class AiLogoRepository(private val api: ApiService) {

    /** The last catalog the service sent, kept for view models created after it arrived. */
    @Volatile
    var cachedResult: AiCompleteResult? = null
        private set

    suspend fun getDailyCredits(userId: String, deviceId: String): Result<UserDailyCreditsResponse> =
        runCatching { api.getUserDailyCredits(userId, deviceId) }

    // The names the screens use for the credits call.
    suspend fun fetchUserDailyCredits(userId: String, deviceId: String) = getDailyCredits(userId, deviceId)
    suspend fun getUserDailyCredits(userId: String, deviceId: String) = getDailyCredits(userId, deviceId)
    suspend fun fetchPrompt(userId: String, deviceId: String) = getDailyCredits(userId, deviceId)
    suspend fun fetchArt(userId: String, deviceId: String) = getDailyCredits(userId, deviceId)
    suspend fun fetchTodayCount(userId: String, clientId: String) = getDailyCredits(userId, clientId)

    /** The catalog; a reply without success counts as a failure. */
    suspend fun fetchCompletion(user: String): Result<AiCompleteResult> = runCatching {
        val response = api.getCompleteResult(user)
        check(response.success) { "The catalog request was refused" }
        response.result.also { cachedResult = it }
    }

    suspend fun fetchUtcTime(): Result<UtcTimeResponse> = runCatching { api.getUtcTime() }
}
