package common

import android.app.Activity
import android.content.Context
import ui.ViewUtils

/** Screen helpers under the names the splash and the pro screen use (see ui.ViewUtils). */
object ActivityUtils {
    /** After startActivity: the next screen slides in. */
    @JvmStatic fun finishTransition(activity: Activity) = ViewUtils.slideForward(activity)
    @JvmStatic fun applyOpenTransition(activity: Activity) = ViewUtils.slideForward(activity)

    /** After finish(): the screen slides out. */
    @JvmStatic fun applyCloseTransition(activity: Activity) = ViewUtils.slideBack(activity)

    /** The id the AI service counts this device's daily credits by. */
    @JvmStatic fun getCountryCode(context: Context): String = ViewUtils.getDeviceId(context)

    /** Runs [action] on the main thread after [delayMillis]. */
    @JvmStatic fun runDelayed(delayMillis: Long, action: () -> Unit) = ViewUtils.runDelayed(delayMillis) { action() }
}
