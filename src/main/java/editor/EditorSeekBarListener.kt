/*
 * Turns slider moves into editor changes: the hue goes straight to the selected shape, while
 * opacity and shadow each go through LogoCreationScreen.historyStacks as a FloatValueCommand
 * holding the value read before the change.
 */
package editor

import android.graphics.Color
import android.widget.SeekBar
import app.tasks.FloatValueCommand
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import logo.editor.callbacks.ViewUpdateAction
import logo.editor.callbacks.EditorUpdateCallback

/**
 * Sliders of the editor: kind 0 the colour picker's hue (recolours the selected shape), 1 the
 * text opacity and 2 the text shadow, both through the history.
 */
class EditorSeekBarListener(val screen: LogoCreationScreen, val kind: Int) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Ignores programmatic setProgress calls, so syncing a slider to a sticker adds no history
        // step and changes no colour.
        if (!fromUser) return
        when (kind) {
            0 -> {
                // Scales progress to 0..360 degrees, e.g. 50 of max 100 gives 180 (cyan at full
                // saturation and value); coerceAtLeast(1) avoids dividing by zero.
                val hue = progress * 360f / seekBar.max.coerceAtLeast(1)
                screen.activeStickerView?.setColor(Color.HSVToColor(floatArrayOf(hue, 1f, 1f)))
            }
            1 -> {
                // Divides by 100 whatever the slider's max is: progress 40 gives alpha 0.4.
                val alpha = progress / 100f
                val old = screen.textStickerView?.textView?.alpha ?: 1f
                LogoCreationScreen.historyStacks.execute(
                    FloatValueCommand(ViewUpdateAction(screen, alpha, 2), ViewUpdateAction(screen, alpha, 3), old, 0)
                )
            }
            else -> {
                // With no text sticker the shadow radius read before the change defaults to 0.
                val old = screen.textStickerView?.textView?.shadowRadius ?: 0f
                LogoCreationScreen.historyStacks.execute(
                    FloatValueCommand(EditorUpdateCallback(progress, 22, screen), EditorUpdateCallback(progress, 23, screen), old, 2)
                )
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
