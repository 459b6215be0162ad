package editor

import android.view.View
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen

/**
 * The editor's wait state around an ad flow: reset() shows the progress view while an ad loads,
 * refresh() hides it again when the flow ends without the ad.
 */
class DraftManager(val screen: LogoCreationScreen) {
    fun reset() {
        screen.activityBinding.progressLayout.visibility = View.VISIBLE
    }

    fun refresh() {
        screen.activityBinding.progressLayout.visibility = View.GONE
    }
}
