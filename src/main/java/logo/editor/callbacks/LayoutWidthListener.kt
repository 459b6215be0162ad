/*
 * On every global layout pass, copies the editing view's current width into screen.canvasWidth, so
 * the value follows later layout changes.
 */
package logo.editor.callbacks

import android.view.ViewTreeObserver
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen

class LayoutWidthListener (private val screen: LogoCreationScreen) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        screen.canvasWidth =
            screen.activityBinding.mainEditingView.width
        screen.activityBinding.mainEditingView.height
    }
}
