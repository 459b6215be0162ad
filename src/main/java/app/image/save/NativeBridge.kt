/*
 * Keeps the app's flags, counters and ids in one SharedPreferences handle held by the companion,
 * with many alias names that forward to a few one-letter readers and writers (c to t), so several
 * names often share one key. Instance members forward to the companion, so the instance from
 * getInstance and static callers read the same stored values. getInstance, or an assignment to
 * prefs, has to come before any reader or writer, since each one dereferences prefs with !!. The
 * companion also puts throttled clicks (n) and press or pulse animations (a, b) on views.
 */
package app.image.save

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import app.callbacks.PressAnimator
import java.util.UUID

// Shared state and the app's native methods: the preference and premium holder over the
// SharedPreferences file "Logo Maker". Callers reach it under other names too (ClickThrottle,
// PrefHelper, PreferencesHelper, PreferenceHelper, UserPrefs, AppPrefs), as a static holder or
// through the instance kept in [instance].
class NativeBridge {
    // Instance forms of the companion's members, for callers holding the instance.
    fun isPurchased() = Companion.isPurchased()
    val isPurchased: Boolean @JvmName("purchasedValue") get() = Companion.isPurchased()
    fun isAppPurchased() = Companion.isAppPurchased()
    val appPurchased: Boolean get() = Companion.isAppPurchased()
    fun isPremium() = Companion.isPremium()
    /**
     * Renamed on the JVM for the same clash with isPremium(); isSubscribed and isAdFree below
     * follow the same pattern.
     */
    val isPremium: Boolean @JvmName("premiumValue") get() = Companion.isPremium()
    fun isReady() = Companion.isReady()
    fun isOnboardingCompleted() = Companion.isOnboardingCompleted()
    fun isPro() = Companion.isPro()
    fun isSubscribed() = Companion.isSubscribed()
    val isSubscribed: Boolean @JvmName("subscribedValue") get() = Companion.isSubscribed()
    fun hasSubscription() = Companion.hasSubscription()
    fun hasActiveSubscription() = Companion.hasActiveSubscription()
    fun isProUser() = Companion.isProUser()
    fun isPremiumUser() = Companion.isPremiumUser()
    fun isAdFree() = Companion.isAdFree()
    val isAdFree: Boolean @JvmName("adFreeValue") get() = Companion.isAdFree()
    /**
     * Reads the subscription flag (d), not the purchase flag.
     */
    val gmsFreePurchase: Boolean get() = Companion.gmsFreePurchase()
    fun isDisconnected() = Companion.isDisconnected()
    /**
     * isFirstPurchase and isSplashPending both read setShowCongrats through i(), which stays true
     * until something stores false.
     */
    fun isFirstPurchase() = Companion.isFirstPurchase()
    fun isSplashPending() = Companion.isSplashPending()
    /**
     * Reads setIsInterstitialPending, which is true by default.
     */
    fun isSearchAdPending() = Companion.isSearchAdPending()
    @JvmName("setPurchasedMember") fun setPurchased(enabled: Boolean) = Companion.setPurchased(enabled)
    fun setPurchasedStatus(enabled: Boolean) = Companion.setPurchasedStatus(enabled)
    @JvmName("setPremiumMember") fun setPremium(enabled: Boolean) = Companion.setPremium(enabled)
    /**
     * These three all write setIsSubscribed through m().
     */
    fun setMonthlyFreeTrial(enabled: Boolean) = Companion.setMonthlyFreeTrial(enabled)
    fun setProductPurchasedStatus(enabled: Boolean) = Companion.setProductPurchasedStatus(enabled)
    fun setPremiumActive(enabled: Boolean) = Companion.setPremiumActive(enabled)
    fun setFirstPurchase(enabled: Boolean) = Companion.setFirstPurchase(enabled)
    /**
     * setSplashPending writes setShowCongrats, while setSearchAdPending writes
     * setIsInterstitialPending.
     */
    fun setSplashPending(enabled: Boolean) = Companion.setSplashPending(enabled)
    fun setSearchAdPending(enabled: Boolean) = Companion.setSearchAdPending(enabled)
    /**
     * All three store the plan id under setPurchasedPlanId, so the last call wins.
     */
    fun setPlanId(value: String) = Companion.q(value)
    fun setPurchasedPlanId(value: String) = Companion.q(value)
    fun savePurchasedPlan(value: String) = Companion.q(value)
    /**
     * All three overwrite the same setDailyCredits string.
     */
    fun saveDailyCredits(value: String) = Companion.t(value)
    fun checkText(value: String) = Companion.t(value)
    fun setTodayCount(value: String) = Companion.t(value)
    /**
     * Null until one of the writers above has stored a value.
     */
    fun getDailyCredits() = Companion.getDailyCredits()
    fun getDailyLimitForFreeUsers() = Companion.g()
    /**
     * The first call on an install creates and stores the id; later calls return the stored one.
     */
    fun getUserId() = Companion.f()
    fun getServerKey() = Companion.h()
    /**
     * Writes setFreePromptToken, the key that setFreePromptToken below also writes.
     */
    fun setSplashState(value: Int) = Companion.s(value)
    fun setAppLaunched(enabled: Boolean) = Companion.setAppLaunched(enabled)
    fun getLanguage() = Companion.getLanguage()
    fun getSplashJson() = Companion.getSplashJson()
    /**
     * touch() only returns the current instance, so these four calls store and change nothing.
     */
    fun markProScreenShown() = Companion.touch()
    fun markProScreenOpened() = Companion.touch()
    fun trackProTap() = Companion.touch()
    fun resetState() = Companion.touch()
    // ai: the names the AI screens and the credits worker use.
    fun userId() = Companion.f()
    /**
     * getUserToken returns the same id as userId, and getApiKey returns the server key.
     */
    fun getUserToken() = Companion.f()
    fun getApiKey() = Companion.h()
    fun dailyLimit() = Companion.g()
    fun getDailyCreditLimit() = Companion.g()
    /**
     * Sets the number of free prompts left directly; sendPrompt lowers the same key by one for
     * each request.
     */
    fun setFreePromptToken(value: Int) = Companion.s(value)

    // start
    fun prepare() = Companion.touch()

    /**
     * Holds the state that every instance shares: the handle, the current instance and
     * lastShownTime.
     */
    companion object {
        /**
         * Set by the screens (or the worker) when they first need the holder; [z]-style getters
         * create it on demand.
         */
        @JvmField
        var instance: NativeBridge? = null
        @JvmField
        var lastShownTime: Long = 0

        /**
         * This is null until assigned, so reading it first throws NullPointerException.
         */
        @JvmField
        var prefs: SharedPreferences? = null
        // Both are aliases of prefs: assigning either one replaces the single handle that every
        // reader uses.
        var preferences: SharedPreferences?
            get() = prefs
            set(value) { prefs = value }
        var sharedPreferences: SharedPreferences?
            get() = prefs
            set(value) { prefs = value }

        // The writers use apply(), so reads see the new value at once while the disk write happens
        // later.
        private fun bool(key: String, default: Boolean) = prefs!!.getBoolean(key, default)
        private fun putBool(key: String, value: Boolean) = prefs!!.edit().putBoolean(key, value).apply()
        private fun putInt(key: String, value: Int) = prefs!!.edit().putInt(key, value).apply()
        private fun putString(key: String, value: String) = prefs!!.edit().putString(key, value).apply()

        /** Gets or creates the holder over the "Logo Maker" preferences of [context]. */
        @JvmStatic
        fun getInstance(context: Context): NativeBridge {
            // A new holder is made when either the instance or the handle is missing; a handle
            // assigned beforehand is kept, and an existing instance is replaced only when prefs
            // was null.
            if (instance == null || prefs == null) {
                val created = NativeBridge()
                // The application context keeps the handle from holding on to an activity; mode 0
                // is MODE_PRIVATE.
                if (prefs == null) prefs = context.applicationContext.getSharedPreferences("Logo Maker", 0)
                instance = created
            }
            return instance!!
        }

        /** The holder, for callers that only need it to exist before the next call. */
        fun touch(): NativeBridge? = instance

        // The former native methods; their names and signatures are unchanged.

        /** Press effect: the view scales to [targetAlpha] and back over [duration] ms on touch. */
        @JvmStatic
        fun a(view: View, targetAlpha: Float, duration: Long) {
            PressAnimator(view, targetAlpha, duration)
        }

        /** A view effect: kind 2 ([bgColor]) scales to [radius] on touch, kind 3 pulses. */
        @JvmStatic
        fun b(view: View, bgColor: Int, radius: Float) {
            // The second argument picks the effect; any value other than 2 or 3 leaves the view
            // unchanged.
            when (bgColor) {
                // The press lasts a fixed 150 ms, since b takes no duration.
                2 -> PressAnimator(view, radius, 150L)
                // Scales both axes from 1 to 1.05 and back: REVERSE with INFINITE repeats makes
                // one swell take 800 ms and a full pulse 1.6 s, with no end.
                3 -> ObjectAnimator.ofPropertyValuesHolder(
                    view,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.05f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.05f)
                ).apply {
                    duration = 800L
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.REVERSE
                    start()
                    // Kept in a value so that the attach listener restarts and stops this same
                    // animator.
                    val pulse = this
                    // Cancels the pulse when the view leaves the window and starts it again from
                    // the beginning when the view is reattached; each call to b adds one more
                    // animator and listener.
                    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) { pulse.start() }
                        override fun onViewDetachedFromWindow(v: View) { pulse.cancel() }
                    })
                }
            }
        }

        /** Bought (lifetime or any product the billing code accepted). */
        @JvmStatic fun c(): Boolean = bool("setIsPurchased", false)

        /** Subscribed or in a free trial. */
        @JvmStatic fun d(): Boolean = bool("setIsSubscribed", false)

        /** Interstitial frequency counter. */
        @JvmStatic fun e(): Int = prefs!!.getInt("setRequestCount", 0)

        /** The AI service's user id, made once per install. */
        @JvmStatic
        fun f(): String {
            // An empty stored id counts as missing and is replaced.
            val stored = prefs!!.getString("setUserId", null)
            if (!stored.isNullOrEmpty()) return stored
            // A random UUID in its 36-character text form, with dashes.
            val created = UUID.randomUUID().toString()
            putString("setUserId", created)
            return created
        }

        /** Daily AI generations allowed to a free user. */
        @JvmStatic fun g(): Int = prefs!!.getInt("setDailyLimitForFreeUsers", 3)

        /** The AI service's key. */
        @JvmStatic fun h(): String = prefs!!.getString("setServerKey", "") ?: ""

        /** A congratulation (or first-time dialog) is still to be shown. */
        @JvmStatic fun i(): Boolean = bool("setShowCongrats", true)

        /** Free prompt tokens left. */
        @JvmStatic fun j(): Int = prefs!!.getInt("setFreePromptToken", 2)

        /** A one-shot interstitial is pending. */
        @JvmStatic fun k(): Boolean = bool("setIsInterstitialPending", true)

        // Writers for the flags that c() and d() read.
        @JvmStatic fun l(enabled: Boolean) = putBool("setIsPurchased", enabled)

        @JvmStatic fun m(enabled: Boolean) = putBool("setIsSubscribed", enabled)

        /** Throttled click: [onClickCallback] runs unless another click ran within 600 ms. */
        @JvmStatic
        fun n(view: View, onClickCallback: (View) -> Any?) {
            // Replaces any click listener already on the view; the wrapper passes the clicked view
            // on to the callback.
            view.setOnClickListener(DebouncedClickListener(600L) { onClickCallback(it) })
        }

        @JvmStatic fun o(enabled: Boolean) = putBool("setShowCongrats", enabled)

        // saveAdState(0) goes through here to start the count again.
        @JvmStatic fun p(value: Int) = putInt("setRequestCount", value)

        @JvmStatic fun q(value: String) = putString("setPurchasedPlanId", value)

        @JvmStatic fun r(enabled: Boolean) = putBool("setIsInterstitialPending", enabled)

        // Overwrites the free prompt token count, setFreePromptToken.
        @JvmStatic fun s(value: Int) = putInt("setFreePromptToken", value)

        @JvmStatic fun t(value: String) = putString("setDailyCredits", value)

        // Named forms used by the callers.

        fun isPurchased() = c()
        fun isAppPurchased() = c()
        fun appPurchased() = c()
        fun hasPurchase() = c()
        fun hasActivePurchase() = c()
        fun isLifetimePurchased() = c()
        fun isReady() = c()
        fun isOnboardingCompleted() = c()
        fun isPremium() = c()
        // Read as the purchase flag and written through l(); the @JvmName pair keeps its accessors
        // apart from the isPremium() function on the JVM.
        var isPremium: Boolean
            @JvmName("getPremiumFlag") get() = c()
            @JvmName("setPremiumFlag") set(value) = l(value)
        fun isPro() = c()
        // True when either flag is set; for example, subscribed but not bought gives true.
        val isPremiumMember: Boolean get() = c() || d()

        // Every name from here to isLimitReached reads the one flag setIsSubscribed.
        fun isSubscribed() = d()
        fun hasSubscription() = d()
        fun hasActiveSubscription() = d()
        fun isSubscriptionPurchased() = d()
        fun isTrialActive() = d()
        val isTrialActive: Boolean @JvmName("trialActiveValue") get() = d()
        fun isTrial() = d()
        fun isTrialUser() = d()
        fun gmsFreePurchase() = d()
        fun isProUser() = d()
        fun isPremiumUser() = d()
        fun isAdFree() = d()
        fun isAdsDisabled() = d()
        fun isDisconnected() = d()
        fun isConsentGiven() = d()
        fun isLimitReached() = d()

        // The first three write setIsPurchased, and the last three write setIsSubscribed.
        fun setPurchased(enabled: Boolean) = l(enabled)
        fun setPurchasedStatus(enabled: Boolean) = l(enabled)
        @JvmStatic fun setPremium(enabled: Boolean) = l(enabled)
        fun setMonthlyFreeTrial(enabled: Boolean) = m(enabled)
        fun setProductPurchasedStatus(enabled: Boolean) = m(enabled)
        fun setPremiumActive(enabled: Boolean) = m(enabled)

        // Four readers and four writers over the single setShowCongrats flag.
        fun shouldShowCongrats() = i()
        fun isFirstSave() = i()
        fun isFirstPurchase() = i()
        fun isSplashPending() = i()
        fun setShowCongrats(enabled: Boolean) = o(enabled)
        fun setFirstSave(enabled: Boolean) = o(enabled)
        fun setFirstPurchase(enabled: Boolean) = o(enabled)
        fun setSplashPending(enabled: Boolean) = o(enabled)

        // Three readers and three writers over setIsInterstitialPending.
        fun hasPendingAd() = k()
        fun isInterstitialPending() = k()
        fun isSearchAdPending() = k()
        fun setPendingAd(enabled: Boolean) = r(enabled)
        fun setInterstitialPending(enabled: Boolean) = r(enabled)
        fun setSearchAdPending(enabled: Boolean) = r(enabled)

        fun getRequestCount() = e()
        fun setRequestCount(value: Int) = p(value)
        fun getDailyLimitForFreeUsers() = g()
        fun getFreePromptToken() = j()
        fun setFreePromptToken(value: Int) = s(value)
        // Writes the free prompt token key as well, so setSplashState(1) leaves one free prompt.
        fun setSplashState(value: Int) = s(value)
        // Defaults to one free save when nothing is stored.
        fun getFreeSaveToken() = prefs!!.getInt("setFreeSaveToken", 1)
        fun setFreeSaveToken(value: Int) = putInt("setFreeSaveToken", value)
        fun getUserId() = f()
        fun getUserToken() = f()
        fun getServerKey() = h()
        fun getApiKey() = h()
        fun setPlanId(value: String) = q(value)
        fun setPurchasedPlanId(value: String) = q(value)
        fun savePurchasedPlan(value: String) = q(value)
        fun saveDailyCredits(value: String) = t(value)
        fun checkText(value: String) = t(value)
        // Null until saveDailyCredits or one of its aliases has stored a string.
        fun getDailyCredits(): String? = prefs!!.getString("setDailyCredits", null)

        /** Zeroes today's AI usage count. */
        fun resetDailyUsage() = putInt("sda_logo_daily_usage", 0)
        fun setAppLaunched(enabled: Boolean) = putBool("setIsAppLaunched", enabled)
        // Defaults to "en" when no language code is stored.
        fun getLanguage(): String? = prefs!!.getString("savedLangCode", "en")
        fun getSplashJson(): String? = prefs!!.getString("setSplashJson", null)

        // Like touch(), each of these changes no stored value.
        fun prepare() = touch()
        fun markPrompted() = touch()
        fun markProOpened() = touch()
        fun onProRequested() = touch()
        fun reset() = touch()
        fun resetShownTime() = touch()
        fun updateLastShownTime() = touch()
        fun consumeToken() = touch()

        // Eight names for the same 600 ms throttled click.
        fun setClickAction(view: View, onClick: (View) -> Any?) = n(view, onClick)
        fun bindClick(view: View, onClick: (View) -> Any?) = n(view, onClick)
        fun setClickThrottle(view: View, onClick: (View) -> Any?) = n(view, onClick)
        fun setThrottledClick(view: View, onClick: (View) -> Any?) = n(view, onClick)
        fun setThrottledClickListener(view: View, onClick: (View) -> Any?) = n(view, onClick)
        fun setOnClick(view: View, onClick: (View) -> Any?) = n(view, onClick)
        fun setSingleClick(view: View, onClick: (View) -> Any?) = n(view, onClick)
        fun setOnTapCallback(view: View, onClick: (View) -> Any?) = n(view, onClick)
        // These forward to a(), and the second argument is passed on as its target value.
        fun applyPressEffect(view: View, scale: Float, duration: Long) = a(view, scale, duration)
        fun addPressAnimation(view: View, scale: Float, duration: Long) = a(view, scale, duration)
        fun animatePress(view: View, scale: Float, duration: Long) = a(view, scale, duration)
        // These forward to b(), where kind picks the press (2) or pulse (3) effect.
        fun applyClickScale(view: View, kind: Int, scale: Float) = b(view, kind, scale)
        fun startPulse(view: View, kind: Int, value: Float) = b(view, kind, value)
        fun addPressEffect(view: View, kind: Int, scale: Float) = b(view, kind, scale)

        // start
        /** The plan the pro screen's Continue buys. */
        @JvmStatic
        val MonthlyProduct: String get() = AppConfig.monthlySku
    }

    // ads
    /** The interstitial frequency counter, for callers holding the instance. */
    fun getRequestCount() = Companion.e()
    /**
     * Overwrites the interstitial frequency counter kept under setRequestCount.
     */
    fun setRequestCount(value: Int) = Companion.p(value)
    /** After an interstitial has closed the frequency count starts again from [state] (0). */
    fun saveAdState(state: Int) = Companion.p(state)
}

// Extension forms of the click helpers, as some screens call them.
fun View.setThrottledClickListener(onClick: (View) -> Any?) = NativeBridge.n(this, onClick)
/**
 * These extension forms forward to the same throttle and press helpers, with the receiver as the
 * view.
 */
fun View.bindClick(onClick: (View) -> Any?) = NativeBridge.n(this, onClick)
fun View.addPressAnimation(scale: Float, duration: Long) = NativeBridge.a(this, scale, duration)
fun View.animatePress(scale: Float, duration: Long) = NativeBridge.a(this, scale, duration)

// start
fun View.setClickThrottled(onClick: (View) -> Any?) = NativeBridge.n(this, onClick)
