package com.obvovex.create.design.logo.maker.ai_module.ai_activities

import android.view.View
import app.image.save.AppConfig
import com.android.billingclient.api.BillingClient
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.ai_module.ai_fragments.AiCreationFragment
import com.obvovex.create.design.logo.maker.premiumPackage.ProAiActivity
import dialogs.DailyLimitDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer

/**
 * The AI credits: the daily limits of free and Pro users (counted by the service per device and
 * day), the free prompt tokens, the prompt checks and the service's errors.
 */
@RunWith(RobolectricTestRunner::class)
class AiCreditsTest : AiTestSupport("ai-credits-device") {

    /**
     * nextStartedActivity consumes the intent; the assertion fails if no activity was started.
     */
    private fun assertPaywallOpened() {
        assertEquals(ProAiActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /**
     * Null when no toast has been shown yet.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun aFreeUserAtTheDailyLimitStillGeneratesAndPastItIsSentToThePaywall() {
        // The free limit is a setting (Remote Config setDailyLimitForFreeUsers: 3); a count equal
        // to it still passes.
        val result = generateGraphicLogo(startAtHome(), "a lighthouse", "Flat", todayCount = 3)
        waitFor { !result.isEnabled }
        // The first generation at the limit added one image.
        assertEquals(1, result.imageList.size)

        // Four is one past the free limit of 3, so the same regenerate tap is now refused.
        countToday(4)
        result.mainBinding.recreateCard.performClick()
        // Peeking leaves the intent in place for assertPaywallOpened to consume.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(result.getString(R.string.text17), toast())
        assertPaywallOpened()
        // The refused tap added no image.
        assertEquals(1, result.imageList.size)
        // The count is stored as a string, and the stored value matches the count the test set.
        assertEquals("4", prefs.getString("setDailyCredits", null))
    }

    @Test
    fun aProUserHasTheProLimitAndPastItGetsTheDailyLimitSheet() {
        // The purchase is granted before the home screen starts, and the next assertion checks
        // that the app stored it.
        BillingClient.grantPurchaseForTest(AppConfig.lifetimeSku, BillingClient.SkuType.INAPP)
        val home = startAtHome()
        assertTrue(prefs.getBoolean("setIsPurchased", false))
        val stepTwo = chooseLogoType(openAiLogos(home), R.id.graphicLogoLayout)
        stepTwo.mainBinding.imagePromptInput.setText("a lighthouse")
        stepTwo.mainBinding.continueBtn.performClick()
        settle()
        val stepThree = follow(LogoStepThreeScreen::class.java)

        // The Pro limit is a setting too (setDailyLimitForProUsers: 50).
        countToday(50)
        // A count equal to the Pro limit of 50 still opens the result screen.
        stepThree.mainBinding.mcvGenerate.performClick()
        follow(GenerateImageScreen::class.java)

        // Fifty-one is past the Pro limit.
        countToday(51)
        stepThree.mainBinding.mcvGenerate.performClick()
        waitFor { stepThree.supportFragmentManager.findFragmentByTag("DailyLimitBottomDialog") != null }
        val sheet = stepThree.supportFragmentManager.findFragmentByTag("DailyLimitBottomDialog") as DailyLimitDialog?
        assertNotNull("no daily-limit sheet; last message: " + toast(), sheet)
        // Past the Pro limit the sheet shows and nothing starts; the paywall opens only after its
        // upgrade button is tapped.
        assertNull(shadowOf(app).nextStartedActivity)
        sheet!!.requireView().findViewById<View>(R.id.dailyLimitUpgrade).performClick()
        settle(1)
        assertPaywallOpened()
    }

    @Test
    fun outOfFreePromptTokensTheCreationPageSendsToThePaywall() {
        val stepOne = openAiLogos(startAtHome())
        // One token left: the first generate spends it, and the second is refused.
        prefs.edit().putInt("setFreePromptToken", 1).commit()
        stepOne.textBinding.btnLogos.performClick()
        settle()
        val creation = stepOne.supportFragmentManager.fragments.filterIsInstance<AiCreationFragment>().single()
        creation.binding.promptInput.setText("a paper boat")
        creation.binding.generateBtn.performClick()
        settle()
        val result = follow(GenerateImageScreen::class.java)
        waitFor { !result.isEnabled }
        // The default of 2 keeps a missing key from passing as 0.
        assertEquals(0, prefs.getInt("setFreePromptToken", 2))

        creation.binding.generateBtn.performClick()
        settle(1)
        // The message text as the code has it.
        assertEquals("Your are out Of Tokens!", toast())
        assertPaywallOpened()
    }

    @Test
    fun emptyPromptsAndBlockedWordsAreRefusedWithTheCodesMessages() {
        val stepOne = openAiLogos(startAtHome())
        val graphic = chooseLogoType(stepOne, R.id.graphicLogoLayout)
        // Taps, lets work settle, then compares the latest toast with the expected message.
        fun tapContinue(button: View, expected: String) {
            button.performClick()
            settle(3)
            assertEquals(expected, toast())
        }
        val safety = "Your input contains words that violate our safety policy. Please revise and try again."
        // An empty graphic prompt gets string_9; a blocked word gets the safety message.
        tapContinue(graphic.mainBinding.continueBtn, graphic.getString(R.string.string_9))
        graphic.mainBinding.imagePromptInput.setText("a knight who will kill a dragon")
        tapContinue(graphic.mainBinding.continueBtn, safety)

        val text = chooseLogoType(stepOne, R.id.textLogoLayout)
        // A text logo is checked field by field: no brand name gives string_8, then no description
        // gives string_9.
        tapContinue(text.mainBinding.continueBtn2, text.getString(R.string.string_8))
        text.mainBinding.brandNameInput.setText("Acme")
        tapContinue(text.mainBinding.continueBtn2, text.getString(R.string.string_9))
        text.mainBinding.descriptionInput.setText("a shop for blood oranges")
        tapContinue(text.mainBinding.continueBtn2, safety)

        stepOne.textBinding.btnLogos.performClick()
        settle()
        val creation = stepOne.supportFragmentManager.fragments.filterIsInstance<AiCreationFragment>().single()
        tapContinue(creation.binding.generateBtn, creation.getString(R.string.enter_your_prompt_text))
        creation.binding.promptInput.setText("a nude statue")
        tapContinue(creation.binding.generateBtn, safety)
        // None of the refused taps started a screen.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun serviceErrorsEndTheWaitWithTheCodesMessages() {
        val home = startAtHome()
        val base = StandInServer.ensureStarted()
        val link = "imageCreationLink_sda_logo_maker"

        // No service answers the credit check: step three stays, with the code's message.
        prefs.edit().putString(link, "http://localhost:9/imagine/user-creation/v1").commit()
        val stepTwo = chooseLogoType(openAiLogos(home), R.id.graphicLogoLayout)
        stepTwo.mainBinding.imagePromptInput.setText("a red fox")
        stepTwo.mainBinding.continueBtn.performClick()
        settle()
        val stepThree = follow(LogoStepThreeScreen::class.java)
        stepThree.mainBinding.mcvGenerate.performClick()
        waitFor { toast() != null }
        assertEquals(stepThree.getString(R.string.string_2), toast())
        assertNull(shadowOf(app).nextStartedActivity)

        // The service refuses the generation: the result screen ends its wait with the message.
        prefs.edit().putString(link, base + "imagine/user-creation/v0").commit()
        // Lets the new link take effect before the next tap.
        settle(1)
        stepThree.mainBinding.mcvGenerate.performClick()
        settle()
        val result = follow(GenerateImageScreen::class.java)
        waitFor { !result.isEnabled }
        assertEquals(result.getString(R.string.something_went_wrong), toast())
        // Nothing was added, and the loading layout is hidden once the wait ends.
        assertTrue(result.imageList.isEmpty())
        assertEquals(View.GONE, result.mainBinding.loadingLayout.visibility)
    }
}
