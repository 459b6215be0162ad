/*
 * Handles actions on the digital-art screen by kind, each with the shared enter animation. Kind 0
 * opens the try-art screen with this art's image URL, prompt and style, so the user can start from
 * them. Any other kind opens the Pro screen.
 */
package app.ai.artresult

import android.content.Intent
import android.view.View
import ui.ViewUtils
import com.obvovex.create.design.logo.maker.logo_module.artCreation.activities.DigitalArtActivity
import com.obvovex.create.design.logo.maker.logo_module.artCreation.activities.TryAiArtActivity
import com.obvovex.create.design.logo.maker.premiumPackage.ProAiActivity

class DigitalArtActionHandler(private val activity: DigitalArtActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The value must be a View; anything else throws ClassCastException before either branch
        // runs.
        value as View
        when (kind) {
            0 -> {
                val intent = Intent(activity, TryAiArtActivity::class.java).apply {
                    putExtra("artImage", activity.artImageUrl)
                    putExtra("artPrompt", activity.artPrompt)
                    putExtra("artStyle", activity.artStyle)
                }
                activity.startActivity(intent)
                ViewUtils.enterAnimation(activity)
            }
            else -> {
                activity.startActivity(Intent(activity, ProAiActivity::class.java))
                ViewUtils.enterAnimation(activity)
            }
        }
    }
}
