/*
 * Dispatches one of two callbacks on a GenerateImageScreen by kind: kind 0 takes a view event and
 * regenerates, and any other kind reads a purchase result.
 */
package app.generate.listeners

import android.view.View
import app.image.save.AppConfig
import app.image.save.NativeBridge
import app.callbacks.matchesPattern
import app.purchase.PurchaseResult
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.GenerateImageScreen

class GenerateImageActionCallback(
    val screen: GenerateImageScreen,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val screen = screen
        return when (kind) {
            0 -> {
                val view = p1 as View
                // While isEnabled marks a job under way, a message replaces the regeneration.
                if (screen.isEnabled) {
                    AppConfig.showMessage(screen, screen.getString(2132017992))
                } else {
                    screen.regenerate(null)
                }
                Unit
            }

            else -> {
                val message = (p1 as PurchaseResult?)?.message
                val compile = "Successfully Purchased"
                // Only a message matching the fixed text refreshes purchase state, sets premium
                // and hides the bounce; any other result changes nothing.
                if (matchesPattern(compile, "compile(...)", message!!)) {
                    screen.checkPurchaseState()
                    NativeBridge.setPremium(true)
                    screen.setBounceVisible(false)
                }
                Unit
            }

        }

    }

}
