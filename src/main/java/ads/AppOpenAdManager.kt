/*
 * Keeps one cached app-open ad for the app and shows it when the app comes back to the foreground.
 * As an activity-lifecycle callback it remembers the last started activity while no ad is on
 * screen. On the observed ON_START it puts up a black splash dialog when a fresh ad exists, then
 * posts a delayed task one second later. loadAd fetches a new ad through AppOpenLoadCallback,
 * gated by a preference flag, purchase state and a request cap. showAdIfNeeded either shows the
 * cached ad or starts a new load. adPrefs must be assigned before either show path runs.
 */
package ads

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.image.save.NativeBridge
import app.ads.bridge.AdapterBridge
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.activities_views.SplashScreen
import app.image.save.NativeBridge as PrefsHelper
import java.util.Date
import tasks.DelayedTask

class AppOpenAdManager : Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * This is lateinit, so reading isPremium or isSubscribed in showAdIfNeeded or
     * onMoveToForeground before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var adPrefs: NativeBridge
    /**
     * Set true when a request starts and never cleared in this class, so other code must reset it,
     * directly or through isLoadingAd, or loadAd stays blocked.
     */
    var isLoading = false
    /**
     * While true, onActivityStarted stops replacing currentActivity and showAdIfNeeded refuses to
     * show again.
     */
    var isShowing = false
    var currentActivity: Activity? = null
    var splashDialog: Dialog? = null
    /**
     * Counts requests started in this process; once it reaches the setFirebaseOpenAppAdCounter
     * preference (default 50), loadAd stops requesting.
     */
    var requestCount = 0
    var appOpenAd: AppOpenAd? = null
    var loadTime: Long = 0L

    /**
     * An ad counts as usable only for 4 hours after loadTime: 1000*60*60*4 = 14,400,000 ms. An ad
     * loaded at time t and checked at t+5 h gives false even though appOpenAd is still set.
     */
    val isAdAvailable: Boolean
        get() = appOpenAd != null && Date().time - loadTime < (1_000L * 60 * 60 * 4)

    fun loadAd(context: Context) {
        // Returning early here means a call made during a load, or while a fresh ad is cached,
        // never starts a second request.
        if (isLoading || isAdAvailable) return
        // Nothing is requested unless the setIsOpenAppAdActive preference is true; prefs!! throws
        // if NativeBridge.prefs was never set.
        if (!NativeBridge.prefs!!.getBoolean("setIsOpenAppAdActive", false)) return
        // Premium or subscribed users get no request; those branches only log.
        if (!PrefsHelper.getInstance(context).isPremium) {
            if (!PrefsHelper.getInstance(context).isSubscribed) {
                PrefsHelper.getInstance(context)
                if (requestCount < NativeBridge.prefs!!.getInt("setFirebaseOpenAppAdCounter", 50)) {
                    PrefsHelper.getInstance(context)
                    if (!NativeBridge.prefs!!.getBoolean("setIsOpenAppAdActive", false)) return
                    isLoading = true
                    ++requestCount
                    PrefsHelper.getInstance(context)
                    Log.d(
                        "AdsInfo",
                        "App open ad is requesting -> ${NativeBridge.prefs!!.getString("setAdIdOpenApp", "FKa2mDH")}",
                    )
                    val adRequest = AdManagerAdRequest.Builder().build()
                    val loadCallback = AppOpenLoadCallback(this)
                    // The ad unit id is read from the setAdIdOpenApp preference, and the result
                    // goes to AppOpenLoadCallback, which is given this manager.
                    AppOpenAd.load(context, NativeBridge.prefs!!.getString("setAdIdOpenApp", "FKa2mDH")!!, adRequest, loadCallback)
                } else {
                    Log.d("AdsInfo", "Req. counter ended.")
                }
            } else {
                Log.d("AdsInfo", "Req. counter ended.")
            }
        } else {
            Log.d("AdsInfo", "Req. counter ended.")
        }
    }

    fun showAdIfNeeded(activity: Activity) {
        // No ad is shown to paying users, while the on-demand interstitial state is anything but
        // 0, while a rewarded ad is loading, or on SplashScreen itself.
        if (adPrefs.isPremium || adPrefs.isSubscribed || OnDemandInterstitialAds.adState != 0 || RewardedAdManager.isLoading || activity is SplashScreen) return
        if (!NativeBridge.prefs!!.getBoolean("setIsOpenAppAdActive", false)) return
        val adListener = AdapterBridge(this, 2)

        // isShowing keeps a second ad from being shown over one already on screen.
        if (isShowing || adPrefs.isPremium || OnDemandInterstitialAds.adState == 1 || RewardedAdManager.isLoading) return

        // With no fresh ad, dismissDialog is called on the bridge and a new load starts, so
        // nothing is shown this time.
        if (!isAdAvailable) {
            adListener.dismissDialog();
            loadAd(activity)
        } else {
            // The callback is attached before show so its events are received. isShowing is set
            // first so that onActivityStarted keeps the current activity while the ad is up.
            appOpenAd!!.fullScreenContentCallback = AppOpenFullScreenCallback(this, adListener, activity)
            isShowing = true
            appOpenAd!!.show(activity)
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    /**
     * Only updated while no ad is showing, so currentActivity keeps the activity that was in front
     * before the ad.
     */
    override fun onActivityStarted(activity: Activity) {
        if (!isShowing) {
            currentActivity = activity
        }
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Builds a full-screen, non-cancellable black dialog from splash_logo with a pulsing container
     * and stores it in splashDialog, which onMoveToForeground checks before making another.
     */
    fun showSplashLoading(activity: Activity) {

        splashDialog = Dialog(activity)
        val dialog = splashDialog!!

        try {
            // window!! sits inside try, so a null window only skips the background, not the
            // dialog.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        } catch (e: java.lang.Exception) {
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.splash_logo)
        try {
            // -1 is MATCH_PARENT, so the dialog covers the whole screen in both directions.
            dialog.window!!.setLayout(-1, -1)
        } catch (e: java.lang.Exception) {
        }


        val imageView = dialog.findViewById<ImageView>(R.id.open_img)
        val relativeLayout = dialog.findViewById<RelativeLayout>(R.id.container)
        val textView = dialog.findViewById<TextView>(R.id.splash_text)


        val loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.pulse_animation_splash)

        // With ?., a layout lacking R.id.container only skips the pulse animation.
        relativeLayout?.startAnimation(loadAnimation)


        // Neither back nor an outside tap closes it, so it stays until code dismisses it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)


        dialog.show()
    }

    /**
     * Applies the same exclusions as showAdIfNeeded, but against currentActivity. With the flag on
     * and a fresh ad, the splash covers the screen and a DelayedTask runs 1000 ms later on this
     * thread's looper.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        if (adPrefs.isPremium || adPrefs.isSubscribed || OnDemandInterstitialAds.adState != 0 || RewardedAdManager.isLoading || currentActivity is SplashScreen) return
        if (NativeBridge.prefs!!.getBoolean("setIsOpenAppAdActive", false)) {
            try {
                if (isAdAvailable && splashDialog == null) showSplashLoading(currentActivity!!)
                Handler().postDelayed(DelayedTask(this, 4), 1000L)
            } catch (e: java.lang.Exception) {
                try {
                    if (splashDialog != null) {
                        splashDialog!!.dismiss()
                        splashDialog = null
                    }
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                showAdIfNeeded(currentActivity!!)
            }
        }
    }

    // The same state under the names the splash and the overlay bridge use.
    var dialog: Dialog?
        get() = splashDialog
        set(value) { splashDialog = value }
    var isLoadingAd: Boolean
        get() = isLoading
        set(value) { isLoading = value }
    var isShowingAd: Boolean
        get() = isShowing
        set(value) { isShowing = value }
    var showCount: Int
        get() = requestCount
        set(value) { requestCount = value }
    var prefs: NativeBridge
        get() = adPrefs
        set(value) { adPrefs = value }
}
