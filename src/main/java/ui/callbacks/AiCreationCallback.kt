/*
 * Each instance handles one job for an AI creation fragment, chosen by the action code fixed at
 * construction, and reads or writes the fragment's fields directly. Action 0 checks and submits
 * the typed prompt: it needs a network connection, a prompt free of blocked words and a non-empty
 * text, then either shows an interstitial, opens the generation screen or sends the user to the
 * upgrade screen when free tokens are used up. Action 1 opens the logo step screen through the
 * fragment's image picker. The other codes take the invoke argument as data: a chosen style, a
 * prompt list, a style list or a completed result.
 */
package ui.callbacks

import ads.OnDemandInterstitialAds
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.GenerateImageScreen
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.LogoStepThreeScreen
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.AiCompleteResult
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.AiStyleModel
import com.obvovex.create.design.logo.maker.ai_module.ai_fragments.AiCreationFragment
import kotlin.jvm.internal.Ref
import app.generate.listeners.PromptAdCallback
import utils.LazyUtils
import app.image.save.MessageHelper
import app.image.save.NativeBridge
import app.image.save.ShareUtils

class AiCreationCallback(
    val fragment: AiCreationFragment,
    val action: Int
) : (Any?) -> Unit {
    override operator fun invoke(arg: Any?) {
        when (action) {
            // The checks run in a fixed order: network, then hiding the keyboard, then blocked
            // words, then emptiness, and each failing check shows a message and stops.
            0 -> {
                if (!LazyUtils.isNetworkConnected(
                        fragment.requireActivity()
                    )
                ) {
                    MessageHelper.showMessage(
                        fragment.requireActivity(),
                        "Connect internet first!"
                    )
                    return
                }

                fragment.inputMethodManager?.hideSoftInputFromWindow(
                    fragment.binding.promptInput.windowToken,
                    0
                )

                // Held by reference so the ad callback reads the same prompt.
                val prompt = Ref.ObjectRef<String>()
                // The prompt is read once here, so later edits to the field do not change what is
                // submitted.
                prompt.element = fragment.binding.promptInput.text.toString()
                // Reject prompts that contain blocked words.
                if (ShareUtils.containsBlockedWord(prompt.element)) {
                    MessageHelper.showMessage(
                        fragment.requireActivity(),
                        "Your input contains words that violate our safety policy. Please revise and try again."
                    )
                    return
                }

                // An empty prompt skips every token and ad step and only shows the "enter your
                // prompt" message.
                if (prompt.element.isNotEmpty()) {
                    if (!NativeBridge.isSubscribed() && !NativeBridge.isAdFree()) {
                        // When no value has been stored yet, the user starts with 2 free prompt
                        // tokens. Any value above zero allows generation.
                        val freeToken =
                            NativeBridge.prefs!!.getInt("setFreePromptToken", 2)
                        if (freeToken > 0) {
                            val adsData = fragment.lazyHelper.value.getAdsData("UNIVERSAL_IN_APP_INTERSTITIAL")

                            // Regex.matches needs the whole format string to match. "Interstitial"
                            // passes, but "Interstitial_video" does not and falls through to
                            // starting the screen directly.
                            if (adsData.adShow &&
                                Regex("Interstitial").matches(adsData.adFormat)
                            ) {
                                // The shared ad instance is created on first use and reused by
                                // later calls.
                                if (OnDemandInterstitialAds.instance == null) {
                                    OnDemandInterstitialAds.instance =
                                        OnDemandInterstitialAds()
                                }
                                // The callback receives the same Ref holder, so it reads exactly
                                // the prompt checked above.
                                OnDemandInterstitialAds.instance!!.showOrLoad(
                                    fragment.requireActivity(),
                                    false,
                                    adsData.adId,
                                    adsData,
                                    PromptAdCallback(13, fragment, prompt)
                                )
                            } else {
                                // When no interstitial is configured, generation starts at once
                                // with the prompt and the currently selected style as extras.
                                fragment.startActivity(
                                    Intent(fragment.requireActivity(), GenerateImageScreen::class.java)
                                        .putExtra("enteredPrompt", prompt.element)
                                        .putExtra("promptCategory", fragment.selectedStyle)
                                )
                            }
                        } else {
                            // This branch runs when the stored token count is zero or below.
                            val activity = fragment.requireActivity() as AppCompatActivity

                            NativeBridge.consumeToken()
                            ShareUtils.openProActivity(activity, fragment.viewModel.value)
                            MessageHelper.showMessage(
                                fragment.requireActivity(),
                                "Your are out Of Tokens!"
                            )
                        }
                    }
                } else {
                    MessageHelper.showMessage(
                        fragment.requireActivity(),
                        fragment.requireContext().getString(R.string.enter_your_prompt_text)
                    )
                }
            }

            1 -> {
                // Throws on the !! below when the style adapter is null, because the index is then
                // null too.
                val index: Int? = fragment.styleAdapter?.selectedPosition

                val intent = Intent(fragment.requireActivity(), LogoStepThreeScreen::class.java)
                intent.putExtra("textOrGraphic", 3)
                intent.putExtra("position", index!!)
                fragment.imagePicker.launch(intent)
            }

            2 -> {
                // Action 2 accepts a null model and then leaves the selected style unchanged.
                // Action 4 below casts to a non-null type and throws on null.
                val model = arg as AiStyleModel?
                if (model != null) {
                    fragment.selectedStyle = model.name
                }
            }

            3 -> {
                // This cast is unchecked, and the old prompt list is replaced rather than appended
                // to.
                val japPromptList = arg as List<String>
                fragment.items.clear()
                fragment.items.addAll(japPromptList)
            }

            4 -> {
                val model = arg as AiStyleModel
                fragment.selectedStyle = model.name
            }

            5 -> {
                val styleModels = arg as List<AiStyleModel>
                // Clearing first makes the fragment's list a full replacement. The adapter gets
                // the same incoming list, and its refresh is skipped if the adapter is null.
                fragment.styleModels.clear()
                fragment.styleModels.addAll(styleModels)

                fragment.styleAdapter?.apply {
                    items = styleModels
                    notifyDataSetChanged()
                }

                for (model in styleModels) {
                    // Logs the category and name of every loaded style.
                    println("robin_categories: ${model.category}, ${model.name}")
                }
            }

            else -> {
                // Every action code not matched above lands here and must carry an
                // AiCompleteResult, otherwise the cast throws.
                val result = arg as AiCompleteResult
                fragment.adapter?.apply {
                    secondary = result.templates
                    notifyDataSetChanged()
                }
            }
        }
    }
}
