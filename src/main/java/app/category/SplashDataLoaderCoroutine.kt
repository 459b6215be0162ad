package app.category

import com.obvovex.create.design.logo.maker.logo_module.activities_views.SplashScreen
import kotlinx.coroutines.CoroutineScope

/** The splash's start-up load: this device's daily AI credits ([deviceId]) from the service. */
class SplashDataLoaderCoroutine(val screen: SplashScreen, val deviceId: String?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        screen.dailyCreditsFetch(deviceId)
    }
}
