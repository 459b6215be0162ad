package app.generate.listeners

import ads.AdListener2
import android.content.Intent
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.GenerateImageScreen
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.LogoStepThreeScreen
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.LogoStepTwoScreen
import com.obvovex.create.design.logo.maker.ai_module.ai_fragments.AiCreationFragment
import kotlin.jvm.internal.Ref

/**
 * What the AI screens do once the interstitial shown before a step has closed (or none could be
 * shown): the same as their no-ad path. [kind] 10 and 12 open step three from step two with the
 * graphic prompt ([prompt] a Ref) or the built text-logo prompt ([prompt] a String); 13 opens the
 * result screen from the AI creation tab; any other kind (the AI home tabs, which navigate before
 * the ad) does nothing more.
 */
class PromptAdCallback(val kind: Int, val target: Any? = null, val prompt: Any? = null) : AdListener2 {

    override fun onResult(result: Boolean) {
        when (kind) {
            10, 12 -> {
                val screen = target as LogoStepTwoScreen
                screen.startActivity(
                    Intent(screen, LogoStepThreeScreen::class.java)
                        .putExtra("textOrGraphic", screen.textOrGraphic)
                        .putExtra("enteredPrompt", promptText())
                        .putExtra("position", 0)
                )
            }
            // The home screen's logos tab passes kind 13 without a fragment: nothing more to do.
            13 -> (target as? AiCreationFragment)?.let { fragment ->
                fragment.startActivity(
                    Intent(fragment.requireActivity(), GenerateImageScreen::class.java)
                        .putExtra("enteredPrompt", promptText())
                        .putExtra("promptCategory", fragment.selectedStyle)
                )
            }
            else -> Unit
        }
    }

    private fun promptText(): String? = when (prompt) {
        is Ref.ObjectRef<*> -> prompt.element as String?
        else -> prompt as String?
    }
}
