/*
 * Prepares the process before any activity runs. attachBaseContext installs extra dex files when
 * MultiDexInstaller reports that the VM cannot load them itself. onCreate then publishes the
 * instance, initialises Firebase, starts Koin with the app module and schedules a worker that
 * clears the daily usage counter once a day. The class also supplies the configuration WorkManager
 * uses when getInstance creates it.
 */
package com.obvovex.create.design.logo.maker.utils

import GetHackMods.Protect
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp as AppOpenFullScreenCallback
import dex.MultiDexInstaller
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import java.io.File
import java.util.concurrent.TimeUnit

class ApplicationClass : Application(), Configuration.Provider {
    companion object {
        var instance: ApplicationClass? = null
        var appInstance: ApplicationClass? = null

        /**
         * Runs once, when the class is first initialised, before any instance method.
         */
        init { Protect.initDcc() }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        // This happens in attachBaseContext, which comes before onCreate, so classes from the
        // installed dex files are already loadable when onCreate runs.
        if (!MultiDexInstaller.isVmMultidexCapable) {
            try {
                var applicationInfo: ApplicationInfo? = null
                try {
                    applicationInfo = this.getApplicationInfo()
                } catch (e: RuntimeException) {
                    Log.w("MultiDex", "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.", e)
                }
                if (applicationInfo != null) {

                    MultiDexInstaller.installDexes(this, File(applicationInfo.sourceDir), File(applicationInfo.dataDir))

                }

            } catch (e: Exception) {
                Log.e("MultiDex", "MultiDex installation failure", e)
                // Any other installation failure is rethrown unchecked, which stops start-up. Only
                // the cause's message is kept, not the cause itself.
                throw RuntimeException("MultiDex installation failed (" + e.message + ").")
            }
        }
    }
    override fun onCreate() {
        super.onCreate()
        // Both companion fields point to the same object and stay null until this line, so code
        // that reads them earlier, such as during attachBaseContext, sees null.
        instance = this
        appInstance = this
        AppOpenFullScreenCallback.initializeApp(this)
        // startKoin may run only once per process and throws on a second call, so it belongs in
        // Application.onCreate, which runs once.
        startKoin {
            androidContext(this@ApplicationClass)
            modules(LogoMakerAppModule.appModule)
        }
        startDailyResetWorker()
    }
    /** WorkManager starts on demand with the default configuration (no start-up provider needed). */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    private fun startDailyResetWorker() {
        val work = PeriodicWorkRequestBuilder<LogoMakerResetDailyProUsageWorker>(
            1, TimeUnit.DAYS
        ).build()

        // KEEP leaves an existing request with the same unique name as it is, so calling this on
        // every launch neither duplicates the work nor restarts its one-day period. The name must
        // stay unchanged for that to hold.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "SDALogoResetDailyUsage",
            ExistingPeriodicWorkPolicy.KEEP,
            work
        )
    }
}
