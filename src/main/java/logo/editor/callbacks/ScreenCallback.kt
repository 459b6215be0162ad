/*
 * Adapts a one-argument callback for LogoCreationScreen: with what 0 it posts the ArrayList to the
 * UI thread in an EditorDispatchTask, otherwise it passes the Intent to
 * screen.activityResultHandler.
 */
package logo.editor.callbacks

import android.content.Intent
import logo.editor.callbacks.EditorDispatchTask as JsonDataRunnable
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen

class ScreenCallback(
    hostScreen: LogoCreationScreen,
    private val what: Int
) : Function1<Any?, Any> {

    private val screen: LogoCreationScreen = hostScreen

    /**
     * p1 is cast to the type its branch expects; the return value is always Unit.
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
                screen.activityResultHandler.onActivityResult(
                    result
                )
            }
        }
        return Unit
    }
}
