/*
 * Click listener for the try-art screen, chosen by kind. Kind 0 closes the screen with a slide
 * animation, and kind 1 checks the prompt and starts generation, possibly behind an interstitial
 * ad. Kind 2 clears the prompt, and any other kind opens the styles screen for a result.
 */
package app.ai.artresult

import android.content.Intent
import android.view.View
import ui.ViewUtils
import ads.OnDemandInterstitialAds
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.artCreation.activities.AiStylesActivity
import com.obvovex.create.design.logo.maker.logo_module.artCreation.activities.TryAiArtActivity

class TryAiArtClickListener(private val activity: TryAiArtActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(it: View?) {
        when (kind) {
            0 -> {
                activity.finish()
                @Suppress("DEPRECATION")
                activity.overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right)
            }
            1 -> {
                val artPrompt = activity.binding.edtPrompt.text.toString()
                if (artPrompt.isEmpty()) {
                    activity.binding.edtPrompt.error = "Enter a prompt to get started."
                    activity.binding.edtPrompt.requestFocus()
                } else if (artPrompt.split(Regex("\\s+")).size < 3) {
                    activity.binding.edtPrompt.error = "Please provide a detailed prompt."
                    activity.binding.edtPrompt.requestFocus()
                } else {
                    // The prompt is stored on the activity before generation starts on any of the
                    // three paths below.
                    activity.prompt = artPrompt
                    val adsData = activity.adsViewModel.getAdsData("ART_GENERATION_INTERSTITIAL")
                    if (adsData.adShow) {
                        val adFormat = adsData.adFormat
                        // matches needs the whole format to be exactly "Interstitial", case
                        // included; any other format skips the ad and generates directly.
                        if (Regex("Interstitial").matches(adFormat)) {
                            if (OnDemandInterstitialAds.instance == null) {
                                OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
                            }
                            val interstitialAds = OnDemandInterstitialAds.instance!!
                            // Generation runs from the ad's completion lambda, so it starts only
                            // when showAd calls back.
                            interstitialAds.showAd(activity, true, adsData.adId, adsData) { activity.generateArt() }
                        } else {
                            activity.generateArt()
                        }
                    } else {
                        activity.generateArt()
                    }
                }
            }
            2 -> {
                activity.binding.edtPrompt.text.clear()
            }
            else -> {
                val intent = Intent(activity, AiStylesActivity::class.java)
                // The styles screen returns the chosen name under "selected_style" through this
                // launcher (see AiStyleCallback).
                activity.aiStyleLauncher.launch(intent)
                ViewUtils.enterAnimation(activity)
            }
        }
    }
}
