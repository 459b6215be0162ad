/*
 * Opens items from My Work after MyWorkTestSupport's helpers have placed a saved image or an
 * editor draft, and checks what SavedFilePreviewActivity does with each. openStarted builds the
 * preview from the Intent that the last tap queued; assertShares checks that the chooser's stream
 * Uri resolves through the app's FileProvider to the same bytes as the file. A saved image goes
 * through a system delete request and disappears only after confirmDeleteRequest; a draft's PNG
 * and its JSON of the same base name are removed at once, and after backToMyWork the adapters are
 * checked for the change.
 */
package com.obvovex.create.design.logo.maker.logo_module.activities_views

import android.content.Intent
import android.net.Uri
import android.view.View
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.MyWorkTestSupport
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** An item opened from My Work: share, edit a draft in the editor, delete (a draft's files, or a saved image through the media store). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SavedFilePreviewActivityTest : MyWorkTestSupport() {

    /** Follows the Intent that the last tap started to its screen. */
    private fun openStarted(): SavedFilePreviewActivity {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SavedFilePreviewActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SavedFilePreviewActivity::class.java, intent).setup().get().also { settle() }
    }

    /** Taps share: a chooser with the file as a content:// Uri of the app's FileProvider. */
    private fun assertShares(preview: SavedFilePreviewActivity, file: File) {
        preview.findViewById<View>(R.id.ivShare).performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://" + app.packageName + ".provider", uri.scheme + "://" + uri.authority)
        assertTrue(app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }.contentEquals(file.readBytes()))
        settle() // the buttons take no second tap within 1.5 s
    }

    @Test
    fun aSavedImageSharesAndDeletes() {
        val image = imageSavedBefore("LOGO_1")
        val myWork = openMyWork()
        // A saved image is tapped in rvDraft, while drafts are reached through cardTwo and then
        // rvSaved; fromDraft tells the two apart.
        tap(myWork.binding.rvDraft, 0)
        val preview = openStarted()
        assertFalse(preview.fromDraft)
        assertShares(preview, image)

        // Delete asks the system, which asks the user; the image goes once they confirm.
        preview.findViewById<View>(R.id.ivDelete).performClick()
        settle()
        assertNotNull(shadowOf(preview).lastIntentSenderRequest)
        // The image survives the tap; only mediaStore.confirmDeleteRequest removes it, after which
        // the preview is finishing.
        assertTrue(image.exists())
        mediaStore.confirmDeleteRequest(preview)
        assertFalse(image.exists())
        assertTrue(preview.isFinishing)

        backToMyWork()
        // With its only image gone, savedAdapter is empty and emptyLayout is visible.
        assertTrue(myWork.savedAdapter.savedImages.isEmpty())
        assertEquals(View.VISIBLE, myWork.binding.emptyLayout.visibility)
    }

    @Test
    fun aDraftSharesAndOpensInTheEditor() {
        val draft = draftSavedInTheEditor()
        val myWork = openMyWork()
        myWork.binding.cardTwo.performClick()
        tap(myWork.binding.rvSaved, 0)
        val preview = openStarted()
        assertTrue(preview.fromDraft)
        assertShares(preview, draft)

        preview.findViewById<View>(R.id.ivEdit).performClick()
        settle()
        val edit = shadowOf(app).nextStartedActivity
        assertEquals(LogoCreationScreen::class.java.name, edit.component!!.className)
        assertTrue(edit.getBooleanExtra("from_draft", false))
        // The data path is the image path with .png swapped for .json, so drafts/d1.png gives
        // drafts/d1.json; the editor's mainEditingView having children shows that file was loaded.
        assertEquals(draft.path.removeSuffix(".png") + ".json", edit.getStringExtra("json_data_parse"))
        assertTrue(preview.isFinishing)
        val editor = Robolectric.buildActivity(LogoCreationScreen::class.java, edit).setup().get()
        settle()
        assertTrue(editor.activityBinding.mainEditingView.childCount > 0)
    }

    @Test
    fun aDraftWhoseDataIsGoneOpensAnEmptyEditor() {
        // Deleting the JSON makes the editor meet a missing file; the check is that its loading
        // view ends hidden.
        val data = File(draftSavedInTheEditor().path.removeSuffix(".png") + ".json")
        assertTrue(data.delete())
        val edit = Intent(app, LogoCreationScreen::class.java).putExtra("from_draft", true).putExtra("json_data_parse", data.path)
        val editor = Robolectric.buildActivity(LogoCreationScreen::class.java, edit).setup().get()
        settle()
        assertEquals(View.GONE, editor.activityBinding.loadingView.visibility)
    }

    @Test
    fun deletingADraftRemovesItsImageAndData() {
        val draft = draftSavedInTheEditor()
        val data = File(draft.path.removeSuffix(".png") + ".json")
        val myWork = openMyWork()
        myWork.binding.cardTwo.performClick()
        tap(myWork.binding.rvSaved, 0)
        val preview = openStarted()
        preview.findViewById<View>(R.id.ivDelete).performClick()
        settle()
        // A draft's delete needs no system request: both files are gone after one settle.
        assertFalse(draft.exists())
        assertFalse(data.exists())
        assertTrue(preview.isFinishing)

        backToMyWork()
        assertTrue(myWork.draftAdapter.savedImages.isEmpty())
    }
}
