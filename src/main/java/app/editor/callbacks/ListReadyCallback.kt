/*
 * Forwards a loaded list, together with the index given at construction, to
 * IndexedDispatchRunnable on the owning activity's UI thread. The mode chooses both the activity
 * type the base is cast to and the dispatch code. Mode 0 uses LogosActivity with 9, mode 1 uses
 * ShapesActivity with 10, and any other mode uses TemplatesActivity with 11.
 */
package app.editor.callbacks

import app.callbacks.IndexedDispatchRunnable
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.LogosActivity
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.ShapesActivity
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.TemplatesActivity
import com.obvovex.create.design.logo.maker.utils.localization.LocalizationBase

class ListReadyCallback(
    private val base: LocalizationBase,
    private val value: Int,
    private val mode: Int
) : Function1<ArrayList<*>, Unit> {
    override fun invoke(p1: ArrayList<*>) {
        when (mode) {
            0 -> {
                val zeroValue = LogosActivity.zeroValue
                // If the base is not of the type the mode expects, the cast throws
                // ClassCastException. runOnUiThread runs the task immediately on the UI thread and
                // posts it from any other thread, so the loader may call back from anywhere.
                val activity = base as LogosActivity
                activity.runOnUiThread(IndexedDispatchRunnable(activity, p1, value, 9))
            }
            1 -> {
                val defaultValue = ShapesActivity.DEFAULT_VALUE
                val activity = base as ShapesActivity
                activity.runOnUiThread(IndexedDispatchRunnable(activity, p1, value, 10))
            }
            else -> {
                val defaultValue = TemplatesActivity.DEFAULT_VALUE
                val activity = base as TemplatesActivity
                activity.runOnUiThread(IndexedDispatchRunnable(activity, p1, value, 11))
            }
        }
    }
}
