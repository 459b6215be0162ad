package app.generate.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.LogoStepThreeScreen

/**
 * Step three's buttons, by [kind]: 0 back, 1 generate, 2 next: hands the chosen style back to the
 * screen that asked for one (the AI creation tab's "see all"), else generates.
 */
class LogoStepThreeClickListener(val screen: LogoStepThreeScreen, val kind: Int) : View.OnClickListener {
    @Suppress("DEPRECATION")
    override fun onClick(v: View?) {
        when (kind) {
            0 -> screen.onBackPressed()
            1 -> screen.generate()
            else -> {
                if (screen.callingActivity != null) {
                    screen.setResult(Activity.RESULT_OK, Intent().putExtra("style_name", screen.selectedStyle?.name))
                    screen.finish()
                } else {
                    screen.generate()
                }
            }
        }
    }
}
