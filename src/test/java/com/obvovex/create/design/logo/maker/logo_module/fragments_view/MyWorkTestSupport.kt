package com.obvovex.create.design.logo.maker.logo_module.fragments_view

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.obvovex.create.design.logo.maker.AppTestSupport
import com.obvovex.create.design.logo.maker.DeviceMediaStore
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import viewmodel.SavedFilesViewModel
import java.io.File

/** My Work's tests: a device with a media store, work saved before, and the way to My Work from home. */
open class MyWorkTestSupport : AppTestSupport() {
    lateinit var mediaStore: DeviceMediaStore
    lateinit var home: ActivityController<CategoryScreen>
    lateinit var myWork: SavedFilesFragment

    @Before
    fun device() {
        mediaStore = DeviceMediaStore.install()
        useStandInServer()
    }

    /** An image an earlier export saved: a JPG under Pictures/LogoMaker in the media store. */
    fun imageSavedBefore(name: String): File {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "$name.jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/LogoMaker")
        }
        val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF2288EE.toInt()) }
        app.contentResolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return app.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!
            .use { it.moveToFirst(); File(it.getString(0)) }
    }

    /** A draft the editor saved: a catalog template opened in the editor and kept as a draft. */
    fun draftSavedInTheEditor(): File {
        val template = File(app.filesDir, "business_1.svg")
        File("stubs/catalog/business/business_1.svg").copyTo(template, true)
        val open = Intent(app, LogoCreationScreen::class.java).putExtra("template_key", template.absolutePath)
        val screen = Robolectric.buildActivity(LogoCreationScreen::class.java, open).setup().get()
        settle()
        screen.saveDraft()
        while (shadowOf(app).nextStartedActivity != null) Unit
        return editor.DraftStore.draftsDir(app).listFiles { f -> f.name.endsWith(".png") }!!.single()
    }

    /** Home, then its My Work tab (a free user sees the interstitial first); My Work's fragment, both its lists loaded. */
    fun openMyWork(): SavedFilesFragment {
        home = Robolectric.buildActivity(CategoryScreen::class.java).setup()
        settle()
        while (shadowOf(app).nextStartedActivity != null) Unit
        home.get().binding.tabMyWork.performClick()
        settle()
        assertEquals(3, home.get().Q())
        myWork = home.get().supportFragmentManager.fragments
            .flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<SavedFilesFragment>().single()
        settleUntilLoaded(listOf(null, null))
        return myWork
    }

    /** Back on My Work after another screen: it resumes and reloads both lists. */
    fun backToMyWork() {
        val before = loadedLists()
        home.pause().resume()
        settleUntilLoaded(before)
    }

    /** What My Work's two background loads (drafts, saved images) delivered last. */
    private fun loadedLists(): List<Any?> =
        ViewModelProvider(myWork)[SavedFilesViewModel::class.java].let { listOf(it.drafts.value, it.pics.value) }

    /** Runs the main looper until both loads have delivered a list other than [before]'s, in whichever order. */
    private fun settleUntilLoaded(before: List<Any?>) =
        settleUntil { loadedLists().zip(before).all { (now, old) -> now != null && now !== old } }

    /** Taps the cell at [position] of [list]. */
    fun tap(list: android.view.View, position: Int) {
        val recycler = list as RecyclerView
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 4000)
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
    }
}
