package app.category

import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsData
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel
import helpers.SplashContent
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException
import com.obvovex.create.design.logo.maker.logo_module.activities_views.SplashScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SplashScreen.dailyCreditsFetch(deviceId: String?) {
    // The request runs on the IO dispatcher.
    val result = withContext(Dispatchers.IO) {
        creditsRequest(deviceId)
    }

    // Stored credits change only when the response has a non-empty deviceId.
    result.onSuccess { response ->
        if (response.deviceId?.isNotEmpty() == true) {
            Log.i("LogoMaker", "fetchUserDailyCredits:: ${response.todayCount}")
            getAppPrefs().checkText(response.todayCount.toString())
        }
    }
    // Failures are only logged, and the stored value stays as it was.
    result.onFailure { error ->
        Log.e("LogoMaker", "Error fetching daily credits", error)
    }
}

/**
 * The splash's follow-up steps: kinds 2, 3 and 5 run once the purchase state is known (no
 * purchase, or one found) and move the splash on; kind 4 reads the ad placements stored from the
 * last online start and kind 6 the ones bundled with the app (both off the main thread), after
 * which the app-open ad step runs again.
 */
class DailyCreditsFetch(val screen: SplashScreen, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> loadPlacements(screen.getAppPrefs().getSplashJson())
            6 -> loadPlacements(
                try {
                    AdsViewModel.readLocalAdsJson(screen)
                } catch (e: IOException) {
                    Log.e("LogoMaker", "loadOfflineJson:: ${e.message}")
                    null
                }
            )
            else -> screen.navigateNextScreen()
        }
    }

    private fun loadPlacements(json: String?) {
        val items = ArrayList<AdsData>()
        try {
            val array = JSONArray(json ?: "[]")
            for (i in 0 until array.length()) {
                items.add(Gson().fromJson(array.get(i).toString(), AdsData::class.java))
            }
        } catch (e: JSONException) {
            Log.e("LogoMaker", "splashJson:: ${e.message}")
        }
        SplashContent.items.clear()
        SplashContent.items.addAll(items)
        screen.runOnUiThread {
            if (screen.isFinishing) return@runOnUiThread
            if (SplashContent.items.isEmpty()) {
                // Nothing to decide the app-open ad by: the start card shows at once.
                screen.mainBinding.loadingLayout.visibility = View.GONE
                screen.mainBinding.mcvStart.visibility = View.VISIBLE
            } else {
                screen.loadOpenAppAd()
            }
        }
    }
}
