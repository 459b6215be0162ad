/*
 * Runs UtcSyncWorker through WorkManager and checks the daily credits count it stores in prefs
 * under setDailyCredits. runSync enqueues a one-time request, waits until its state is finished
 * and returns that final state. The order matters: a first sync stores 2, then the creation link
 * is repointed so the second sync fails and the stored 2 stays.
 */
package com.obvovex.create.design.logo.maker.logo_module.artCreation.credits.wrokmanager

import android.provider.Settings
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.AiTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The credits sync: today's count of this device, as the AI service has it, kept in the prefs. */
@RunWith(RobolectricTestRunner::class)
class UtcSyncWorkerTest : AiTestSupport("ai-sync-device") {

    private fun runSync(): WorkInfo.State {
        val work = OneTimeWorkRequestBuilder<UtcSyncWorker>().build()
        val manager = WorkManager.getInstance(app)
        manager.enqueue(work)
        waitFor { manager.getWorkInfoById(work.id).get()?.state?.isFinished == true }
        return manager.getWorkInfoById(work.id).get()!!.state
    }

    @Test
    fun theSyncStoresTodaysCountAndFailsWithoutTheService() {
        startAtHome()
        countToday(2)
        assertEquals(WorkInfo.State.SUCCEEDED, runSync())
        assertEquals("2", prefs.getString("setDailyCredits", null))

        // commit() writes at once, so the worker reads the new link.
        prefs.edit().putString("imageCreationLink_sda_logo_maker", "http://localhost:9/imagine/user-creation/v1").commit()
        countToday(3)
        assertEquals(WorkInfo.State.FAILED, runSync())
        assertEquals("2", prefs.getString("setDailyCredits", null))
    }
}
