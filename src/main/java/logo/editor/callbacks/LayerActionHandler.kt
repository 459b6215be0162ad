/*
 * Applies actions chosen in the layers list to the matching editor view. The six untyped arguments
 * are cast, then the action string is matched exactly against "Lock", "Visible" or "Delete". Lock
 * and Visible find the view by id from the root of the sticker or text sticker view and record an
 * action through the static LogoCreationScreen.addAction, with one Ref holder shared by the paired
 * tasks. Delete, for an unlocked layer, removes and hides the view, drops the adapter entry at the
 * layer index and closes the layers panel.
 */
package logo.editor.callbacks

import android.view.View
import app.category.callbacks.CleanupAction
import app.editor.actions.EditorAction
import app.editor.actions.ValueEditorAction
import app.image.save.ToastRunnable
import app.logo.actions.MultiCaseTask
import app.tasks.BooleanAction
import logo.editor.callbacks.EditorUpdateCallback as ActionTask
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

/**
 * Implements Function6 so it can stand in for a six-argument lambda; each argument is cast, so a
 * wrong type throws ClassCastException, and the result is always Unit.
 */
class LayerActionHandler(private val screen: LogoCreationScreen) : Function6<Any, Any, Any, Any, Any, Any, Any?> {

    override fun invoke(
        layerId: Any,
        layersRecycleClickType: Any,
        clickType: Any,
        layerColor: Any,
        isLocked: Any,
        position: Any,
    ): Any? {
        // layerId is used as the adapter list index and position as a view id for findViewById.
        val layerIndex = layerId as Int
        val recycleType = layersRecycleClickType as String
        val itemType = clickType as String
        val color = layerColor as Int
        val locked = isLocked as Boolean
        val viewId = position as Int

        // matches() needs the whole string to equal "Lock", so "Locked" or "lock" falls through
        // the later checks and, matching none, does nothing.
        if (Pattern.compile("Lock").matcher(recycleType).matches()) {
            val selectedView = Ref.ObjectRef<Any?>()
            if (itemType == "VECTOR") {
                // rootView is the top of the sticker's hierarchy, so the id is searched across
                // that whole tree; an item type other than VECTOR or TEXT leaves the Ref empty.
                selectedView.element = screen.stickerView?.rootView?.findViewById<View>(viewId)
            } else if (itemType == "TEXT") {
                selectedView.element = screen.textStickerView?.rootView?.findViewById<View>(viewId)
            }
            LogoCreationScreen.addAction(
                EditorAction(BooleanAction(selectedView, locked, 1), CleanupAction(selectedView, 1))
            )

        } else if (Pattern.compile("Visible").matcher(recycleType).matches()) {
            val selectedView = Ref.ObjectRef<Any?>()
            if (itemType == "VECTOR") {
                val stickerView = screen.stickerView
                var findViewById: View? = null
                // The also call stores rootView first, and the next line replaces it with the view
                // found by id, or null when no view has that id.
                if (stickerView != null && (stickerView.rootView
                        .also { findViewById = it }) != null
                ) {
                    findViewById = findViewById!!.findViewById<View>(viewId)
                }
                selectedView.element = findViewById
            } else if (itemType == "TEXT") {
                val textStickerView = screen.textStickerView
                var findViewById: View? = null
                if (textStickerView != null && (textStickerView.rootView
                        .also { findViewById = it }) != null
                ) {
                    findViewById = findViewById!!.findViewById<View>(viewId)
                }
                selectedView.element = findViewById
            }
            // Visibility is read before the action is recorded; with no view it is null and 30 is
            // passed in its place.
            val targetView = selectedView.element as View?
            val visibility: Int? = targetView?.visibility
            LogoCreationScreen.addAction(
                ValueEditorAction(
                    ActionTask(color, 24, selectedView),
                    MultiCaseTask(5, visibility, selectedView),
                    visibility ?: 30,
                    2
                )
            )

        } else if (Pattern.compile("Delete").matcher(recycleType).matches()) {
            if (locked) {
                try {
                    if (!screen.isFinishing) {
                        screen.runOnUiThread(
                            ToastRunnable(
                                screen, "This Layer is Locked!!",
                                0
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Any type other than VECTOR takes the else branch, where the lookup runs only for
                // TEXT, so other types leave findViewById3 null.
                var findViewById3: View? = null
                if (itemType == "VECTOR") {
                    val stickerView2 = screen.stickerView
                    var findViewById2: View? = null
                    if (stickerView2 != null && (stickerView2.rootView.also {
                            findViewById2 = it} ) != null
                    ) {
                        findViewById2 = findViewById2!!.findViewById<View>(viewId)
                    }
                    findViewById3 = findViewById2
                } else {
                    val textStickerView2 = screen.textStickerView
                    if (textStickerView2 != null && itemType == "TEXT" && textStickerView2.rootView.also { findViewById3 = it } != null
                    ) {
                        findViewById3 = findViewById3!!.findViewById<View>(viewId)
                    }
                }
                screen.activityBinding.layers.removeView(findViewById3)
                if (findViewById3 != null) {
                    findViewById3.visibility = View.GONE
                }
                val layersAdapter = screen.layersAdapter
                if (layersAdapter != null) {
                    (layersAdapter.source as MutableList<Any?>).removeAt(layerIndex)
                    layersAdapter.notifyDataSetChanged()
                }
                // 0 is View.VISIBLE, so an open layers panel closes after each delete.
                if (screen.activityBinding.LayersMainLayout.visibility == 0
                ) {
                    screen.activityBinding.LayersMainLayout.visibility = View.GONE
                }
            }
        }
        return Unit
    }


}
