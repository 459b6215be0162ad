package editor

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import logo.editor.callbacks.ActivityResultHandler

/**
 * Results of the editor's launchers, handed to the editor's result handler case that does the
 * work: 0 a gallery photo (cropped next), 1 a logo from the logos catalog, 3 a shape file,
 * 4 the cropped photo, 5 a template file (the canvas is cleared first); 2 has no work.
 */
class EditorResultCallback(val screen: LogoCreationScreen, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val handlerCase = when (kind) {
            0 -> 1
            1 -> 5
            3 -> 6
            4 -> 2
            5 -> 4
            else -> return
        }
        ActivityResultHandler(screen, handlerCase).onActivityResult(result)
    }
}
