package com.obvovex.create.design.logo.maker.ai_module.ai_activities

import android.content.Intent
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.view.View
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.ai_module.ai_fragments.AiCreationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.net.URL

/** The AI logo wizard from the home screen's AI Logos tab, and the result screen's buttons. */
@RunWith(RobolectricTestRunner::class)
class AiLogoWizardTest : AiTestSupport("ai-wizard-device") {

    /**
     * Downloads the URL and decodes it; the result is null if the body is not an image, so
     * assertNotNull checks that an image is served.
     */
    private fun served(url: String) = URL(url).openStream().use { BitmapFactory.decodeStream(it) }

    @Test
    fun aGraphicLogoIsDrawnFromThePromptRegenerateAddsOneAndDeleteRemovesIt() {
        val result = generateGraphicLogo(startAtHome(), "a red fox", "Flat")
        waitFor { result.mainBinding.resultImage.drawable != null }

        assertEquals(1, result.imageList.size)
        val first = result.imageList[0]
        assertEquals("a red fox", first.userPrompt)
        assertEquals("Flat", first.style)
        // The processed prompt joins the prompt and style: "a red fox" and "Flat" give "a red fox,
        // in the style Flat".
        assertEquals("a red fox, in the style Flat", first.processedPrompt)
        assertNotNull(served(first.image))
        assertNotNull(result.mainBinding.resultImage.drawable)
        assertEquals(View.GONE, result.mainBinding.loadingLayout.visibility)

        result.mainBinding.recreateCard.performClick()
        waitFor { result.imageList.size == 2 }
        assertEquals(2, result.imageList.size)
        assertEquals("a red fox", result.imageList[0].userPrompt)
        // Regenerate puts the new image at index 0, ahead of the first one.
        assertTrue(result.imageList[0].image != first.image)

        // Delete removes the image shown (the newest); the last one stays.
        result.mainBinding.styleButton.performClick()
        // The first tap removed the newer image and left only the first one.
        assertEquals(listOf(first.image), result.imageList.map { it.image })
        result.mainBinding.styleButton.performClick()
        // A second tap leaves the last image in place.
        assertEquals(1, result.imageList.size)
    }

    @Test
    fun aTextLogoIsDrawnFromTheBrandNameAndDescription() {
        val stepTwo = chooseLogoType(openAiLogos(startAtHome()), R.id.textLogoLayout)
        // Choosing the text layout shows its inputs and hides the graphic ones.
        assertEquals(View.VISIBLE, stepTwo.mainBinding.textLogoLayout.visibility)
        assertEquals(View.GONE, stepTwo.mainBinding.graphicLogoLayout.visibility)
        stepTwo.mainBinding.brandNameInput.setText("Acme")
        stepTwo.mainBinding.descriptionInput.setText("a bakery")
        stepTwo.mainBinding.continueBtn2.performClick()
        settle()

        val stepThree = follow(LogoStepThreeScreen::class.java)
        // Step three's title switches to the text-logo style list.
        assertEquals(stepThree.getString(R.string.ai_textlogo_style), stepThree.mainBinding.tvTitle.text)
        pickStyle(stepThree, "Script")
        stepThree.mainBinding.mcvGenerate.performClick()
        settle()
        val result = follow(GenerateImageScreen::class.java)
        waitFor { result.mainBinding.resultImage.drawable != null }

        assertEquals(1, result.imageList.size)
        // The prompt is built from both fields: "Acme" and "a bakery" give "Create logo of brand
        // naming Acme which is a bakery".
        assertEquals("Create logo of brand naming Acme which is a bakery", result.imageList[0].userPrompt)
        assertEquals("Script", result.imageList[0].style)
        assertNotNull(result.mainBinding.resultImage.drawable)
    }

    /**
     * NATIVE graphics mode gives bitmaps real pixels, which the getPixel checks below need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun saveWritesTheWatermarkedImageOfAFreeUserAndShareOffersIt() {
        val result = generateGraphicLogo(startAtHome(), "a green owl", "Mascot")
        waitFor { !result.isEnabled }
        // The served image is decoded before saving, as the reference for the pixel checks.
        val served = served(result.imageList[0].image)

        result.mainBinding.saveCard.performClick()
        // The image is written to the gallery in the background.
        waitFor { ShadowToast.getTextOfLatestToast() == result.getString(R.string.unlocked_all_categories) }
        val gallery = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val columns = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.RELATIVE_PATH)
        // Exactly one gallery row, with the name prefix and relative path the save uses.
        val entry = app.contentResolver.query(gallery, columns, null, null, null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertTrue(it.getString(1).startsWith("ai_logo_"))
            assertTrue(it.getString(2).startsWith("Pictures/LogoMaker"))
            // The item URI from the row id; openInputStream below resolves it to the saved file.
            android.content.ContentUris.withAppendedId(gallery, it.getLong(0))
        }
        val image = app.contentResolver.openInputStream(entry)!!.use { BitmapFactory.decodeStream(it) }
        // Equal widths: saving does not rescale the image.
        assertEquals(served.width, image.width)
        // The watermark sits 30 px in from the bottom-right corner; the rest is the served image.
        assertEquals(served.getPixel(5, 5), image.getPixel(5, 5))
        // For a 512-pixel-wide image the probe falls at x = 512 - 30 - 90 = 392, and likewise for
        // y.
        val x = image.width - 30 - 90
        val y = image.height - 30 - 90
        assertTrue(served.getPixel(x, y) != image.getPixel(x, y))
        // Saving spent the free save token; the default of 1 keeps a missing key from passing as
        // 0.
        assertEquals(0, prefs.getInt("setFreeSaveToken", 1))

        result.mainBinding.shareCardButton.performClick()
        // Share starts in the background: wait by peeking, then consume the chooser.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent in EXTRA_INTENT; its stream extra carries the image.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("image/png", share.type)
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM))
    }

    @Test
    fun aFreePromptFromTheCreationPageIsDrawnInTheChosenStyleAndSpendsAToken() {
        val stepOne = openAiLogos(startAtHome())
        stepOne.textBinding.btnLogos.performClick()
        settle()
        val creation = stepOne.supportFragmentManager.fragments.filterIsInstance<AiCreationFragment>().single()
        // Waits until the catalog has loaded both the styles and the templates.
        waitFor { creation.styles.isNotEmpty() && creation.logoAdapter.itemCount > 0 }
        // The catalog fills the style strip, the random prompts and the template grid.
        assertEquals(listOf("No Style", "Photo", "Cartoon", "3D Render"), creation.styles.map { it.name })
        assertEquals(4, creation.logoAdapter.itemCount)
        creation.binding.rlCredits.performClick()
        // The credits strip tap fills the prompt with one of the random prompts.
        assertTrue(creation.items.contains(creation.binding.promptInput.text.toString()))
        // A template gives its prompt and shows its style.
        settle(1)
        // The template at position 1 sets the prompt and selects style index 2.
        creation.binding.logoList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("a friendly robot watering plants", creation.binding.promptInput.text.toString())
        assertEquals(2, creation.styleAdapter.selectedPosition)

        // "See all" picks the style on step three's full list and hands it back.
        settle(1)
        creation.binding.seeAllBtn.performClick()
        // Peeks at the request so it can be replayed to receiveResult; follow then consumes it.
        val request = shadowOf(app).peekNextStartedActivity()
        val styles = follow(LogoStepThreeScreen::class.java)
        // Marks step three as started for a result, which hides its generate button.
        shadowOf(styles).setCallingActivity(stepOne.componentName)
        assertEquals(View.GONE, styles.mainBinding.mcvGenerate.visibility)
        pickStyle(styles, "Cartoon")
        styles.mainBinding.btnNext.performClick()
        assertTrue(styles.isFinishing)
        // Delivers step three's result to the first step, which passes the chosen style to the
        // creation fragment.
        shadowOf(stepOne).receiveResult(request, shadowOf(styles).resultCode, shadowOf(styles).resultIntent)
        assertEquals("Cartoon", creation.selectedStyle)

        creation.binding.promptInput.setText("a blue whale")
        creation.binding.generateBtn.performClick()
        settle()
        val result = follow(GenerateImageScreen::class.java)
        waitFor { result.mainBinding.resultImage.drawable != null }
        assertEquals("a blue whale", result.imageList.single().userPrompt)
        assertEquals("Cartoon", result.imageList.single().style)
        assertNotNull(result.mainBinding.resultImage.drawable)
        // One generation spent one token: the count now reads 1.
        assertEquals(1, prefs.getInt("setFreePromptToken", 2))
    }
}
