package com.obvovex.create.design.logo.maker.utils

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.image.save.NativeBridge
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.AiTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The daily reset of the AI usage count that the app schedules at its start. */
@RunWith(RobolectricTestRunner::class)
class LogoMakerResetDailyProUsageWorkerTest : AiTestSupport("ai-reset-device") {

    private fun runReset() {
        val work = OneTimeWorkRequestBuilder<LogoMakerResetDailyProUsageWorker>().build()
        val manager = WorkManager.getInstance(app)
        manager.enqueue(work)
        waitFor { manager.getWorkInfoById(work.id).get()?.state == WorkInfo.State.SUCCEEDED }
    }

    @Test
    fun theUsageIsZeroedOnANewDateOnly() {
        // WorkManager outlives a test's application under Robolectric; the worker reads the
        // preferences through the app's holder, made here over this test's install.
        NativeBridge.getInstance(app)
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // The same day: the count stays.
        prefs.edit().putString("sda_logo_last_usage_date", today).putInt("sda_logo_daily_usage", 5).commit()
        runReset()
        assertEquals(5, prefs.getInt("sda_logo_daily_usage", 0))

        // A new day: the count is zeroed and the day stored.
        prefs.edit().putString("sda_logo_last_usage_date", "2000-01-01").commit()
        runReset()
        assertEquals(0, prefs.getInt("sda_logo_daily_usage", -1))
        assertEquals(today, prefs.getString("sda_logo_last_usage_date", null))
    }
}
