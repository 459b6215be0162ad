package com.obvovex.create.design.logo.maker

import ads.OnDemandInterstitialAds
import android.app.Application
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import app.image.save.NativeBridge
import app.purchase.PurchaseState
import com.android.billingclient.api.BillingClient
import com.google.firebase.analytics.FirebaseAnalytics
import helpers.SplashContent
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.server.StandInServer
import java.time.Duration

/**
 * What the tests share: each test starts as a fresh install on a device with an id (Robolectric
 * has no ANDROID_ID), the app's process-wide state reset, Koin stopped after it; and running the
 * main looper.
 */
open class AppTestSupport {
    val app: Application get() = RuntimeEnvironment.getApplication()
    val prefs: SharedPreferences get() = app.getSharedPreferences("Logo Maker", 0)

    @org.junit.Before
    fun freshInstall() {
        BillingClient.resetForTest()
        FirebaseAnalytics.clearLoggedEventsForTest()
        NativeBridge.instance = null
        NativeBridge.prefs = null
        NativeBridge.lastShownTime = 0
        OnDemandInterstitialAds.instance = null
        ads.AdManager.instance = null
        SplashContent.items.clear()
        forgetValue(PurchaseState.purchaseState)
        // The FileProvider keeps the folders it resolved, and each test has new ones.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        onlineWithInternet()
    }

    @org.junit.After
    fun stopApp() {
        stopKoin()
    }

    /** The device's active network has internet (Robolectric's reports no capabilities by default). */
    fun onlineWithInternet() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Starts the stand-in web service (localhost:8765) and points the AI client's setting at it. */
    fun useStandInServer(): String {
        val base = StandInServer.ensureStarted()
        StandInServer.resetCredits()
        prefs.edit().putString("imageCreationLink_sda_logo_maker", base + "imagine/user-creation/v1").commit()
        return base
    }

    /** A fresh process holds no purchase result yet: the shared LiveData goes back to "no value". */
    private fun forgetValue(liveData: LiveData<*>) {
        val notSet = LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null)
        LiveData::class.java.getDeclaredField("mData").apply { isAccessible = true }.set(liveData, notSet)
        LiveData::class.java.getDeclaredField("mVersion").apply { isAccessible = true }.setInt(liveData, -1)
    }

    /** Runs the main looper (and lets background work finish) for [seconds] of app time. */
    fun settle(seconds: Int = 4) {
        repeat(seconds * 5) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }

    /** Runs the main looper until [done] holds (background loads and downloads), at most ~10 s of real time. */
    fun settleUntil(done: () -> Boolean) {
        var rounds = 0
        while (!done() && rounds++ < 100) settle(1)
    }
}
