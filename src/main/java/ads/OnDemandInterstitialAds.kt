/*
 * Loads and shows interstitial ads on demand behind a loading dialog with a timeout. Both entry
 * points first bind the shared NativeBridge preferences, then report false and stop when offline,
 * purchased, or when setIsInterstatialAdActive is off. With no cached ad they show the dialog,
 * post a DismissDialogRunnable timeout and start InterstitialAd.load with an
 * OnDemandInterstitialLoadCallback that shares the same timeout flag. With a cached ad they post
 * an InterstitialShowRunnable after 1.5 s. Each call overwrites resultCallback, timeoutHandler and
 * timeoutTask.
 */
package ads

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Window
import app.image.save.AppConfig
import app.image.save.NativeBridge
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsData
import kotlin.jvm.internal.Ref

class OnDemandInterstitialAds {

    /**
     * Holds only the listener of the most recent call, because each entry point overwrites it
     * first.
     */
    var resultCallback: AdListener2? = null
    var interstitialAd: InterstitialAd? = null
    var adPrefs: NativeBridge? = null
    /**
     * Kept so that cancelPendingLoad can remove the timeout or show task posted by the last call.
     */
    var timeoutHandler: Handler? = null
    var timeoutTask: Runnable? = null
    var loadingDialog: Dialog? = null

    companion object {
        var instance: OnDemandInterstitialAds? = null

        /**
         * Read by AppOpenAdManager, which shows no app-open ad unless this is 0.
         */
        var adState = 0

        /**
         * JvmName avoids a JVM signature clash with the getInstance and setInstance accessors
         * Kotlin generates for the instance property.
         */
        @JvmName("instanceOrNull")
        fun getInstance(): OnDemandInterstitialAds? = instance

        @JvmName("replaceInstance")
        fun setInstance(controller: OnDemandInterstitialAds?) {
            instance = controller
        }
    }

    fun showOrLoad(
        activityContext: Activity,
        forceShow: Boolean,
        adJsonId: String,
        adData: AdsData,
        adResultCallback: AdListener2
    ) {
        resultCallback = adResultCallback
        // The same BooleanRef object goes to the timeout runnable and to the load callback, so a
        // value set by one is seen by the other.
        val isTimeoutFired = Ref.BooleanRef()
        // If either NativeBridge.instance or prefs is missing, a new bridge replaces the instance
        // and a private SharedPreferences file fills prefs only when prefs is still null.
        if (adPrefs == null) {
            if (NativeBridge.instance == null || NativeBridge.prefs == null) {
                val bridge = NativeBridge()
                if (NativeBridge.prefs == null) {
                    NativeBridge.prefs =
                        activityContext.getSharedPreferences("Logo Maker", Context.MODE_PRIVATE)
                }
                NativeBridge.instance = bridge
            }
            adPrefs = NativeBridge.instance
        }
        if (!AppConfig.isNetworkConnected(activityContext)) {
            resultCallback!!.onResult(false);
            Log.i("AdsInfo", "OnDemandInterstitial(${adData.adIdentifier}): Ad failed to load due to network error")
            return
        }
        if (adPrefs!!.isPremium || adPrefs!!.isSubscribed) {
            resultCallback!!.onResult(false);
            Log.i("AdsInfo", "OnDemandInterstitial(${adData.adIdentifier}): Ad failed to load due to app purchased")
            return
        }
        if (!NativeBridge.prefs!!.getBoolean("setIsInterstatialAdActive", true)) {
            resultCallback!!.onResult(false);
            return
        }
        // Unless forceShow is set, calls are throttled. While the stored count is below
        // setFirbaseUserActionCounter (default 1), the count is bumped and false is reported. With
        // the default, count 0 gives one skipped call; then 1 is not below 1, so later calls
        // proceed.
        if (!forceShow && adPrefs!!.getRequestCount() < NativeBridge.prefs!!.getInt(
                "setFirbaseUserActionCounter",
                1
            )) {
            adPrefs!!.setRequestCount(adPrefs!!.getRequestCount() + 1)
            resultCallback?.onResult(false)
            return
        }

        // No cached ad: show the loader, arm a 5 s timeout, then request.
        if (interstitialAd == null) {
            try {
                // A dialog left by an earlier call is dismissed before the field is replaced, so
                // it is not left on screen.
                loadingDialog?.dismiss()

                showLoadingDialog(activityContext)
                timeoutHandler = Handler(Looper.getMainLooper())
                timeoutTask = DismissDialogRunnable(this, isTimeoutFired, 0)
                timeoutHandler?.postDelayed(timeoutTask!!, 5_000L)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            Log.i("AdsInfo", "OnDemandInterstitial(${adData.adIdentifier}): Ad is requesting to load adId -> $adJsonId")
            val adRequest = AdRequest.Builder().build()
            val loadCallback = OnDemandInterstitialLoadCallback(adData, this, isTimeoutFired, activityContext, 0)

            InterstitialAd.load(activityContext, adJsonId, adRequest, loadCallback)
        } else {
            loadingDialog?.dismiss()

            showLoadingDialog(activityContext)
            timeoutHandler = Handler(Looper.getMainLooper())
            timeoutTask = InterstitialShowRunnable(this, activityContext, 0)
            timeoutHandler?.postDelayed(timeoutTask!!, 1_500L)
        }
    }

    /**
     * Runs the same gates as showOrLoad but without the request-count throttle. It uses an 8 s
     * load timeout instead of 5 s, and passes 1 where showOrLoad passes 0 to the runnables and the
     * load callback.
     */
    fun loadAndShow(
        activityContext: Activity,
        jsonAdId: String,
        adData: AdsData,
        adResultCallback: AdListener2
    ) {
        resultCallback = adResultCallback
        val isTimeoutFired = Ref.BooleanRef()
        if (adPrefs == null) {
            if (NativeBridge.instance == null || NativeBridge.prefs == null) {
                val bridge = NativeBridge()
                if (NativeBridge.prefs == null) {
                    NativeBridge.prefs =
                        activityContext.getSharedPreferences("Logo Maker", Context.MODE_PRIVATE)
                }
                NativeBridge.instance = bridge
            }
            adPrefs = NativeBridge.instance
        }
        if (!AppConfig.isNetworkConnected(activityContext)) {
            resultCallback!!.onResult(false);
            Log.e("AdsInfo", "OnDemandInterstitial(${adData.adIdentifier}): Ad failed to load due to network error")
            return
        }
        if (adPrefs!!.isPremium || adPrefs!!.isSubscribed) {
            resultCallback!!.onResult(false);
            Log.i("AdsInfo", "OnDemandInterstitial(${adData.adIdentifier}): Ad failed to load due to app purchased")
            return
        }
        if (!NativeBridge.prefs!!.getBoolean("setIsInterstatialAdActive", true)) {
            resultCallback!!.onResult(false);
            return
        }
        if (interstitialAd == null) {
            try {
                loadingDialog?.dismiss()

                showLoadingDialog(activityContext)
                timeoutHandler = Handler(Looper.getMainLooper())
                timeoutTask = DismissDialogRunnable(this, isTimeoutFired, 1)
                timeoutHandler?.postDelayed(timeoutTask!!, 8_000L)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            Log.i("AdsInfo", "OnDemandInterstitial(${adData.adIdentifier}): Ad is requesting to load adId -> $jsonAdId")
            val adRequest = AdRequest.Builder().build()
            val loadCallback = OnDemandInterstitialLoadCallback(adData, this, isTimeoutFired, activityContext, 1)

            InterstitialAd.load(activityContext, jsonAdId, adRequest, loadCallback)
        } else {
            loadingDialog?.dismiss()

            showLoadingDialog(activityContext)
            timeoutHandler = Handler(Looper.getMainLooper())
            timeoutTask = InterstitialShowRunnable(this, activityContext, 1)
            timeoutHandler?.postDelayed(timeoutTask!!, 1_500L)
        }
    }

    val loadingTask: FullScreenContentCallback = FullScreenCallback2(this, 4)

    /** showOrLoad under the names other screens call it by. */
    fun showAd(activityContext: Activity, forceShow: Boolean, adJsonId: String, adData: AdsData, adResultCallback: AdListener2) =
        showOrLoad(activityContext, forceShow, adJsonId, adData, adResultCallback)

    /**
     * Wraps a Kotlin lambda in an AdListener2 so that callers can pass a plain function.
     */
    fun showAd(activityContext: Activity, forceShow: Boolean, adJsonId: String, adData: AdsData, onResult: (Boolean) -> Unit) =
        showOrLoad(activityContext, forceShow, adJsonId, adData, object : AdListener2 {
            override fun onResult(result: Boolean) = onResult(result)
        })

    fun showInterstitial(activityContext: Activity, forceShow: Boolean, adJsonId: String, adData: AdsData, adResultCallback: AdListener2) =
        showOrLoad(activityContext, forceShow, adJsonId, adData, adResultCallback)

    fun mShowHomeInterstitialAd(activityContext: Activity, forceShow: Boolean, adJsonId: String, adData: AdsData, adResultCallback: AdListener2) =
        showOrLoad(activityContext, forceShow, adJsonId, adData, adResultCallback)

    /**
     * Replaces loadingDialog with a transparent, non-cancellable dialog using the loader_ad layout
     * and shows it at once; both callers here dismiss the previous one first.
     */
    fun showLoadingDialog(activityContext: Activity) {
        loadingDialog = Dialog(activityContext, R.style.DialogAnimation).apply {
            window?.setBackgroundDrawable(ColorDrawable(0))
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(false)
            setContentView(R.layout.loader_ad)
            show()
        }
    }

    /**
     * Dismisses the loader and removes the last posted timeout or show task so that neither runs
     * later; interstitialAd and resultCallback are left as they are.
     */
    fun cancelPendingLoad() {
        loadingDialog?.dismiss()
        if (timeoutHandler != null && timeoutTask != null) timeoutHandler!!.removeCallbacks(
            timeoutTask!!
        )
    }
}
