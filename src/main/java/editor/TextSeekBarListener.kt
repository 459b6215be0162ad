/*
 * Applies text-control slider moves to the selected text sticker: letter spacing, line spacing and
 * rotation each run through history commands holding the value read before the change, while curve
 * and shadow offset are set straight on the views, outside the history.
 */
package editor

import android.widget.SeekBar
import app.tasks.FloatValueCommand
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import databinding.TextControlsBinding
import logo.editor.callbacks.EditorUpdateCallback

/**
 * Text sliders of the text controls, each a history step: kind 0 letter spacing, 1 line spacing,
 * 2 curve (shown as the 3D tilt of the text), 3 rotation, 4 and 5 the shadow's x and y offset.
 */
class TextSeekBarListener(val controls: TextControlsBinding, val screen: LogoCreationScreen, val kind: Int) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (!fromUser) return
        val sticker = screen.textStickerView ?: return
        val text = sticker.textView
        controls.percentLabel.text = "$progress%"
        when (kind) {
            // Multiplies the old letter spacing by 100 to put it in progress units: 0.05 em
            // becomes 5.
            0 -> LogoCreationScreen.historyStacks.execute(
                FloatValueCommand(EditorUpdateCallback(progress, 20, screen), EditorUpdateCallback(progress, 21, screen), text.letterSpacing * 100f, 0)
            )
            1 -> LogoCreationScreen.historyStacks.execute(
                FloatValueCommand(EditorUpdateCallback(progress, 18, screen), EditorUpdateCallback(progress, 19, screen), text.lineSpacingExtra, 1)
            )
            // Progress 50 is flat, and each step tilts 0.9°, so 0 gives -45° and 100 gives 45°.
            2 -> sticker.contentView.rotationX = (progress - 50) * 0.9f
            3 -> {
                // Integer division: progress 25 of max 100 gives 90°.
                val degrees = progress * 360 / seekBar.max.coerceAtLeast(1)
                LogoCreationScreen.historyStacks.execute(
                    FloatValueCommand(EditorUpdateCallback(degrees, 16, screen), EditorUpdateCallback(degrees, 17, screen), sticker.rotation, 3)
                )
            }
            // The offset (progress-50)/5 maps 0..100 to -10..10; the radius is kept at least 1
            // because a zero radius removes the shadow, and a zero shadow colour is replaced by
            // the text colour.
            4 -> text.setShadowLayer(text.shadowRadius.coerceAtLeast(1f), (progress - 50) / 5f, text.shadowDy, text.shadowColor.takeIf { it != 0 } ?: screen.textColor)
            else -> text.setShadowLayer(text.shadowRadius.coerceAtLeast(1f), text.shadowDx, (progress - 50) / 5f, text.shadowColor.takeIf { it != 0 } ?: screen.textColor)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
