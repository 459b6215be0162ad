package app.image.save

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView

/** The view and analytics helpers of ShareUtils.kt under the names the home and AI screens use. */
object ViewExtensions {
    @JvmStatic fun show(view: View) = view.show2()
    @JvmStatic fun hide(view: View) = view.hide()
    @JvmStatic fun isNetworkAvailable(activity: Activity) = activity.isNetworkConnected()
    @JvmStatic fun logEvent(activity: Activity, key: String?, eventName: String) = activity.logAnalyticsEvent(key, eventName)
    @JvmStatic fun applyGradientText(context: Context, textView: TextView) = context.applyGradientText(textView)
}
