package editor

import android.view.View
import app.sticker.TextStickerView
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen

/**
 * Called when a text sticker is pressed (kind 0): it becomes the selected text and the text
 * controls replace the tool row.
 */
class TextStickerCallback(val kind: Int, val screen: LogoCreationScreen) : (Boolean, TextStickerView) -> Unit {
    override fun invoke(selected: Boolean, sticker: TextStickerView) {
        if (!selected) return
        screen.textStickerView = sticker
        screen.textColor = sticker.textView.currentTextColor
        with(screen.activityBinding) {
            toolsPanel.visibility = View.GONE
            stickerPanel.visibility = View.GONE
            textControls.visibility = View.VISIBLE
        }
        // The size slider starts at the picked text's size (px); showing it changes nothing.
        screen.textStyleBinding?.textSizeBar?.let { bar ->
            bar.setOnSeekBarChangeListener(null)
            bar.progress = sticker.textView.textSize.toInt()
            bar.setOnSeekBarChangeListener(logo.editor.callbacks.TextSeekBarListener(screen, 1))
        }
    }
}
