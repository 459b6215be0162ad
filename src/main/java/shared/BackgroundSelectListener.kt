package shared

import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import logo.editor.callbacks.LogoEditorClickListener

/**
 * A background picked from the list (kind 1): its address becomes the screen's pending image and
 * the editor's background step (interstitial rule, then the load) applies it.
 */
class BackgroundSelectListener(val kind: Int, val screen: LogoCreationScreen) : (Int, String) -> Unit {
    override fun invoke(position: Int, url: String) {
        screen.pendingText = url
        LogoEditorClickListener(screen, 25).onClick(null)
    }
}
