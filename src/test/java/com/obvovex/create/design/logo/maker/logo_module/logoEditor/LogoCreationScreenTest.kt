/*
 * Drives LogoCreationScreen under Robolectric with native graphics through the taps, touches and
 * dialogs a user would make, then checks the canvas's child views, the undo and redo buttons, the
 * saved files and the Intents that were started. Each helper that acts on a view follows with
 * settle, so work posted to the main looper runs before the next assertion, and waitFor keeps
 * settling for downloads done on other threads. MotionEvents are built by hand for presses, drags
 * and two-finger pinches. The editor's history lives in a process-wide historyStacks, so it is
 * emptied before every test.
 */
package com.obvovex.create.design.logo.maker.logo_module.logoEditor

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.sticker.StickerView
import app.sticker.TextStickerView
import com.obvovex.create.design.logo.maker.AppTestSupport
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen
import com.obvovex.create.design.logo.maker.logo_module.activities_views.PreviewActivity
import com.obvovex.create.design.logo.maker.logo_module.activities_views.SavedFilePreviewActivity
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.SavedFilesFragment
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.TemplatesCategoriesFragment
import app.image.save.NativeBridge
import editoradapters.ColorsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The logo editor as a user reaches it: a new design (text, a shape, a background) saved to the
 * preview, its undo history, a draft kept and reopened from My Work, the save check, a template
 * from home and the paid fonts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LogoCreationScreenTest : AppTestSupport() {

    /** The editor's history is one for the whole process; each test starts a new one. */
    @Before
    fun newHistory() {
        // Without this an earlier test's steps would stay in the history, and the undo button
        // would not start disabled as the undo test expects.
        LogoCreationScreen.historyStacks.clear()
    }

    /**
     * Every test but the template one opens the editor this way, with the empty_editor extra set
     * to true.
     */
    private fun emptyEditor(): LogoCreationScreen = open(Intent(app, LogoCreationScreen::class.java).putExtra("empty_editor", true))

    private fun open(intent: Intent): LogoCreationScreen {
        val screen = Robolectric.buildActivity(LogoCreationScreen::class.java, intent).setup().get()
        settle()
        return screen
    }

    private fun Activity.tap(id: Int) {
        findViewById<View>(id)!!.performClick()
        settle(1)
    }

    /** Types [text] into the text panel and adds it; the new text sticker. */
    private fun addText(screen: LogoCreationScreen, text: String): TextStickerView {
        screen.tap(R.id.addTextButton)
        screen.findViewById<EditText>(R.id.textPanelInput)!!.setText(text)
        screen.tap(R.id.textPanelDone)
        settle(2)
        // single fails if no sticker, or more than one, carries this text.
        return stickers<TextStickerView>(screen).single { it.stickerText == text }
    }

    private inline fun <reified T : View> stickers(screen: LogoCreationScreen): List<T> {
        val canvas = screen.activityBinding.mainEditingView
        // Only direct children of mainEditingView are looked at, filtered by the runtime type T,
        // which is why the function is inline and reified.
        return (0 until canvas.childCount).map { canvas.getChildAt(it) }.filterIsInstance<T>()
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
    }

    /** A finger put on [view] and lifted: it is picked. */
    private fun press(view: View) {
        // Down and up at the same point, 2 px past the view's x and y, with no move between, so it
        // reads as a tap rather than a drag.
        touch(view, MotionEvent.ACTION_DOWN, view.x + 2, view.y + 2)
        touch(view, MotionEvent.ACTION_UP, view.x + 2, view.y + 2)
        settle(1)
    }

    private fun drag(view: View, dx: Float, dy: Float) {
        val x = view.x + 2
        val y = view.y + 2
        // One MOVE carries the whole offset; the rectangle test expects a drag of 30, 40 to leave
        // the shape at x 30, y 40.
        touch(view, MotionEvent.ACTION_DOWN, x, y)
        touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy)
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy)
        settle(1)
    }

    /** Two fingers on [view], [from] apart, spread to [to] apart and held there over three moves. */
    private fun pinch(view: View, from: Float, to: Float) {
        val time = SystemClock.uptimeMillis()
        // Each event lists one pointer per value in xs, all on y = 10, so the finger spread is the
        // difference between the two x values.
        fun event(action: Int, vararg xs: Float): MotionEvent {
            val properties = Array(xs.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            val coords = Array(xs.size) { MotionEvent.PointerCoords().apply { x = xs[it]; y = 10f } }
            return MotionEvent.obtain(time, time, action, xs.size, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        }
        // Puts pointer index 1 into the action's index bits, so POINTER_DOWN and POINTER_UP name
        // the second finger.
        val secondFinger = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10f))
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or secondFinger, 10f, 10f + from))
        // With from 100 and to 200 the spread goes from 100 to 200, a ratio of 2; three moves at
        // that spread must still leave the scale at exactly twice the start.
        repeat(3) { view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 10f, 10f + to)) }
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP or secondFinger, 10f, 10f + to))
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 10f))
        settle(1)
    }

    /** Taps row [position] of [list], scrolled to it first. */
    private fun tapItem(list: RecyclerView, position: Int) {
        // RecyclerView binds only rows near the visible range, so without the scroll the view
        // holder lookup could return null.
        list.scrollToPosition(position)
        settle(1)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle(1)
    }

    private fun pickTextColour(screen: LogoCreationScreen, position: Int): Int {
        val colours = screen.textControlsBinding!!.colorsRecycler
        tapItem(colours, position)
        return (colours.adapter as ColorsAdapter).colors[position]
    }

    /** Opens the background list and picks its first image; waits for it to be downloaded and shown. */
    private fun pickBackground(screen: LogoCreationScreen) {
        screen.tap(R.id.backgroundsButton)
        tapItem(screen.findViewById(R.id.backgroundsRecycler)!!, 0)
        // The background becomes a BitmapDrawable only once the picked image has arrived and been
        // set.
        waitFor { screen.activityBinding.backgroundView.background is BitmapDrawable }
    }

    /** Runs the main looper until [done] holds (downloads run on their own threads), 30 s at most. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        // The loop also ends at the deadline with done still false; the caller's next assertion
        // then fails instead of hanging.
        while (!done() && System.currentTimeMillis() < end) settle(1)
    }

    private fun latestToastText(): String? {
        fun find(view: View?): String? = when (view) {
            is TextView -> view.text.toString()
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Null when no toast was shown since the last reset, or when the toast has no view holding
        // R.id.toast_text.
        val toast = ShadowToast.getLatestToast() ?: return null
        return find(toast.view?.findViewById(R.id.toast_text))
    }

    @Test
    fun aNewDesignIsStyledAndSavedToThePreview() {
        useStandInServer()
        val screen = emptyEditor()
        val text = addText(screen, "Logo")

        press(text)
        assertEquals(View.VISIBLE, screen.activityBinding.textControls.visibility)
        // The text's colour must equal the colour the adapter holds at row 2.
        assertEquals(pickTextColour(screen, 2), text.textView.currentTextColor)
        val size = text.textView.textSize
        screen.textControlsBinding!!.sizePlusButton.performClick()
        // The plus button adds 3 to the integer part of the size: 42.5 becomes 45, checked within
        // 0.01.
        assertEquals(size.toInt() + 3f, text.textView.textSize, 0.01f)
        screen.textControlsBinding!!.doneButton.performClick()

        screen.tap(R.id.shapesButton)
        screen.tap(R.id.shapes_rectangleButton)
        val shape = stickers<StickerView>(screen).single()
        drag(shape, 30f, 40f)
        assertEquals(30f, shape.x)
        assertEquals(40f, shape.y)

        pickBackground(screen)
        val background = (screen.activityBinding.backgroundView.background as BitmapDrawable).bitmap

        screen.tap(R.id.saveButton)
        settle(2)
        val preview = shadowOf(app).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, preview.component!!.className)
        // The default is true when the extra is missing, so this passes only if the editor sends
        // false.
        assertFalse(preview.getBooleanExtra("water_mark", true))
        val bytes = File(preview.getStringExtra("file")!!).readBytes()
        val image = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // The image is the canvas: the shape where it was moved to, on the picked background.
        assertEquals(shape.color, image.getPixel(35, 45))
        // A point 2 px in from the bottom-right corner must carry the background's top-left pixel,
        // away from the moved shape.
        assertEquals(background.getPixel(0, 0), image.getPixel(image.width - 2, image.height - 2))
    }

    @Test
    fun aPinchScalesAShapeByTheFingersSpread() {
        val screen = emptyEditor()
        screen.tap(R.id.shapesButton)
        screen.tap(R.id.shapes_rectangleButton)
        val shape = stickers<StickerView>(screen).single()
        // Fingers spread to twice their distance make the shape twice as large, however many
        // moves they make once there.
        val scale = shape.scaleX
        pinch(shape, 100f, 200f)
        // Both axes double: the spread ratio 200 / 100 times the starting scale.
        assertEquals(2 * scale, shape.scaleX, 0.01f)
        assertEquals(2 * scale, shape.scaleY, 0.01f)
    }

    @Test
    fun undoAndRedoStepBackAndForth() {
        val screen = emptyEditor()
        val undo = screen.activityBinding.undoButton
        val redo = screen.activityBinding.redoButton
        assertFalse(undo.isEnabled)
        val text = addText(screen, "Logo")
        press(text)
        val oldColour = text.textView.currentTextColor
        val start = text.x to text.y
        // Colour, then move, are the two steps the undos and redos below walk through.
        val colour = pickTextColour(screen, 2)
        drag(text, 20f, 30f)
        val moved = text.x to text.y
        assertEquals(start.first + 20f, moved.first)
        assertTrue(undo.isEnabled)
        assertFalse(redo.isEnabled)

        // Undo takes the newest step first: the move, then the colour.
        undo.performClick()
        assertEquals(start, text.x to text.y)
        undo.performClick()
        assertEquals(oldColour, text.textView.currentTextColor)
        assertTrue(redo.isEnabled)

        redo.performClick()
        assertEquals(colour, text.textView.currentTextColor)
        redo.performClick()
        assertEquals(moved, text.x to text.y)
        // Redo is disabled again once every undone step has been redone.
        assertFalse(redo.isEnabled)

        // A new step after an undo drops what was undone.
        undo.performClick()
        // Picking another colour after undoing the move is a new step, so the undone move can no
        // longer be redone.
        pickTextColour(screen, 3)
        assertFalse(redo.isEnabled)
        assertEquals(start, text.x to text.y)
    }

    @Test
    fun aSavedDraftReopensFromMyWorkAsItWas() {
        useStandInServer()
        val screen = emptyEditor()
        val text = addText(screen, "Draft")
        press(text)
        val colour = pickTextColour(screen, 4)
        screen.textControlsBinding!!.doneButton.performClick()
        screen.tap(R.id.shapesButton)
        screen.tap(R.id.shapes_starButton)
        val shape = stickers<StickerView>(screen).single()
        drag(shape, 50f, 20f)
        pickBackground(screen)
        val background = (screen.activityBinding.backgroundView.background as BitmapDrawable).bitmap

        // Back asks whether to keep the design; "Save Draft" keeps it and leaves.
        screen.onBackPressed()
        settle(1)
        // Back shows exitDialog instead of leaving straight away.
        val exit = screen.exitDialog!!
        assertEquals("Save Draft", exit.findViewById<TextView>(R.id.exitYesButton)!!.text.toString())
        exit.findViewById<View>(R.id.exitYesButton)!!.performClick()
        settle(2)
        assertTrue(screen.isFinishing)

        val home = Robolectric.buildActivity(CategoryScreen::class.java, Intent(app, CategoryScreen::class.java).putExtra("saved", true)).setup().get()
        settle(3)
        // Pops every Intent started so far, so the next Intent read is the one the drafts row
        // starts.
        while (shadowOf(app).nextStartedActivity != null) Unit
        // Looks one level into child fragment managers, since My Work's fragment may sit inside a
        // host fragment.
        val myWork = home.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<SavedFilesFragment>().single()
        myWork.binding.cardTwo.performClick()
        settle(1)
        tapItem(myWork.binding.rvSaved as RecyclerView, 0)
        settle(2)
        val item = Robolectric.buildActivity(SavedFilePreviewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle(1)
        // In this preview the share button starts the editor again with the draft.
        item.activityBinding.ibShare.performClick()
        settle(2)
        val reopened = open(shadowOf(app).nextStartedActivity)
        settle(2)

        val text2 = stickers<TextStickerView>(reopened).single()
        assertEquals("Draft", text2.stickerText)
        assertEquals(colour, text2.textView.currentTextColor)
        // Text size and position may differ by up to half a pixel after the round trip, while the
        // shape's position must match exactly.
        assertEquals(text.textView.textSize, text2.textView.textSize, 0.5f)
        assertEquals(text.x, text2.x, 0.5f)
        assertEquals(text.y, text2.y, 0.5f)
        val shape2 = stickers<StickerView>(reopened).single()
        assertEquals(shape.x, shape2.x)
        assertEquals(shape.y, shape2.y)
        assertEquals(shape.color, shape2.color)
        val background2 = (reopened.activityBinding.mainEditingView.background as BitmapDrawable).bitmap
        assertEquals(background.width, background2.width)
        assertEquals(background.getPixel(0, 0), background2.getPixel(0, 0))
    }

    @Test
    fun leavingWithoutSavingKeepsNoDraft() {
        val screen = emptyEditor()
        addText(screen, "Gone")
        screen.onBackPressed()
        settle(1)
        screen.exitDialog!!.findViewById<View>(R.id.exitNoButton)!!.performClick()
        assertTrue(screen.isFinishing)
        // listFiles must return an empty array here, so firstOrNull is null: no file of any kind
        // is left in the drafts folder.
        assertNull(editor.DraftStore.draftsDir(app).listFiles()!!.firstOrNull())
    }

    @Test
    fun savingAnEmptyCanvasShowsItsMessage() {
        val screen = emptyEditor()
        screen.tap(R.id.saveButton)
        assertEquals(app.getString(R.string.no_design_to_save), latestToastText())
        assertNull(shadowOf(app).nextStartedActivity)

        // A text that was added and deleted again leaves nothing to save either.
        ShadowToast.reset()
        val text = addText(screen, "Logo")
        press(text)
        screen.textControlsBinding!!.textDeleteButton.performClick()
        settle(2)
        screen.tap(R.id.saveButton)
        assertEquals(app.getString(R.string.no_design_to_save), latestToastText())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aTemplateFromHomeOpensInTheEditor() {
        useStandInServer()
        val home = Robolectric.buildActivity(CategoryScreen::class.java).setup().get()
        settle(3)
        while (shadowOf(app).nextStartedActivity != null) Unit
        val templates = home.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<TemplatesCategoriesFragment>().single()
        // The first row view of the category list; its thumbnails sit in a RecyclerView nested
        // somewhere inside it.
        val row = (templates.binding!!.categoriesRecycler as RecyclerView).getChildAt(0) as ViewGroup
        // Depth-first search for the first RecyclerView at or under view.
        fun list(view: View): RecyclerView? = view as? RecyclerView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { list(group.getChildAt(it)) } }
        list(row)!!.getChildAt(0).performClick()
        var started: Intent? = null
        waitFor {
            // nextStartedActivity removes the Intent it returns, so it is kept here for the later
            // reads.
            started = shadowOf(app).nextStartedActivity
            started != null
        }
        val file = File(started!!.getStringExtra("template_key")!!)
        assertTrue(file.isFile)

        val screen = open(started)
        val svg = file.readText()
        // Its background colour and each of its paths are on the canvas.
        val fill = Regex("<rect[^>]*fill:(#[0-9A-Fa-f]{6})").find(svg)!!.groupValues[1]
        assertEquals(Color.parseColor(fill), (screen.activityBinding.backgroundView.background as ColorDrawable).color)
        // One sticker per path element: the two counts must be equal.
        assertEquals(Regex("<path ").findAll(svg).count(), stickers<StickerView>(screen).size)
    }

    @Test
    fun paidFontsNeedAnUnlockOrPro() {
        val screen = emptyEditor()
        val text = addText(screen, "Logo")
        press(text)
        val fonts = screen.textControlsBinding!!.fontsRecycler
        val before = text.textView.typeface

        // A free user's paid font asks first; watching the ad puts it on the text.
        tapItem(fonts, 3)
        assertTrue(screen.unlockDialog!!.isShowing)
        assertEquals(before, text.textView.typeface)
        // Watching the ad closes the dialog and applies the font; settle(3) leaves time for the ad
        // flow to finish.
        screen.unlockDialog!!.findViewById<View>(R.id.unlockWatchLayout)!!.performClick()
        settle(3)
        assertFalse(screen.unlockDialog!!.isShowing)
        val unlocked = text.textView.typeface
        assertNotEquals(before, unlocked)

        // A Pro user gets another paid font at once.
        screen.unlockDialog = null
        tapItem(fonts, 0)
        val free = text.textView.typeface
        // Marks the user as having bought Pro before the paid font is picked again.
        NativeBridge.setPurchased(true)
        tapItem(fonts, 3)
        assertNull(screen.unlockDialog)
        assertNotEquals(free, text.textView.typeface)
        assertNotNull(text.textView.typeface)
    }
}
