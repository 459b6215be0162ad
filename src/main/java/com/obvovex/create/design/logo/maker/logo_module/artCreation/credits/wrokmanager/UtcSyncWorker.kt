/*
 * A WorkManager coroutine worker that fetches the user's daily credit count from the API and saves
 * it through the shared preferences holder. Construction first makes sure that holder exists, so
 * doWork can read the user id and write the count; a failed result or any thrown exception ends
 * the run as failure.
 */
package com.obvovex.create.design.logo.maker.logo_module.artCreation.credits.wrokmanager

import helpers.ClientIdHelper
import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.UserDailyCreditsResponse
import apiclient.LazyApiHolder
import app.image.save.NativeBridge as UserPrefs

class UtcSyncWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    private val apiHolder = LazyApiHolder()

    private val clientId = ClientIdHelper.get(context)

    private val prefs: UserPrefs

    init {
        // Set up the shared preferences singleton if it is not ready yet
        if (UserPrefs.instance == null || UserPrefs.sharedPreferences == null) {
            val created = UserPrefs()
            // Existing preferences are kept, while a new holder instance always replaces the old
            // one in this branch.
            if (UserPrefs.sharedPreferences == null) {
                UserPrefs.sharedPreferences = context.getSharedPreferences("Logo Maker", Context.MODE_PRIVATE)
            }
            UserPrefs.instance = created
        }
        prefs = UserPrefs.instance!!
    }

    override suspend fun doWork(): Result {
        return try {

            val result = apiHolder.getApi().fetchTodayCount(
                userId = prefs.userId().toString(),
                clientId = clientId.toString()
            )

            val error = result.exceptionOrNull()
            if (error != null) {
                Log.e("CreditsSyncWorker", "Failed to fetch UTC time: ${error.message}")
                return Result.failure()
            }

            // This cannot throw here, because a failed result already returned above.
            val response: UserDailyCreditsResponse = result.getOrThrow()

            // A null count leaves the stored value unchanged and still reports success.
            response.todayCount?.let {
                prefs.setTodayCount(it.toString())
            }

            return Result.success()

        } catch (e: Exception) {

            Log.e("CreditsSyncWorker", "Exception: ${e.message}")
            return Result.failure()

        }
    }
}
