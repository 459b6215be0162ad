/*
 * Turns seek bar moves into text sticker edits submitted to the shared creationSession of
 * LogoCreationScreen, with kind choosing the edit. Each request pairs two actions built from the
 * same input with a current value and a trailing number. Kind 0 feeds progress to actions 8 and 9.
 * Kind 1 sets text size. Other kinds change line spacing and show a percentage.
 */
package logo.editor.callbacks

import android.util.TypedValue
import android.widget.SeekBar

import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen

import app.tasks.ColorRequest
import app.tasks.AnimatedValueCommand
import logo.editor.callbacks.EditorUpdateCallback as ActionTask
import logo.editor.callbacks.ViewUpdateAction as TextSizeAction

class TextSeekBarListener(val screen: LogoCreationScreen, val kind: Int) :
    SeekBar.OnSeekBarChangeListener {

    /**
     * fromUser is ignored, so changes made in code also submit requests.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (kind) {
            0 -> {
                LogoCreationScreen.creationSession.submit(
                    ColorRequest(
                        ActionTask(progress, 8, screen),
                        ActionTask(progress, 9, screen),
                        progress,
                        3
                    )
                )
            }

            1 -> {
                // Unit 0 is pixels
                val applyDimension = TypedValue.applyDimension(
                    0,
                    progress.toFloat(),
                    screen.resources.displayMetrics
                )
                val textStickerView = screen.textStickerView
                // The current value is the sticker's text size truncated to Int, or 15 when there
                // is no sticker or text view.
                LogoCreationScreen.creationSession.submit(
                    ColorRequest(
                        TextSizeAction(screen, applyDimension, 0),
                        TextSizeAction(screen, applyDimension, 1),
                        (textStickerView?.textView?.textSize ?: 15f).toInt(),
                        0
                    )
                )
            }

            else -> {
                // The label shows raw progress, so 40 reads "40%".
                screen.textStyleBinding?.percentLabel?.text = progress.toString() + "%"
                // The current line spacing falls back to 10 when there is no sticker or text view.
                LogoCreationScreen.creationSession.submit(
                    AnimatedValueCommand(
                        ActionTask(progress, 18, screen),
                        ActionTask(progress, 19, screen),
                        screen.textStickerView?.textView?.lineSpacingExtra ?: 10f,
                        2
                    )
                )
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
