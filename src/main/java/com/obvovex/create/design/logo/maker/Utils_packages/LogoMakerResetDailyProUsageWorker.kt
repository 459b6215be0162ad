/*
 * Periodic job that clears the daily usage count through PreferencesHelper. It may run when no
 * screen has set up the helper, so it creates the helper and its SharedPreferences itself first,
 * in the same way Ai_HomeScreen does. It always returns success, so WorkManager does not retry it.
 */
package com.obvovex.create.design.logo.maker.Utils_packages

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.obvovex.create.design.logo.maker.R
import preferences.PreferencesHelper

class LogoMakerResetDailyProUsageWorker(context: Context, params:WorkerParameters) : Worker(context,params) {

    override fun doWork(): Result {
        val context = applicationContext
        // The preferences file is named by the app_name string, so this worker and Ai_HomeScreen
        // open the same file. An existing helper or SharedPreferences is reused.
        if (PreferencesHelper.instance == null || PreferencesHelper.sharedPreferences==null){
            val preferencesHelper = PreferencesHelper()
            if (PreferencesHelper.sharedPreferences == null){
                PreferencesHelper.sharedPreferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
            }
            PreferencesHelper.instance = preferencesHelper
        }

        if (PreferencesHelper.instance!=null) {
            PreferencesHelper.resetDailyUsage()

        }
        return Result.success()
    }
}
