package com.obvovex.create.design.logo.maker.start

import android.app.Application
import android.content.SharedPreferences
import android.os.Looper
import androidx.lifecycle.LiveData
import app.image.save.NativeBridge
import app.purchase.PurchaseState
import com.android.billingclient.api.BillingClient
import helpers.SplashContent
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the start tests share: a fresh install for each test, and running the app's main looper. */
open class StartTestSupport {
    val app: Application get() = RuntimeEnvironment.getApplication()
    val prefs: SharedPreferences get() = app.getSharedPreferences("Logo Maker", 0)

    @org.junit.Before
    fun freshInstall() {
        BillingClient.resetForTest()
        NativeBridge.instance = null
        NativeBridge.prefs = null
        NativeBridge.lastShownTime = 0
        SplashContent.items.clear()
        forgetValue(PurchaseState.purchaseState)
    }

    @org.junit.After
    fun stopApp() {
        stopKoin()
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
}
