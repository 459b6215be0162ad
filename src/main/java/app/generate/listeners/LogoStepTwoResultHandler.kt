/*
 * Acts as a one-argument callback for the step-two logo screen, and mode decides what the argument
 * means. Mode 0 treats it as a PurchaseResult and, after a successful purchase, hides the premium
 * and ad views. Mode 1 validates the image prompt, and every other mode builds a text-logo prompt
 * from the brand name and description. Both of those branches continue to LogoStepThreeScreen
 * either directly or through an interstitial. In the interstitial path, a PromptAdCallback carries
 * the prompt. The ad decision reads the UNIVERSAL_IN_APP_INTERSTITIAL placement from the screen's
 * lazySecond AdsViewModel.
 */
package app.generate.listeners

import android.os.Bundle
import android.view.View
import android.content.Intent
import app.image.save.AppConfig
import app.image.save.ShareUtils
import app.purchase.PurchaseResult
import ads.OnDemandInterstitialAds
import com.google.firebase.analytics.FirebaseAnalytics
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.LogoStepThreeScreen
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.LogoStepTwoScreen
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel
import kotlin.jvm.internal.Ref

class LogoStepTwoResultHandler(private val screen: LogoStepTwoScreen,private  val mode:Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode){
            0->{
                // For mode 0 the value must be a PurchaseResult with a non-null message, since the
                // assertion on the next line throws otherwise. The other modes ignore the value
                // entirely.
                val message = (value as PurchaseResult?)?.message
                // Regex.matches needs the whole message to match, so "Successfully Purchased."
                // with a trailing period is not treated as a success.
                if (Regex("Successfully Purchased").matches(message!!)) {
                    // The premium flag is stored before any view changes, so it is saved even if
                    // hiding the views fails.
                    screen.preferencesHelper.setPremiumActive(true)
                    (screen.mainBinding.premiumLayout).setVisibility(View.GONE)
                    (screen.mainBinding.adFrameLayout).setVisibility(View.GONE)
                    // If clearing an animation throws, the catch still hides both pro buttons.
                    try {
                        (screen.mainBinding.proButtonOne).clearAnimation()
                        (screen.mainBinding.proButtonOne).setVisibility(View.GONE)
                        (screen.mainBinding.proButtonTwo).clearAnimation()
                        (screen.mainBinding.proButtonTwo).setVisibility(View.GONE)
                    } catch (e: Exception) {
                        (screen.mainBinding.proButtonOne).setVisibility(View.GONE)
                        (screen.mainBinding.proButtonTwo).setVisibility(View.GONE)
                    }
                }
            }
            1->{
                val bundle = Bundle()
                bundle.putString(
                    "graphiclogo_prompt_continue",
                    "graphiclogo_prompt_continue"
                )
                FirebaseAnalytics.getInstance(screen).logEvent("graphiclogo_prompt_continue", bundle)
                // The prompt is held in a shared holder because the same object is handed to
                // PromptAdCallback.
                val prompt = Ref.ObjectRef<String>()
                prompt.element = (screen.mainBinding.imagePromptInput.text).toString()
                if (!ShareUtils.containsBlockedWord(prompt.element)) {
                    // Only a zero-length prompt is rejected here. A prompt made only of spaces has
                    // a length above zero and passes.
                    if (prompt.element.length > 0) {
                        // Despite the name, this holds the placement's ad data; its adShow,
                        // adFormat and adId decide whether an interstitial is shown.
                        val callback = screen.lazySecond.value.dataFor("UNIVERSAL_IN_APP_INTERSTITIAL")


                        if (callback.adShow) {
                            // This is a whole-string match, so the format must be exactly
                            // "Interstitial". Any other format skips the ad and opens step three
                            // at once.
                            if (Regex("Interstitial").matches(callback.adFormat)) {
                                if (OnDemandInterstitialAds.instance == null) {
                                    OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                                }
                                with(OnDemandInterstitialAds.instance!!) {
                                    // In this path step three is not started here. Instead, the
                                    // screen, the prompt holder and code 10 are handed to
                                    // PromptAdCallback.
                                    mShowHomeInterstitialAd(
                                        screen,false,
                                        callback.adId,
                                        callback,
                                        PromptAdCallback(10, screen, prompt))
                                }
                            } else
                                screen.startActivity(
                                    Intent(screen, LogoStepThreeScreen::class.java)
                                        .putExtra("textOrGraphic", screen.textOrGraphic)
                                        .putExtra("enteredPrompt", prompt.element)
                                        .putExtra("position", 0)
                                )


                        } else {
                            // When the placement has adShow off, step three opens immediately with
                            // the prompt and position 0.
                            screen.startActivity(
                                Intent(screen, LogoStepThreeScreen::class.java)
                                    .putExtra("textOrGraphic", screen.textOrGraphic)
                                    .putExtra("enteredPrompt", prompt.element)
                                    .putExtra("position", 0)
                            )

                        }
                    } else {
                        // The prompt passed the blocked-word check but is empty, so the string_9
                        // message is shown.
                        AppConfig.showMessage(
                            screen,
                            screen.getString(R.string.string_9)
                        )
                    }
                } else {
                    // The blocked-word check runs before the length check, so a flagged prompt
                    // always gets this message.
                    AppConfig.showMessage(
                        screen,
                        "Your input contains words that violate our safety policy. Please revise and try again."
                    )
                }

            }
            else ->{
                val bundle = Bundle()
                bundle.putString(
                    "textlogo_prompt_continue",
                    "textlogo_prompt_continue"
                )
                FirebaseAnalytics.getInstance(screen).logEvent("textlogo_prompt_continue", bundle)
                val brandName =
                    (screen.mainBinding.brandNameInput.text).toString()
                val description =
                    (screen.mainBinding.descriptionInput.text).toString()
                // The brand name is checked first, so when both fields are empty only the string_8
                // message appears.
                if (brandName.length == 0) {
                    AppConfig.showMessage(
                        screen,
                        screen.getString(R.string.string_8)
                    )
                } else if (description.length == 0) {
                    AppConfig.showMessage(
                        screen,
                        screen.getString(R.string.string_9)
                    )
                } else {
                    // Both fields are checked, and a blocked word in either one stops the flow
                    // with the safety message.
                    val containsBlockedWordOne = ShareUtils.containsBlockedWord(description)
                    val containsBlockedWordTwo = ShareUtils.containsBlockedWord(brandName)

                    if (!containsBlockedWordOne && !containsBlockedWordTwo) {
                        // The two fields are joined into one prompt. For example, brand "Acme"
                        // with description "a coffee shop" gives "Create logo of brand naming Acme
                        // which is a coffee shop".
                        val str = "Create logo of brand naming $brandName which is $description"

                        // This reads the same placement as mode 1, so both logo types follow
                        // identical ad rules.
                        val callback = screen.lazySecond.value.dataFor("UNIVERSAL_IN_APP_INTERSTITIAL")
                        if (callback.adShow) {
                            if (Regex("Interstitial").matches(callback.adFormat)) {
                                if (OnDemandInterstitialAds.instance == null) {
                                    OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                                }
                                with(OnDemandInterstitialAds.instance!!) {
                                    // Unlike mode 1, the prompt here is passed as a plain String,
                                    // with code 12.
                                    mShowHomeInterstitialAd(
                                        screen,false,
                                        callback.adId,
                                        callback,
                                        PromptAdCallback(12, screen, str))
                                }
                            } else
                                screen.startActivity(
                                    Intent(screen, LogoStepThreeScreen::class.java)
                                        .putExtra("textOrGraphic", screen.textOrGraphic)
                                        .putExtra("enteredPrompt", str)
                                        .putExtra("position", 0)
                                )

                        } else {
                            // This path opens step three directly with the composed prompt in
                            // enteredPrompt.
                            screen.startActivity(
                                Intent(screen, LogoStepThreeScreen::class.java)
                                    .putExtra("textOrGraphic", screen.textOrGraphic)
                                    .putExtra("enteredPrompt", str)
                                    .putExtra("position", 0)
                            )

                        }
                    } else {
                        AppConfig.showMessage(
                            screen,
                            "Your input contains words that violate our safety policy. Please revise and try again."
                        )
                    }
                }
            }
        }
    }
}

/** The placement [adIdentifier], as step two reads it. */
internal fun AdsViewModel.dataFor(adIdentifier: String) = getAdData(adIdentifier)
