/*
 * Wraps a single call to the screen's aiLogoRepository: it fetches with the prompt and option and
 * returns the Result carrying the user's daily credit data.
 */
package app.generate.listeners

import com.obvovex.create.design.logo.maker.ai_module.ai_activities.LogoStepThreeScreen
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.UserDailyCreditsResponse

class LogoPromptFetchCoroutine(
    private val screen: LogoStepThreeScreen,
    private val prompt: String,
    private val option: String
) {

    suspend fun execute(): Result<UserDailyCreditsResponse> =
        screen.aiLogoRepository.value.fetchPrompt(prompt, option.toString())
}
