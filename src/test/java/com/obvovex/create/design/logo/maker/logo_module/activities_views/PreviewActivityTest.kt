/*
 * Runs the export path with native graphics, so saved files are real bitmaps whose size, type and
 * pixels can be read back. Every test opens the editor on a copied catalog template, taps Save and
 * builds PreviewActivity from the Intent it started; exportToGallery then taps export and the save
 * dialog's gallery card. savedImages reads each media store row's DATA path and decodes bounds
 * only, so the checks compare path, size and MIME type. The expected sizes follow the quality
 * chosen: none tapped gives 1024, medium 1536, high 2048, and anything above 50 gates a free user.
 */
package com.obvovex.create.design.logo.maker.logo_module.activities_views

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import app.image.save.AppConfig
import com.android.billingclient.api.BillingClient
import com.obvovex.create.design.logo.maker.AppTestSupport
import com.obvovex.create.design.logo.maker.DeviceMediaStore
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import com.obvovex.create.design.logo.maker.premiumPackage.ProAiActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import kotlin.math.abs

/**
 * Export: the editor's Save opens the preview; its quality and format choices, the gate for free
 * users above quality 50 (rewarded ad or Pro), the save under Pictures/LogoMaker through the media
 * store and the way to My Work, and sharing through the FileProvider.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PreviewActivityTest : AppTestSupport() {

    /**
     * Runs before every test, so each starts with DeviceMediaStore installed and useStandInServer
     * called.
     */
    @Before
    fun device() {
        DeviceMediaStore.install()
        useStandInServer()
    }

    /** Opens the editor on a catalog template and taps its Save, as a user does; the preview it opens. */
    private fun previewFromTheEditor(): PreviewActivity {
        // The editor gets the template as a path in template_key, so the catalog file is copied
        // into filesDir; passing true overwrites a copy left by an earlier test.
        val template = File(app.filesDir, "business_1.svg")
        File("stubs/catalog/business/business_1.svg").copyTo(template, true)
        val open = Intent(app, LogoCreationScreen::class.java).putExtra("template_key", template.absolutePath)
        val editor = Robolectric.buildActivity(LogoCreationScreen::class.java, open).setup().get()
        settle()
        // Drops screens the editor opened on its own, so the next Intent read is the one Save
        // started.
        while (shadowOf(app).nextStartedActivity != null) Unit
        editor.activityBinding.saveButton.performClick()
        settle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, intent.component!!.className)
        assertTrue(File(intent.getStringExtra("file")!!).isFile)
        // The default here is true, so reading false proves the editor put the extra as false.
        assertFalse(intent.getBooleanExtra("water_mark", true))
        return Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().get().also { settle() }
    }

    /** Export, then "save to gallery" in the save dialog. */
    private fun exportToGallery(preview: PreviewActivity) {
        preview.activityBinding.mcvExport.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.saveGalleryCard).performClick()
        settle()
    }

    /** The media store's images (path, width, height, type), as My Work reads them. */
    private fun savedImages(): List<Saved> {
        val found = ArrayList<Saved>()
        // use closes the cursor even when a check inside throws; a null cursor fails at once
        // through !!.
        app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!.use {
            while (it.moveToNext()) {
                // inJustDecodeBounds fills outWidth, outHeight and outMimeType without allocating
                // pixels.
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(it.getString(0), bounds)
                found.add(Saved(File(it.getString(0)), bounds.outWidth, bounds.outHeight, bounds.outMimeType))
            }
        }
        return found
    }

    /**
     * Tests build the expected value with the actual file, so equality checks only width, height
     * and type.
     */
    data class Saved(val file: File, val width: Int, val height: Int, val type: String?)

    /**
     * The LogoMaker folder in the public Pictures directory, where gallery saves are expected to
     * land.
     */
    private val pictures get() = File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "LogoMaker")

    @Test
    fun aNewUsersExportAt75AsJpgIsA1536JpgInPicturesAfterTheRewardedAd() {
        val preview = previewFromTheEditor()
        preview.activityBinding.btnMediumQuality.performClick()
        preview.activityBinding.btnJpg.performClick()
        exportToGallery(preview)

        // Above quality 50 a free user meets the gate first: nothing is saved yet.
        val gate = ShadowDialog.getLatestDialog()
        assertTrue(gate.isShowing)
        assertTrue(savedImages().isEmpty())
        /**
         * applyCard takes the rewarded path; settle(6) gives it time to save before the store is
         * read again.
         */
        gate.findViewById<View>(R.id.applyCard).performClick()
        settle(6)

        /**
         * single fails if the gated export saved none or more than one image.
         */
        val saved = savedImages().single()
        assertEquals(Saved(saved.file, 1536, 1536, "image/jpeg"), saved)
        assertEquals(pictures, saved.file.parentFile)
        assertTrue(saved.file.name.endsWith(".jpg"))

        // Then home opens on My Work.
        val home = shadowOf(app).nextStartedActivity
        assertEquals(CategoryScreen::class.java.name, home.component!!.className)
        assertTrue(home.getBooleanExtra("saved", false))
        assertTrue(preview.isFinishing)
        /**
         * Building home from the Intent it received shows that the saved extra takes effect: Q()
         * reads 3.
         */
        val screen = Robolectric.buildActivity(CategoryScreen::class.java, home).setup().get()
        settle()
        assertEquals(3, screen.Q())
    }

    @Test
    fun aPaidExportFollowsTheChosenSizeAndFormat() {
        // Bought in the store; the app's billing check at start takes it in.
        BillingClient.grantPurchaseForTest(AppConfig.lifetimeSku, BillingClient.SkuType.INAPP)
        // The assertion after this confirms that the splash's billing check stored setIsPurchased
        // from the granted SKU.
        Robolectric.buildActivity(SplashScreen::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        settle()
        assertTrue(prefs.getBoolean("setIsPurchased", false))
        while (shadowOf(app).nextStartedActivity != null) Unit

        val preview = previewFromTheEditor()
        // With the purchase in place, high quality and PNG save without any gate, as a 2048
        // square.
        preview.activityBinding.btnHighQuality.performClick()
        preview.activityBinding.btnPng.performClick()
        // Only the chosen format's bold label shows.
        assertEquals(View.GONE, preview.activityBinding.tvPng.visibility)
        assertEquals(View.VISIBLE, preview.activityBinding.tvPngBold.visibility)
        exportToGallery(preview)

        val saved = savedImages().single()
        assertEquals(Saved(saved.file, 2048, 2048, "image/png"), saved)
        assertTrue(saved.file.name.endsWith(".png"))
    }

    @Test
    fun aFreeExportAt50IsWatermarked() {
        // With no quality tapped the export is a 1024 square JPEG and meets no gate.
        val preview = previewFromTheEditor()
        exportToGallery(preview)

        val saved = savedImages().single()
        assertEquals(Saved(saved.file, 1024, 1024, "image/jpeg"), saved)
        // The premium mark (partly transparent) is drawn over the bottom-right corner, 180 px, 30 px in.
        val mark = BitmapFactory.decodeResource(app.resources, R.drawable.dummy_premium_logo_image)
        val markPixel = mark.getPixel(mark.width / 2, mark.height / 2)
        val export = BitmapFactory.decodeFile(saved.file.path)
        // With the mark 180 px square and 30 px in from the right and bottom edges, its centre
        // sits at 1024 - 30 - 90 = 904 on both axes; under is read 10 px above the mark's top
        // edge, at y = 1024 - 30 - 180 - 10 = 804, where only the logo shows.
        val under = export.getPixel(1024 - 30 - 90, 1024 - 30 - 180 - 10)
        val actual = export.getPixel(1024 - 30 - 90, 1024 - 30 - 90)
        val alpha = Color.alpha(markPixel) / 255f
        for (channel in listOf(Color::red, Color::green, Color::blue)) {
            // Source-over blending of the mark on the logo: for alpha 0.5, mark red 200 and logo
            // red 100 the expected red is 150, and a difference of 12 or more fails; this takes
            // the pixel above the mark as the one beneath it.
            val expected = alpha * channel(markPixel) + (1 - alpha) * channel(under)
            assertTrue(abs(expected - channel(actual)) < 12)
        }
    }

    @Test
    fun theGateClosesWithoutSavingOrLeadsToPro() {
        val preview = previewFromTheEditor()
        // High quality puts the free user behind the gate; closeCard must save nothing, leave
        // saveButton enabled and start nothing, so that a second export reaches the gate again.
        preview.activityBinding.btnHighQuality.performClick()
        exportToGallery(preview)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.closeCard).performClick()
        settle()
        assertTrue(savedImages().isEmpty())
        assertTrue(preview.activityBinding.saveButton.isEnabled)
        assertNull(shadowOf(app).nextStartedActivity)

        exportToGallery(preview)
        // proCard starts ProAiActivity and still saves nothing.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.proCard).performClick()
        assertEquals(ProAiActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(savedImages().isEmpty())
    }

    @Test
    fun shareSendsTheImageThroughTheFileProvider() {
        val preview = previewFromTheEditor()
        // The bytes served through the provider Uri must equal this file's bytes.
        val original = File(preview.filePath!!)

        preview.activityBinding.btnShare.performClick()
        val send = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals(app.packageName + ".provider", uri.authority)
        assertTrue(app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }.contentEquals(original.readBytes()))

        preview.activityBinding.btnMessenger.performClick()
        // The Messenger button targets that package directly instead of a chooser.
        assertEquals("com.facebook.orca", shadowOf(app).nextStartedActivity.`package`)

        // Above quality 50 a free user's share goes through the save dialog.
        preview.activityBinding.btnMediumQuality.performClick()
        preview.activityBinding.btnShare.performClick()
        // Nothing starts; a latest dialog holding saveGalleryCard shows the save dialog opened
        // instead.
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.saveGalleryCard) != null)
    }
}
