/*
 * Walks the AI art screens against StandInServer, with the device id written as ANDROID_ID so that
 * the server's daily count for that id decides each credit check. launch builds whatever activity
 * an Intent's component names, so a test can follow each tap's queued Intent to the next screen,
 * while resultOf opens the result screen straight from a prompt and style and waits for its first
 * result. Counts are set right before the tap that checks them. Results are read from artResults,
 * where a recreate's answer lands at index 0, and a style choice reaches the try-art screen
 * through receiveResult.
 */
package com.obvovex.create.design.logo.maker.logo_module.artCreation.activities

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.binding.AiStylesBinding
import com.obvovex.create.design.logo.maker.AppTestSupport
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.premiumPackage.ProAiActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer

/**
 * The AI art screens on the stand-in service: a catalog template's detail, the try-art screen,
 * the style screen, generation and the result's recreate, save and share; the daily credit check
 * of a free user.
 */
@RunWith(RobolectricTestRunner::class)
class AiArtFlowTest : AppTestSupport() {

    /**
     * The id under which the server keeps this class's counts; startService writes it as
     * ANDROID_ID.
     */
    private val device = "p10-art-device"
    /**
     * Used as the detail's prompt and as the expected userPrompt, so the checks trace it through
     * every screen.
     */
    private val harbour = "a quiet harbour with small boats at dawn"

    private fun startService() {
        // The one-at-a-time message holder is process-wide: a fresh install shows none yet.
        ads.AdManager.instance = null
        useStandInServer()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, device)
        // Resets this device's count to 0, so each test starts with credits left.
        StandInServer.setTodayCount(device, 0)
    }

    /** Starts the screen [intent] names, as Android would, and runs the main looper. */
    private fun <T : Activity> launch(intent: Intent): T {
        // The cast is unchecked because the class comes from the Intent at run time; a mismatch
        // with the caller's T shows only where the result is used.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get().also { settle() }
    }

    /** The next screen started, skipping none. */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    private fun RecyclerView.tapItem(position: Int, id: Int) {
        // getChildAt indexes laid-out children, so position matches the adapter position only
        // while the list is unscrolled.
        settleUntil { childCount > position }
        getChildAt(position).findViewById<View>(id).performClick()
        settle(1)
    }

    /**
     * artImage points at the server's baseUrl, so the detail's image loads from it.
     */
    private fun detailOfHarbour(): Intent = Intent(app, DigitalArtActivity::class.java)
        .putExtra("artImage", StandInServer.baseUrl() + "ai/templates/harbour.png")
        .putExtra("artPrompt", harbour)
        .putExtra("artStyle", "Watercolour")

    private fun resultOf(prompt: String, style: String): AiArtResultActivity {
        val result: AiArtResultActivity = launch(
            Intent(app, AiArtResultActivity::class.java).putExtra("artPrompt", prompt).putExtra("artStyle", style)
        )
        settleUntil { result.artResults.isNotEmpty() }
        // Empties the started queue, so later nextStarted calls see only the tests' own taps.
        while (nextStarted() != null) Unit
        return result
    }

    @Test
    fun aCatalogTemplateBecomesArtOfItsPromptInThePickedStyle() {
        startService()
        val detail: DigitalArtActivity = launch(detailOfHarbour())
        assertEquals(harbour, detail.binding.tvPrompt.text.toString())
        assertEquals("Watercolour", detail.binding.tvStyle.text.toString())

        detail.binding.mcvTryStyle.performClick()
        val tryArt: TryAiArtActivity = launch(nextStarted()!!)
        assertEquals(harbour, tryArt.binding.edtPrompt.text.toString())

        // The catalog's templates are the inspirations; one opens its own detail.
        tryArt.binding.recyclerPrompts.tapItem(1, R.id.mcvTemplate)
        val inspiration = nextStarted()!!
        assertEquals(DigitalArtActivity::class.java.name, inspiration.component!!.className)
        assertEquals("a friendly robot watering plants", inspiration.getStringExtra("artPrompt"))

        tryArt.binding.imageViewTryArt.performClick()
        val stylesIntent = nextStarted()!!
        val styles: AiStylesActivity = launch(stylesIntent)
        // Row 0 is "No Style"; then the catalog's generic styles: Photo, Cartoon, 3D Render.
        (styles.binding.value as AiStylesBinding).stylesRecyclerView.tapItem(2, R.id.mcvAiArt)
        assertTrue(styles.isFinishing)
        // Hands the finished styles screen's result code and data to tryArt as Android would, with
        // the Intent that started styles as the request.
        shadowOf(tryArt).receiveResult(stylesIntent, shadowOf(styles).resultCode, shadowOf(styles).resultIntent)
        assertEquals("Cartoon", tryArt.selectedStyle)

        tryArt.binding.createBtn.performClick()
        var started: Intent? = null
        // nextStarted removes the Intent from the queue, so also keeps it in started while the
        // condition tests it; a second call would miss it.
        settleUntil { nextStarted()?.also { started = it } != null }
        assertEquals(AiArtResultActivity::class.java.name, started!!.component!!.className)

        val result: AiArtResultActivity = launch(started!!)
        settleUntil { result.artResults.isNotEmpty() }
        val art = result.artResults.single()
        assertEquals(harbour, art.userPrompt)
        assertEquals("Cartoon", art.style)
        // processedPrompt is the prompt, then ", in the style ", then the style: here "a quiet
        // harbour with small boats at dawn, in the style Cartoon".
        assertEquals("$harbour, in the style Cartoon", art.processedPrompt)
        assertEquals(device, art.deviceId)
        assertNotNull(result.binding.artImage.drawable)
    }

    @Test
    fun recreateSendsThePromptEditedInTheDetails() {
        startService()
        // The AI service key, as the splash stores it from the app's settings.
        prefs.edit().putString("setServerKey", "standin-key").commit()
        val result = resultOf(harbour, "Watercolour")

        result.binding.ivQuestionMarkIcon.performClick()
        settle(1)
        val details = ShadowDialog.getLatestDialog()
        details.findViewById<EditText>(R.id.tvDescription).setText("a red kite over green hills")
        details.findViewById<View>(R.id.card_view).performClick()
        // Waits for a second entry; the recreated one sits at index 0 and is also userResponse.
        settleUntil { result.artResults.size == 2 }

        val recreated = result.artResults[0]
        assertEquals("a red kite over green hills", recreated.userPrompt)
        assertEquals("a red kite over green hills, in the style Watercolour", recreated.processedPrompt)
        assertEquals(recreated, result.userResponse)
    }

    @Test
    fun aFreeUserOutOfDailyCreditsIsSentToThePaywall() {
        startService()
        val tryArt: TryAiArtActivity = launch(
            Intent(app, TryAiArtActivity::class.java).putExtra("artPrompt", harbour).putExtra("artStyle", "Watercolour")
        )
        // Today's count may equal the free limit (3): one over it ends the generation.
        StandInServer.setTodayCount(device, 4)
        // The count is set after launch and before the tap, as the check reads it when create is
        // pressed.
        tryArt.binding.createBtn.performClick()
        var started: Intent? = null
        settleUntil { nextStarted()?.also { started = it } != null }
        assertEquals(ProAiActivity::class.java.name, started!!.component!!.className)
        // ProAiActivity is the only screen started; no result screen follows.
        assertNull(nextStarted())
    }

    @Test
    fun recreateOutOfDailyCreditsSendsAFreeUserToThePaywall() {
        startService()
        prefs.edit().putString("setServerKey", "standin-key").commit()
        val result = resultOf(harbour, "none")
        StandInServer.setTodayCount(device, 4)

        result.binding.recreateCard.performClick()
        var started: Intent? = null
        settleUntil { nextStarted()?.also { started = it } != null }
        assertEquals(ProAiActivity::class.java.name, started!!.component!!.className)
        // The refused recreate adds nothing: artResults keeps its single entry.
        assertEquals(1, result.artResults.size)
    }

    @Test
    fun saveWritesTheArtToTheGalleryAndShareOffersIt() {
        startService()
        val result = resultOf(harbour, "Watercolour")
        // Save is refused until the image has loaded (a busy machine loads it later).
        settleUntil { !result.initialized }

        result.binding.saveCard.performClick()
        // Waits for an insert on the content resolver, which must target EXTERNAL_CONTENT_URI.
        settleUntil { shadowOf(app.contentResolver).getInsertStatements().isNotEmpty() }
        val saved = shadowOf(app.contentResolver).getInsertStatements().single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.uri)
        settleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.unlocked_all_categories), ShadowToast.getTextOfLatestToast())
        // Read with default 1, so a key never written fails; the save leaves setFreeSaveToken at
        // 0.
        assertEquals(0, prefs.getInt("setFreeSaveToken", 1))

        // Waits for initialized to clear again before proceedBtn, as it did before saveCard.
        settleUntil { !result.initialized }
        result.binding.proceedBtn.performClick()
        var started: Intent? = null
        settleUntil { nextStarted()?.also { started = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, started!!.action)
        val share = started!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The share carries a stream extra; its Uri is not inspected further.
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM))
    }
}
