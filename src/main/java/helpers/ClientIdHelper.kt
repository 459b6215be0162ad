package helpers

import android.content.Context
import ui.ViewUtils

/** The id of this device that the AI service counts daily credits by. */
object ClientIdHelper {
    @JvmStatic
    fun get(context: Context): String = ViewUtils.getDeviceId(context)
}
