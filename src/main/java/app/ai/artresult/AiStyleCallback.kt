/*
 * Handles callbacks for the style-picking screen by kind. Kind 0 returns a tapped style's name as
 * the screen's OK result under "selected_style" and closes the screen. Any other kind hands a
 * loaded list to the screen's adapter.
 */
package app.ai.artresult

import android.app.Activity
import android.content.Intent
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.AiStyleModel
import com.obvovex.create.design.logo.maker.logo_module.artCreation.activities.AiStylesActivity

class AiStyleCallback(private val activity: AiStylesActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val selectedItem = value as AiStyleModel
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("selected_style", selectedItem.name))
                activity.finish()
            }
            else -> {
                val itemList = value as List<*>
                activity.adapter.setItems(itemList)
            }
        }
    }
}
