/*
 * Fetches today's generation count from the repository on the IO dispatcher and stores it in
 * preferences. The try-art screen then generates only while that count is within the limit for the
 * user's tier. Pro users over the limit get a daily-limit bottom sheet, and free users get a toast
 * and the Pro screen. A missing count only hides the loading dialog, and a failed call also shows
 * a busy toast. DailyCreditsChecker wraps the check as a coroutine body for a caller to launch.
 */
package app.ai.artresult

import android.content.Intent
import android.util.Log
import android.widget.Toast
import dialogs.DailyLimitDialog
import app.navigation.DependencyFactory
import credits.CreditsLimits
import ui.ViewUtils
import app.image.save.AltLoadingDialogHolder
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.artCreation.activities.TryAiArtActivity
import com.obvovex.create.design.logo.maker.premiumPackage.ProAiActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun CoroutineScope.checkDailyCredits(activity: TryAiArtActivity, prompt: String, platform: String?, isPro: Int) {
    // Only the network call runs on IO; the rest resumes in the caller's context, where views and
    // dialogs are touched. A null platform is sent as the text "null".
    val response= withContext(Dispatchers.IO) { activity.aiLogoRepository.getDailyCredits(prompt, platform.toString()) }
    response.onSuccess { result ->
        result.todayCount?.apply {
            activity.preferencesHelper.saveDailyCredits(this.toString())
            if (isPro == 1) {
                // A count equal to the limit still passes: with a limit of 5, a count of 5
                // generates and a count of 6 opens the dialog.
                if (this <= CreditsLimits.forPreferences(activity.preferencesHelper)) {
                    activity.startGeneration()
                } else {
                    activity.loader.hide()
                    try {
                        val dailyLimitBottomDialog = DailyLimitDialog(DependencyFactory(21), activity)
                        dailyLimitBottomDialog.show(activity.supportFragmentManager, "DailyLimitBottomDialog")
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            } else {
                Log.i("LogoMaker", "fetchUserDailyCredits:: art dailyCreditsCount  $this " + "dailyLimitForFreeUsers ${activity.preferencesHelper.getDailyLimitForFreeUsers()}")
                if (this <= activity.preferencesHelper.getDailyLimitForFreeUsers()) {
                    activity.startGeneration()
                } else {
                    Toast.makeText(activity, activity.getString(R.string.daily_credit_limit_reached_go_pro), Toast.LENGTH_SHORT).show()
                    activity.loader.hide()
                    val packageIntent = Intent(activity, ProAiActivity::class.java)
                    activity.startActivity(packageIntent)
                    ViewUtils.enterAnimation(activity)
                }
            }
        } ?: run {
            activity.loader.hide()
        }
    }
    // onSuccess and isFailure are exclusive, so exactly one of the two branches runs for each
    // response.
    if (response.isFailure) {
        activity.loader.hide()
        Toast.makeText(activity, activity.getString(R.string.app_us_busy_please_try_again_later), Toast.LENGTH_SHORT).show()
    }
}

/**
 * The try-art screen's credit check as a coroutine body: today's count of [userId] on [deviceId]
 * against the limit ([isPro] 1 for Pro users), then generation or the limit's way out.
 */
@Suppress("FunctionName")
fun DailyCreditsChecker(activity: TryAiArtActivity, userId: String, deviceId: String?, isPro: Int): suspend CoroutineScope.() -> Unit =
    { checkDailyCredits(activity, userId, deviceId, isPro) }

/** Closes the loading dialog. */
private fun AltLoadingDialogHolder.hide() = dismiss()
