/*
 * Handles clicks on the AI creation screen by action code. Code 0 clears the prompt and hides the
 * clear button and keyboard. Code 1 fills in a random prompt and selects a random style. Any other
 * code only hides the keyboard.
 */
package ui.callbacks

import android.view.View
import com.obvovex.create.design.logo.maker.ai_module.ai_fragments.AiCreationFragment
import kotlin.random.Random

class AiCreationClickListener(
    val fragment: AiCreationFragment,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.apply {
                    binding.promptInput.setText("")
                    binding.clearButton.visibility = View.INVISIBLE
                    inputMethodManager?.hideSoftInputFromWindow(binding.promptInput.windowToken, 0)
                }
            }

            1 -> {
                fragment.apply {
                    // The upper bound is exclusive, so this gives 0 through 10. For example, 7
                    // scrolls to style 7 and marks it selected.
                    val random = Random.nextInt(0, 10 + 1)
                    // items.random() throws if the prompt list is still empty.
                    binding.promptInput.setText(items.random())
                    binding.styleList.smoothScrollToPosition(random)
                    styleAdapter?.apply {
                        selectedPosition = random
                        notifyDataSetChanged()
                    }
                }
            }

            else -> {
                fragment.inputMethodManager?.hideSoftInputFromWindow(fragment.binding.promptInput.windowToken, 0)
            }
        }
    }
}
