/*
 * Turns a tapped catalog template into a DigitalArtActivity intent that carries its image, prompt
 * and style name, then runs the enter animation.
 */
package app.ai.templates

import android.app.Activity
import android.content.Intent
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.AiTemplateModel
import com.obvovex.create.design.logo.maker.logo_module.artCreation.activities.DigitalArtActivity
import ui.ViewUtils

/** A catalog template tapped in an AI art list: opens its detail (image, prompt, style). */
class AiTemplateCallback(val activity: Activity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The value must be an AiTemplateModel; anything else throws ClassCastException.
        val template = value as AiTemplateModel
        activity.startActivity(
            Intent(activity, DigitalArtActivity::class.java)
                .putExtra("artImage", template.image)
                .putExtra("artPrompt", template.prompt)
                .putExtra("artStyle", template.styleName)
        )
        ViewUtils.enterAnimation(activity)
    }
}
