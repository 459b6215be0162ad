/*
 * Handles the two type options and the continue action on the AI logo screen. Codes 0 and 1 store
 * the chosen type in the fragment and swap the highlight background between the two panels. Any
 * other code starts the next step with the type stored last.
 */
package ui.callbacks

import android.content.Intent
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.LogoStepTwoScreen
import com.obvovex.create.design.logo.maker.ai_module.ai_fragments.AiLogoFragment

class AiLogoClickListener(
    val fragment: AiLogoFragment,
    val action: Int,
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (action) {
            0 -> {
                fragment.apply {
                    // Option 1 maps to type 1 and option 2 to type 2. Clearing the other panel's
                    // background keeps exactly one option highlighted.
                    selectedType = 1
                    val drawable = resources.getDrawable(R.drawable.panel_background_report)
                    binding.option1Panel.background = drawable
                    binding.option2Panel.background = null
                }
            }

            1 -> {
                fragment.apply {
                    selectedType = 2
                    val drawable = resources.getDrawable(R.drawable.panel_background_report)
                    binding.option2Panel.background = drawable
                    binding.option1Panel.background = null
                }
            }

            else -> fragment.apply {
                // selectedType holds whatever the fragment had before if neither option was
                // tapped.
                startActivity(
                    Intent(requireActivity(), LogoStepTwoScreen::class.java)
                        .putExtra("textOrGraphic", selectedType)
                )
            }
        }
    }
}
