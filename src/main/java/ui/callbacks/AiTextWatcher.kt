/*
 * One TextWatcher serves three screens, selected by the action code, and casts the untyped target
 * to the class that code expects. Code 0 shows the AI prompt's clear button only while text is
 * present. Code 1 acts after each change and enables the input card's confirm view only for
 * non-empty text. Any other code drives the logo search: an empty query hands a categories
 * callback to the fragment's bus, and any other text hands it a search callback.
 */
package ui.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.category.callbacks.ExploreCategoriesCallback
import com.obvovex.create.design.logo.maker.ai_module.ai_fragments.AiCreationFragment
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.ExploreLogosFragment
import app.binding.InputCardBinding as InputBinding
import search.SearchLogosCallback

class AiTextWatcher(
    val target: Any,
    val action: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (action) {
            0 -> {
                (target as AiCreationFragment).apply {
                    // s!! throws if the platform passes null. Otherwise one character or more
                    // makes the button visible.
                    if (s!!.length >= 1) {
                        binding.clearButton.visibility = View.VISIBLE
                    } else {
                        binding.clearButton.visibility = View.INVISIBLE
                    }
                }
            }

            1 -> Unit

            else -> {
                // For a null s, toString() gives "null", which is not empty and so is searched.
                val toString = s.toString()
                (target as ExploreLogosFragment).apply {
                    if (toString.isEmpty()) {
                        bus.value.execute(ExploreCategoriesCallback(
                                this,
                                1
                            )
                        )
                    } else {
                        bus.value.execute(SearchLogosCallback(toString, ArrayList(), this, 5))
                    }
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (action) {
            // Only code 1 reacts here, and all other codes ignore afterTextChanged.
            1 -> {
                (target as InputBinding).confirmButton.isEnabled = !s.isNullOrEmpty()
            }
        }
    }
}

/** The card that confirms the typed text. */
private val InputBinding.confirmButton: View get() = inputTextCard
