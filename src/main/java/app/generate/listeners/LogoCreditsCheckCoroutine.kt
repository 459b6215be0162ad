/*
 * Checks the user's daily AI credit count before logo generation continues on LogoStepThreeScreen.
 * It runs LogoPromptFetchCoroutine on the IO dispatcher, then stores the returned todayCount on
 * the screen's current plan and compares it with a daily limit. Mode 1 takes the limit from
 * CreditsLimits.dailyLimitFor and shows a DailyLimitDialog when the count is over it. Any other
 * mode uses the plan's getDailyCreditLimit, shows a toast and opens ProAiActivity. Within the
 * limit, screen.adsViewModel() is called; every other outcome dismisses the screen's loading
 * dialog.
 */
package app.generate.listeners

import android.app.Activity
import android.content.Intent
import ui.ViewUtils
import android.widget.Toast
import credits.CreditsLimits
import dialogs.DailyLimitDialog
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.LogoStepThreeScreen
import com.obvovex.create.design.logo.maker.premiumPackage.ProAiActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementing a suspend function type lets an instance be passed directly wherever a suspend
 * (CoroutineScope) -> Unit block is expected.
 */
class LogoCreditsCheckCoroutine(
    private val screen: LogoStepThreeScreen,
    private val prompt: String,
    private val style: String,
    private val mode:Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = scope.run {
        // withContext suspends until the fetch finishes on Dispatchers.IO, then returns its Result
        // to the calling dispatcher, where all the dialog and toast work below runs.
        val result =
            withContext(Dispatchers.IO) {
                LogoPromptFetchCoroutine(screen, prompt, style).execute()
            }

        if (result.isSuccess) {
            val todayCount = result.getOrThrow().todayCount
            if (todayCount != null) {
                // The count is saved on the plan before the limit check, so it is stored even when
                // the user turns out to be over the limit.
                screen.currentPlan().setTodayCount(todayCount.toString())
                if (mode==1) {
                    // Reaching the limit exactly is still allowed. With a limit of 5, a todayCount
                    // of 5 proceeds, while 6 opens the dialog.
                    if (todayCount <= CreditsLimits.dailyLimitFor(screen.currentPlan())) {
                        screen.adsViewModel()
                    } else {
                        screen.loadingDialog().dismiss()
                        try {
                            // Showing a fragment dialog can throw, for example after the activity
                            // has saved its state. Any such exception is only printed, and the
                            // loading dialog has already been dismissed.
                            DailyLimitDialog(
                                { home: DailyLimitDialog ->
                                    home.screen.startActivity(
                                        Intent(
                                            home.screen,
                                            ProAiActivity::class.java
                                        )
                                    )
                                    home.screen.addTransition()
                                },
                                screen
                            ).show(
                                screen.supportFragmentManager,
                                "DailyLimitBottomDialog"
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    // The same inclusive comparison, but the limit comes from the plan itself
                    // rather than from CreditsLimits.
                    if (todayCount <= screen.currentPlan().getDailyCreditLimit()) {
                        screen.adsViewModel()
                    } else {
                        Toast.makeText(
                            screen,
                            screen.getString(R.string.string_10),
                            Toast.LENGTH_SHORT
                        ).show()
                        screen.loadingDialog().dismiss()
                        screen.startActivity(Intent(screen, ProAiActivity::class.java))
                        screen.addTransition()
                    }
                }

            } else {
                // A successful response without todayCount only dismisses the loading dialog;
                // nothing is started.
                screen.loadingDialog().dismiss()
            }
        }
        // exceptionOrNull is null on success, so this block runs only for a failed fetch and never
        // together with the branch above.
        result.exceptionOrNull()?.let {
            screen.loadingDialog().dismiss()
            Toast.makeText(
                screen,
                screen.getString(R.string.string_2),
                Toast.LENGTH_SHORT
            ).show()
        }


    }
}

/** The forward slide after opening a screen. */
internal fun Activity.addTransition() = ViewUtils.slideForward(this)
