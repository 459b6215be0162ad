package callbacks

import android.app.Activity
import android.view.View
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import editor.UnlockAction
import logo.editor.callbacks.BitmapPreviewCallback

/**
 * Saving, once the ad gate is passed (kind 3): the selection borders are cleared, the canvas is
 * rendered and PreviewActivity opens with the image; the progress view is hidden again.
 */
class SaveAction(val kind: Int, val screen: LogoCreationScreen, val activity: Activity) : UnlockAction() {
    override fun invoke(granted: Boolean) = run()

    override fun run() {
        val canvas = screen.activityBinding.mainEditingView
        for (i in 0 until canvas.childCount) {
            canvas.getChildAt(i).background = null
        }
        screen.activityBinding.progressLayout.visibility = View.GONE
        screen.renderCanvas(BitmapPreviewCallback(screen, activity, 0))
    }
}
