/*
 * Serves as a one-argument callback whose behaviour is fixed by the action code given at
 * construction. Action 0 ignores its argument. It shows a wait message while the activity is busy,
 * and otherwise asks it to recreate the art. Any other action treats the argument as a purchase
 * result. On a matching message it marks the user premium and stops the bounce animation.
 */
package app.ai.artresult

import app.callbacks.PatternHelper
import app.image.save.AppConfig
import app.image.save.NativeBridge
import app.purchase.PurchaseResult
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.artCreation.activities.AiArtResultActivity

class ActivityEventHandler(private val activity: AiArtResultActivity, private val action: Int) :
    Function1<Any?, Unit> {

    override fun invoke(obj: Any?) {
        when (action) {
            0 -> {
                AiArtResultActivity.DEFAULT_POSITION
                if (activity.initialized) {
                    AppConfig.weeklyTrialSku
                    AppConfig.showMessage(
                        activity,
                        activity.getString(R.string.waiting_applying_filter)
                    )
                } else {
                    activity.recreateArt("Recreated", null)
                }
            }

            else -> {
                val purchaseResult = obj as PurchaseResult?
                AiArtResultActivity.DEFAULT_POSITION
                // A null result or null message makes the !! throw before any check runs.
                if (PatternHelper.matchesPattern("Successfully Purchased", "compile(...)", purchaseResult?.message!!)) {
                    NativeBridge.isPremium = true
                    activity.animateBounce(false)
                }
            }
        }
    }
}
