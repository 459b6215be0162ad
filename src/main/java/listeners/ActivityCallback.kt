package listeners

import android.util.Log
import app.image.save.NativeBridge
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel
import com.obvovex.create.design.logo.maker.logo_module.activities_views.SplashScreen

/**
 * Kind 15: the splash's Remote Config fetch has ended. The values (fetched, or the in-app defaults
 * when the fetch failed) are stored in the app's preferences, where the screens read them; then the
 * splash loads its ad placements and goes on to the app-open ad step.
 */
class ActivityCallback(
    val kind: Int,
    val screen: SplashScreen,
    val remoteConfig: FirebaseRemoteConfig
) : OnCompleteListener<Boolean> {

    override fun onComplete(task: Task<Boolean>) {
        Log.i("LogoMaker", "remoteConfig:: fetched ${task.isSuccessful}")
        NativeBridge.getInstance(screen)
        val editor = NativeBridge.prefs!!.edit()
        for (key in BOOLEAN_KEYS) editor.putBoolean(key, remoteConfig.getBoolean(key))
        for (key in INT_KEYS) editor.putInt(key, remoteConfig.getLong(key).toInt())
        for (key in STRING_KEYS) editor.putString(key, remoteConfig.getString(key))
        // The ad placements JSON is kept for the next start, online or not.
        val placements = remoteConfig.getString(AdsViewModel.REMOTE_CONFIG_KEY)
        if (placements.isNotEmpty()) editor.putString("setSplashJson", placements)
        editor.apply()
        if (screen.isFinishing) return
        screen.loadSubscriptionState()
        screen.loadOpenAppAd()
    }

    companion object {
        /** The Remote Config keys (res/xml/remote_config_defaults.xml), stored under the same names. */
        val BOOLEAN_KEYS = listOf(
            "setIsSplashOpenAppAdActive", "setIsOpenAppAdActive", "setIsInterstatialAdActive",
            "setIsNativeActive", "setWillOnboardingProShow", "setIOnboardingProShowEverytime",
            "isObProCrossShow", "consentCallToAction", "setIsBannerActive"
        )
        val INT_KEYS = listOf(
            "obProCrossDelay", "setDailyLimitForFreeUsers", "setFirebaseOpenAppAdCounter", "setFirbaseUserActionCounter",
            "setDailyLimitForProUsers"
        )
        val STRING_KEYS = listOf(
            "setAdIdOpenAppSplash", "setAdIdBanner", "setAdIdFullScreenNative",
            "setAdIdOnboardingSmallNative", "setAdIdRewardedInterstitial",
            "imageCreationLink_sda_logo_maker", "setServerKey"
        )
    }
}
