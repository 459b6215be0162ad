/*
 * Handles the result of an app-open ad load. A failure reports false to the result callback. A
 * success attaches the full-screen callback, reports true and shows the ad on the stored activity.
 * Both paths cancel the TimeoutHolder task when its handler and task are both set.
 */
package ads

import androidx.appcompat.app.AppCompatActivity
import app.category.SplashClickHandler
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import ads.PaidEventHandler

class AppOpenAdLoader(
    private val fullScreenCallback: FullScreenCallback,
    private val resultCallback: SplashClickHandler,
    private val activity: AppCompatActivity,
    private val timeoutHolder: TimeoutHolder
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        resultCallback.invoke(false)
        if (timeoutHolder.task != null && timeoutHolder.handler != null) timeoutHolder.handler!!.removeCallbacks(
            timeoutHolder.task!!
        )
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        super.onAdLoaded(ad)
        // The callback is set before show so that dismissal and show-failure events reach
        // FullScreenCallback.
        ad.fullScreenContentCallback = fullScreenCallback
        resultCallback.invoke(true)
        ad.show(activity)
        if (timeoutHolder.task != null && timeoutHolder.handler != null) timeoutHolder.handler!!.removeCallbacks(
            timeoutHolder.task!!
        )
        ad.onPaidEventListener = PaidEventHandler(10, ad, activity)
    }
}
