package ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/** Shows short messages one at a time: a message while another is on screen is dropped. */
class AdManager {
    var isShowing = false

    fun show(context: Context, message: String) {
        if (isShowing) return
        isShowing = true
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        // Toast.LENGTH_SHORT stays about 2 s.
        Handler(Looper.getMainLooper()).postDelayed({ isShowing = false }, 2000L)
    }

    companion object {
        @JvmStatic
        var instance: AdManager? = null
    }
}
