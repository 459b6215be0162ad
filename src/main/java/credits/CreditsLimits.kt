package credits

import app.image.save.NativeBridge

/**
 * The daily number of AI generations allowed to a Pro (bought or subscribed) user. Free users have
 * their own limit, NativeBridge.getDailyLimitForFreeUsers(). The value is a setting: the
 * preference [PRO_LIMIT_KEY], else [DEFAULT_PRO_DAILY_LIMIT].
 */
object CreditsLimits {
    const val PRO_LIMIT_KEY = "setDailyLimitForProUsers"
    const val DEFAULT_PRO_DAILY_LIMIT = 50

    @JvmStatic
    fun dailyLimitFor(prefs: NativeBridge?): Int =
        NativeBridge.prefs?.getInt(PRO_LIMIT_KEY, DEFAULT_PRO_DAILY_LIMIT) ?: DEFAULT_PRO_DAILY_LIMIT

    // The names the other screens use.
    @JvmStatic fun forPreferences(prefs: NativeBridge?) = dailyLimitFor(prefs)
    @JvmStatic fun getDailyLimit(prefs: NativeBridge?) = dailyLimitFor(prefs)
}
