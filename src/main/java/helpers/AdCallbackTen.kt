package helpers

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale

/**
 * The locale state of an editor screen (kind 15): the AppCompat delegate that wraps the screen's
 * own, and the locale seen when the screen was last paused (a change while away recreates it).
 */
class AdCallbackTen(val kind: Int) {
    var delegate: AppCompatDelegate? = null
    var locale: Locale = Locale.getDefault()

    companion object {
        /** Lays the screen out right-to-left for a right-to-left language (Arabic, Hebrew ...). */
        @JvmStatic
        fun onActivityCreated(activity: Activity) {
            val rtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
            activity.window.decorView.layoutDirection = if (rtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        }
    }
}
