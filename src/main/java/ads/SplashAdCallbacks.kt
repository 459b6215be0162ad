package ads

/** The splash's app-open ad callbacks under the names SplashScreen uses. */
typealias SplashAdDismissCallback = FullScreenCallback
typealias SplashAdLoadCallback = AppOpenAdLoader
