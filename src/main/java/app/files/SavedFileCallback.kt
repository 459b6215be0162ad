package app.files

import ads.AdCloseListener
import android.view.View
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.LogoStepThreeScreen

/**
 * Told when a screen's collapsible banner could not be shown; [kind] picks the screen: 6 is AI
 * logo step three, which then hides its banner slot.
 */
class SavedFileCallback(val target: Any?, val kind: Int) : AdCloseListener {
    override fun onAdFailed(adError: String) {
        when (kind) {
            6 -> (target as LogoStepThreeScreen).mainBinding.bannerContainerId.visibility = View.GONE
            else -> Unit
        }
    }
}
