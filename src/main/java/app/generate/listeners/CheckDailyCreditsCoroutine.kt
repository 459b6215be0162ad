/*
 * Gates a generation request on the server's count of today's uses. The count is fetched on the IO
 * dispatcher, saved locally, and compared with a limit chosen by mode before the request goes on
 * to handleResponse. Every path that stops short dismisses the loader, so the caller is expected
 * to have shown it. CheckDailyCreditsCoroutine wraps the check as a coroutine block and passes its
 * two ids through as name and description.
 */
package app.generate.listeners

import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.GenerateImageScreen
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.CreateUserResponse
import com.obvovex.create.design.logo.maker.premiumPackage.ProAiActivity
import credits.CreditsLimits
import dialogs.DailyLimitDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listeners.DialogListener
import ui.ViewUtils

suspend fun GenerateImageScreen.checkDailyCredits(
    name: String,
    description: String,
    mode: Int,
    userResponse: CreateUserResponse?
) {
    // Only the fetch runs off the main thread. The rest resumes on the caller's dispatcher, which
    // must allow UI work because the branches below show sheets, toasts and activities.
    val data = withContext(Dispatchers.IO) {
        session.fetchUserDailyCredits(name, description.toString())
    }
    data.onSuccess {
        val dailyCreditsCount = it.todayCount
        if (dailyCreditsCount != null) {
            // The count is saved before the limit test, so the local copy is updated whether or
            // not this request goes ahead.
            refreshCredits().saveDailyCredits(dailyCreditsCount.toString())
            "fetchUserDailyCredits:: $dailyCreditsCount"
            if (mode == 1) {
                // The test is inclusive: with a limit of 5, a count of 5 still proceeds, while 6
                // closes the loader and opens the daily-limit sheet.
                if (dailyCreditsCount <= CreditsLimits.dailyLimitFor(refreshCredits())) {
                    handleResponse(mode, userResponse)
                } else {
                    loader.dismiss()
                    try {
                        DailyLimitDialog(
                            DialogListener(4),
                            this@checkDailyCredits
                        ).show(
                            supportFragmentManager,
                            "DailyLimitBottomDialog"
                        )

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            } else {
                Log.i(
                    "LogoMaker",
                    "fetchUserDailyCredits:: dailyCreditsCount $dailyCreditsCount dailyLimitForFreeUsers ${refreshCredits().dailyLimit()}"
                )
                // Every mode other than 1 uses the same inclusive test against dailyLimit(). Going
                // over shows a short toast and opens ProAiActivity instead of a sheet.
                if (dailyCreditsCount <= refreshCredits().dailyLimit()) {
                    handleResponse(mode, userResponse)
                } else {
                    Toast.makeText(
                        this@checkDailyCredits,
                        getString(R.string.text17),
                        Toast.LENGTH_SHORT
                    ).show()
                    loader.dismiss()
                    startActivity(Intent(this@checkDailyCredits, ProAiActivity::class.java))
                    ViewUtils.openTransition(this@checkDailyCredits)
                }

            }
        } else {
            // A successful reply without todayCount ends the flow silently: the loader closes and
            // no message is shown.
            loader.dismiss()
        }
    }
    // A failed fetch saves and compares nothing; it only closes the loader and shows an error
    // toast.
    data.onFailure {
        loader.dismiss()
        Toast.makeText(
            this@checkDailyCredits,
            getString(R.string.text4),
            Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * The credit check of a regeneration as a coroutine body: [userId] and [deviceId] are the ids the
 * service counts by, [mode] 1 for Pro users, [response] the result to regenerate from (null: the
 * current prompt).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun CheckDailyCreditsCoroutine(
    screen: GenerateImageScreen,
    userId: String,
    deviceId: String,
    mode: Int,
    response: CreateUserResponse?,
    unused: Any?
): suspend CoroutineScope.() -> Unit = { screen.checkDailyCredits(userId, deviceId, mode, response) }
