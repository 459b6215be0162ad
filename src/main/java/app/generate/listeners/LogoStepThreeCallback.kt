package app.generate.listeners

import android.view.View
import app.callbacks.matchesPattern
import app.purchase.PurchaseResult
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.LogoStepThreeScreen
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.AiStyleModel

/**
 * Step three's observers and style clicks, by [kind]: 0 a purchase result (a successful one hides
 * the bottom ad), 1 a style picked in the grid, 2 to 4 the style list of the graphic, text or
 * free-prompt flow.
 */
class LogoStepThreeCallback(val screen: LogoStepThreeScreen, val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val message = (value as PurchaseResult?)?.message ?: return
                if (matchesPattern("Successfully Purchased", "compile(...)", message)) {
                    screen.mainBinding.bottomAdContainer.visibility = View.GONE
                }
            }
            1 -> screen.selectedStyle = value as AiStyleModel
            else -> {
                val styles = value as List<AiStyleModel>
                val adapter = screen.stylesAdapter
                adapter.items = styles
                // The style the user came with (the AI creation tab passes its position) stays
                // selected.
                adapter.selectedPosition = screen.position.coerceIn(0, (styles.size - 1).coerceAtLeast(0))
                styles.getOrNull(adapter.selectedPosition)?.let { screen.selectedStyle = it }
                adapter.notifyDataSetChanged()
                screen.mainBinding.rvStyles.scrollToPosition(adapter.selectedPosition)
            }
        }
    }
}
