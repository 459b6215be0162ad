package listeners

import com.obvovex.create.design.logo.maker.logo_module.Models.FontModel
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.LinearGradientShaderClass

// What the editor's lists hand back to the editor screen when an item is tapped.

interface OnTemplateSelectedListener {
    fun onTemplateSelected(item: Any?, position: Int)
}

interface OnStickerSelectedListener {
    fun onStickerSelected(item: Any?, position: Int)
}

interface OnFontSelectedListener {
    /** [isFree]: the font needs no unlock. */
    fun onFontSelected(font: FontModel, position: Int, isFree: Boolean)
}

interface OnTextColorSelectedListener {
    fun onTextColorSelected(color: Int, isFree: Boolean)
}

interface OnTextGradientSelectedListener {
    fun onTextGradientSelected(gradient: LinearGradientShaderClass, isFree: Boolean)
}

interface OnShapeColorSelectedListener {
    fun onShapeColorSelected(color: Int, isFree: Boolean)
}

interface OnShapeGradientSelectedListener {
    fun onShapeGradientSelected(gradient: LinearGradientShaderClass, isFree: Boolean)
}
