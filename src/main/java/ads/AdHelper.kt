package ads

import android.app.Activity
import app.image.save.NativeBridge

/** Makes sure the preference and premium holder exists before an ad flow reads it. */
object AdHelper {
    @JvmStatic
    fun prepare(activity: Activity): NativeBridge = NativeBridge.getInstance(activity)
}
