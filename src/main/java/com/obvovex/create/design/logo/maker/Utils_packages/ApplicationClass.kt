/*
 * Runs once per app process to set up shared state. It stores itself in two static fields, calls
 * f_2.f with itself, and starts Koin with error-level logging and the app context. It then
 * schedules LogoMakerResetDailyProUsageWorker to run every day.
 */
package com.obvovex.create.design.logo.maker.Utils_packages

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import c4.f_2
import java.util.concurrent.TimeUnit
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

open class ApplicationClass : Application() {

    companion object {
        @JvmField
        var instance: ApplicationClass? = null

        @JvmField
        var currentInstance: ApplicationClass? = null
    }
    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // by the time any other app code runs.
        MultiDex.install(this)
    }

    final override fun onCreate() {
        super.onCreate()
        // Both static fields stay null until this point, so code that reads them before
        // Application.onCreate sees null.
        instance = this
        currentInstance = this
        f_2.f(this)

        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@ApplicationClass)
            modules(listOf( ))
        }

        val dailyResetWorkRequest =
            PeriodicWorkRequestBuilder<LogoMakerResetDailyProUsageWorker>(1,TimeUnit.DAYS).build()

        val workManager = WorkManager.getInstance(this)
        // The unique name with KEEP means later launches leave an already scheduled daily job
        // untouched instead of replacing it or adding a second one.
        workManager.enqueueUniquePeriodicWork(
            "SDALogoResetDailyUsage", ExistingPeriodicWorkPolicy.KEEP,
            dailyResetWorkRequest)
    }
}
