/*
 * Clears the daily usage counter after the calendar day changes. It first makes sure NativeBridge
 * holds the "Logo Maker" shared preferences. It then compares the stored last-usage date with
 * today's date, and if the stored date is earlier, it writes zero to the counter and saves today's
 * date. The worker always reports success.
 */
package com.obvovex.create.design.logo.maker.utils

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.image.save.NativeBridge
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LogoMakerResetDailyProUsageWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        // Set up the shared preferences holder if it is not ready yet
        if (NativeBridge.instance == null || NativeBridge.prefs == null) {
            val holder = NativeBridge()
            if (NativeBridge.prefs == null) {
                NativeBridge.prefs = applicationContext.getSharedPreferences("Logo Maker", Context.MODE_PRIVATE)
            }
            NativeBridge.instance = holder
        }
        if (NativeBridge.instance != null) {
            // The yyyy-MM-dd pattern puts the largest unit first, so comparing the strings orders
            // them by date. A missing stored value becomes "", which sorts before any date and
            // causes a reset.
            val resetTime = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
            var lastTime = NativeBridge.prefs!!.getString("sda_logo_last_usage_date", "") ?: ""
            if (lastTime.compareTo(resetTime) < 0) {
                // The two values are written by separate apply calls, not in one edit.
                NativeBridge.prefs!!.edit().putInt("sda_logo_daily_usage", 0).apply()
                NativeBridge.prefs!!.edit().putString("sda_logo_last_usage_date", resetTime).apply()
            }
        }
        return Result.success()
    }
}
