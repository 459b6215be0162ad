/*
 * Requests today's credits for the stored user and this device from pricingState, used as an
 * AiLogoRepository.
 */
package app.category

import ailogo.AiLogoRepository
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.UserDailyCreditsResponse
import com.obvovex.create.design.logo.maker.logo_module.activities_views.SplashScreen

suspend fun SplashScreen.creditsRequest(deviceId: String?): Result<UserDailyCreditsResponse> {
    // The !! throws when no user id is stored; a null deviceId is sent as the text "null".
    return (pricingState as AiLogoRepository).getUserDailyCredits(getAppPrefs().getUserId()!!, deviceId.toString())
}
