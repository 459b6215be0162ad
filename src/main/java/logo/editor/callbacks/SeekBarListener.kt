/*
 * Reacts to seek bar movement for text controls: the mode given at construction picks which label
 * shows the progress and whether the value goes to the selected text sticker directly or as a
 * command added to the shared LogoCreationScreen.session. Only onProgressChanged does work, and
 * fromUser is not checked, so programmatic progress changes take the same path as drags.
 */
package logo.editor.callbacks

import android.widget.SeekBar
import databinding.TextControlsBinding as LogoEditorBindings
import logo.editor.callbacks.EditorUpdateCallback as IntValueAction
import logo.editor.callbacks.ViewUpdateAction as FloatValueAction
import app.tasks.FloatValueCommand
import app.tasks.IntValueCommand
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen

class SeekBarListener(
    val bindings: LogoEditorBindings,
    val screen: LogoCreationScreen,
    val mode: Int,
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

        // Modes 0, 3 and 4 build a FloatValueCommand from two callbacks with different codes, the
        // sticker's current value and a final int; modes 1 and 2 write the view at once and add no
        // command.
        when (mode) {
            // ── mode 0: rotation (Z-axis) ──────────────────────────────
            0 -> {
                bindings.rotationText.setText("$progress°")
                // Null when no text sticker is selected, in which case 0 goes into the command.
                val rotation = screen.selectedTextSticker?.textView?.rotation
                LogoCreationScreen.session.addAction(
                    FloatValueCommand(
                        IntValueAction(progress, 16, screen),
                        IntValueAction(progress, 17, screen),
                        rotation ?: 0f,
                        1,
                    )
                )
            }

            // ── mode 1: rotationX ──────────────────────────────────────
            1 -> {
                bindings.rotationXText.setText("$progress")
                val sticker = screen.selectedTextSticker
                if (sticker != null) {
                    // With no selected sticker only the label changes.
                    sticker.contentView.rotationX = progress.toFloat()
                }
            }

            // ── mode 2: rotationY ──────────────────────────────────────
            2 -> {
                bindings.rotationYText.setText("$progress")
                val sticker = screen.selectedTextSticker
                if (sticker != null) {
                    sticker.contentView.rotationY = progress.toFloat()
                }
            }

            // ── mode 3: alpha (progress / 100) ─────────────────────────
            3 -> {
                // Maps progress to alpha by float division, so progress 40 gives 0.4.
                val alpha = progress / 100f
                bindings.alphaText.setText("$progress")
                // Falls back to 50 when no sticker or text view is selected.
                val previousAlpha = screen.selectedTextSticker?.textView?.alpha
                LogoCreationScreen.session.addAction(
                    FloatValueCommand(
                        FloatValueAction(screen, alpha, 2),
                        FloatValueAction(screen, alpha, 3),
                        previousAlpha ?: 50f,
                        0,
                    )
                )
            }

            // ── mode 4: line spacing ───────────────────────────────────
            4 -> {
                bindings.lineSpacingText.setText("$progress%")
                // The current line spacing extra is passed in, with 10 as the fallback.
                val lineSpacing = screen.selectedTextSticker?.textView?.lineSpacingExtra
                LogoCreationScreen.session.addAction(
                    FloatValueCommand(
                        IntValueAction(progress, 20, screen),
                        IntValueAction(progress, 21, screen),
                        lineSpacing ?: 10f,
                        2,
                    )
                )
            }

            // ── every other mode ───────────────────────────────────────
            else -> {
                // Any mode above 4 or below 0 lands here and records the raw progress as an int
                // through IntValueCommand.
                bindings.opacityText.setText("$progress%")
                LogoCreationScreen.session.addAction(
                    IntValueCommand(
                        IntValueAction(progress, 22, screen),
                        IntValueAction(progress, 23, screen),
                        progress,
                        1,
                    )
                )
            }
        }
    }

    /**
     * Touch start and stop need no handling, since each step is handled in onProgressChanged.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
