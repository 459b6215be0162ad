package ui

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.obvovex.create.design.logo.maker.R

/**
 * Screen helpers that the screens call after starting or finishing an activity, and small view
 * helpers. The transition names differ per caller; each is one of two slides: forward (a new
 * screen comes in from the right) or back (the screen leaves to the right).
 */
object ViewUtils {
    /** The view-tag key under which MultiTypeAdapter2 keeps a card's shimmer animator. */
    private const val SHIMMER_TAG = 2131363453

    @JvmStatic
    @Suppress("DEPRECATION")
    fun slideForward(activity: Activity) {
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun slideBack(activity: Activity) {
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    // After startActivity.
    @JvmStatic fun applyTransition(activity: Activity) = slideForward(activity)
    @JvmStatic fun enterAnimation(activity: Activity) = slideForward(activity)
    @JvmStatic fun applyActivityTransition(activity: Activity) = slideForward(activity)
    @JvmStatic fun overrideTransition(activity: Activity) = slideForward(activity)
    @JvmStatic fun openTransition(activity: Activity) = slideForward(activity)
    @JvmStatic fun applyScreenTransition(activity: Activity) = slideForward(activity)
    @JvmStatic fun slideToNext(activity: Activity) = slideForward(activity)

    // After finish() or onBackPressed().
    @JvmStatic fun exitAnimation(activity: Activity) = slideBack(activity)
    @JvmStatic fun onActivityFinished(activity: Activity) = slideBack(activity)
    @JvmStatic fun exitToHome(activity: Activity) = slideBack(activity)
    @JvmStatic fun exitWithAnimation(activity: Activity) = slideBack(activity)
    @JvmStatic fun finishWithSlide(activity: Activity) = slideBack(activity)

    /** Runs [action] on the main thread after [delayMillis]. */
    @JvmStatic
    fun runDelayed(delayMillis: Long, action: Runnable) {
        Handler(Looper.getMainLooper()).postDelayed(action, delayMillis)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Stops the shimmer that MultiTypeAdapter2 started on [view] and clears its band. */
    @JvmStatic
    fun stopShimmer(view: View) {
        (view.getTag(SHIMMER_TAG) as? ValueAnimator)?.cancel()
        view.setTag(SHIMMER_TAG, null)
        view.foreground = null
    }

    /** Fades [view] in over [durationMillis], starting after [delayMillis]. */
    @JvmStatic
    fun animateView(view: View, delayMillis: Long, durationMillis: Long) {
        view.alpha = 0f
        view.animate().alpha(1f).setStartDelay(delayMillis).setDuration(durationMillis).start()
    }

    /** Shows a hidden [view] after [delayMillis], fading it in over [durationMillis]. */
    @JvmStatic
    fun showWithDelay(view: View, delayMillis: Long, durationMillis: Long) {
        view.alpha = 0f
        view.visibility = View.INVISIBLE
        view.postDelayed({
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).setDuration(durationMillis).start()
        }, delayMillis)
    }

    /**
     * The device id that the AI service counts daily credits by (callers name it language code or
     * session token).
     */
    @JvmStatic
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    @JvmStatic fun getLanguageCode(context: Context) = getDeviceId(context)
    @JvmStatic fun getSessionToken(context: Context) = getDeviceId(context)
}
