package logo.editor.callbacks

import android.content.Intent
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen

class ScreenCallback(
    hostScreen: LogoCreationScreen,
    private val what: Int
) : A8.b_2 {

    private val screen: LogoCreationScreen = hostScreen

    /**
     * A what of 0 expects an ArrayList and posts it to the UI thread. Any other value expects an
     * Intent and forwards it to activityResultHandler.
     */
    override fun invoke(p1: Any?): Any {
        when (what) {
            0 -> {
                val value = p1 as ArrayList<Any?>
                screen.runOnUiThread(
                    JsonDataRunnable(0, value, screen)
                )
            }
            else -> {
                val result = p1 as Intent
                screen.activityResultHandler.a(
                    result
                )
            }
        }
        return k8.y_2.a
    }
}
