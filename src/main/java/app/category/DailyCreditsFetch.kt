package app.category

import android.util.Log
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
