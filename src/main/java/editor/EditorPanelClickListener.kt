package editor

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import logo.editor.callbacks.LogoEditorClickListener
import logo.editor.callbacks.EditorClickListener as ToolbarClickListener

/**
 * The editor's tool buttons and panels. Where the editor's toolbar listener or its panel listener
 * already does the work (undo, redo, layers, pickers, backgrounds, adding text, picking a photo)
 * the tap is handed to it; the rest opens or closes a panel or applies a text effect:
 * 0 closes the text controls, 1 fill from the gallery, 2 and 8 the colour picker, 3 closes the
 * fill panel, 4 adds the typed text, 5 the fonts, 6 imports a photo, 7 layers, 9 undo, 10 redo,
 * 11 fits the canvas, 12 a tap on the screen closes the panels, 13 basic shapes, 14 logos,
 * 15 templates, 16 backgrounds, 17 the fill panel, 18 text effects, 19 closes them, 20 to 26 the
 * effects plain, shadow, outline, glow, neon, emboss and retro, 27 closes the shapes panel, 28 the
 * shapes catalog and 29 the shape colour.
 */
class EditorPanelClickListener(val screen: LogoCreationScreen, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val b = screen.activityBinding
        when (kind) {
            0 -> {
                b.textControls.visibility = View.GONE
                b.toolsPanel.visibility = View.VISIBLE
            }
            1 -> {
                b.fillPanel.visibility = View.GONE
                EditorClickListener(screen, 6).onClick(v)
            }
            2, 8, 29 -> {
                b.fillPanel.visibility = View.GONE
                b.shapesPanel.visibility = View.GONE
                b.colorPicker.visibility = View.VISIBLE
            }
            3 -> {
                b.fillPanel.visibility = View.GONE
                b.toolsPanel.visibility = View.VISIBLE
            }
            4 -> LogoEditorClickListener(screen, 27).onClick(v)
            5 -> {
                b.textPanel.visibility = View.GONE
                b.textControls.visibility = View.VISIBLE
            }
            6 -> LogoEditorClickListener(screen, 21).onClick(v)
            7 -> ToolbarClickListener(screen, 10).onClick(v ?: b.layersButton)
            9 -> ToolbarClickListener(screen, 2).onClick(v ?: b.undoButton)
            10 -> ToolbarClickListener(screen, 3).onClick(v ?: b.redoButton)
            11 -> {
                screen.setupZoomView()
                b.mainEditingView.scaleX = 1f
                b.mainEditingView.scaleY = 1f
                b.mainEditingView.translationX = 0f
                b.mainEditingView.translationY = 0f
            }
            12 -> LogoEditorClickListener(screen, -1).onClick(v)
            13 -> {
                b.toolsPanel.visibility = View.GONE
                b.shapesPanel.visibility = View.VISIBLE
            }
            14 -> ToolbarClickListener(screen, 11).onClick(v ?: b.logoButton)
            15 -> ToolbarClickListener(screen, 0).onClick(v ?: b.stickersButton)
            16 -> ToolbarClickListener(screen, 8).onClick(v ?: b.backgroundsButton)
            17 -> {
                b.toolsPanel.visibility = View.GONE
                b.fillPanel.visibility = View.VISIBLE
            }
            18 -> {
                b.toolsPanel.visibility = View.GONE
                b.textStylesPanel.visibility = View.VISIBLE
            }
            19 -> {
                b.textStylesPanel.visibility = View.GONE
                b.toolsPanel.visibility = View.VISIBLE
            }
            in 20..26 -> applyEffect(kind)
            27 -> {
                b.shapesPanel.visibility = View.GONE
                b.toolsPanel.visibility = View.VISIBLE
            }
            else -> ToolbarClickListener(screen, 7).onClick(v ?: b.shapesButton)
        }
    }

    /** Text effects on the selected text sticker; each replaces the previous one. */
    private fun applyEffect(effect: Int) {
        val text = screen.textStickerView?.textView ?: return
        val color = screen.textColor
        text.paint.style = android.graphics.Paint.Style.FILL
        text.paint.strokeWidth = 0f
        text.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
        when (effect) {
            21 -> text.setShadowLayer(6f, 4f, 4f, Color.argb(160, 0, 0, 0))
            22 -> {
                text.paint.style = android.graphics.Paint.Style.STROKE
                text.paint.strokeWidth = 3f
            }
            23 -> text.setShadowLayer(18f, 0f, 0f, color)
            24 -> text.setShadowLayer(24f, 0f, 0f, Color.CYAN)
            25 -> text.setShadowLayer(2f, -2f, -2f, Color.WHITE)
            26 -> {
                text.setTypeface(text.typeface, Typeface.BOLD)
                text.setShadowLayer(1f, 5f, 5f, Color.rgb(230, 120, 40))
            }
        }
        text.invalidate()
    }
}
