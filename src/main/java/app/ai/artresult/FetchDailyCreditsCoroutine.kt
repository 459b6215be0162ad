/*
 * Asks the credits service for today's generation count before a recreate is allowed to go ahead.
 * Only fetchArt runs on the IO dispatcher, and the rest runs on the caller's context because it
 * touches loader, preference and the UI. A count within the limit hands off to
 * handleRecreateResult. Past the limit, modeType 1 shows a daily-limit bottom sheet, while any
 * other mode shows a toast and opens ProAiActivity. The top-level wrapper packs this call into a
 * coroutine body that a launcher can run.
 */
package app.ai.artresult

import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.CreateUserResponse
import com.obvovex.create.design.logo.maker.logo_module.artCreation.activities.AiArtResultActivity
import com.obvovex.create.design.logo.maker.premiumPackage.ProAiActivity
import credits.CreditsLimits
import dialogs.DailyLimitDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.ViewUtils

internal suspend fun AiArtResultActivity.FetchDailyCreditsCoroutine(imageText: String, randomStyleChoice: String?, modeType: Int, promptText: String, userResponse: CreateUserResponse?) {
    val result = withContext(Dispatchers.IO) {
        // Kotlin's toString on a null String? gives the text "null", so a missing style choice is
        // sent as that word.
        creditsRepository.fetchArt(imageText, randomStyleChoice.toString())
    }

    if (result.isSuccess) {
        val data = result.getOrThrow()
        val dailyCreditsCount = data.todayCount
        // A success without todayCount only closes the loader, with no message and no recreate.
        if (dailyCreditsCount != null) {

            preference.checkText(dailyCreditsCount.toString())
            "fetchUserDailyCredits:: $dailyCreditsCount"

            if (modeType == 1) {
                // The check is inclusive: with a limit of 5, a count of 5 still recreates and a
                // count of 6 shows the dialog.
                if (dailyCreditsCount <= CreditsLimits.getDailyLimit(preference)) {
                    handleRecreateResult(modeType, promptText, userResponse)
                } else {
                    loader.dismiss()
                    // If showing the sheet throws, the exception is only printed, and the loader
                    // is already closed at that point.
                    try {
                        val bottomSheet = DailyLimitDialog({}, this)
                        bottomSheet.show(supportFragmentManager, "DailyLimitBottomDialog")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                Log.i("LogoMaker", "fetchUserDailyCredits:: art dailyCreditsCount  $dailyCreditsCount dailyLimitForFreeUsers ${preference.getDailyLimitForFreeUsers()}")

                // Non-Pro modes are measured against the free-user limit from preference, not
                // against CreditsLimits.
                if (dailyCreditsCount <= preference.getDailyLimitForFreeUsers()) {
                    handleRecreateResult(modeType, promptText, userResponse)
                } else {
                    Toast.makeText(this, getString(R.string.daily_limit_exced), Toast.LENGTH_SHORT).show()
                    loader.dismiss()
                    startActivity(Intent(this@FetchDailyCreditsCoroutine, ProAiActivity::class.java))
                    ViewUtils.applyActivityTransition(this@FetchDailyCreditsCoroutine)
                }
            }
        } else {
            loader.dismiss()
        }
    }

    // This runs apart from the success branch, and only a failed result gets here, since
    // exceptionOrNull is null on success.
    result.exceptionOrNull()?.let {
        loader.dismiss()
        Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
    }
}

/**
 * The recreate credit check as a coroutine body: [userId] and [deviceId] as the service counts
 * them, [modeType] 1 for Pro users, [label] "Recreated" or "Edited Prompt", [response] the result
 * to recreate from.
 */
@Suppress("FunctionName")
fun FetchDailyCreditsCoroutine(
    activity: AiArtResultActivity,
    userId: String,
    deviceId: String?,
    modeType: Int,
    label: String,
    response: CreateUserResponse?
): suspend CoroutineScope.() -> Unit = { activity.FetchDailyCreditsCoroutine(userId, deviceId, modeType, label, response) }
