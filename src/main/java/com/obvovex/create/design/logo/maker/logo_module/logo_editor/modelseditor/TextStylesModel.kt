/*
 * Gathers the style settings of one text item into a mutable data class whose generated equals,
 * hashCode and copy cover all listed properties; textDimensionEffects reuses the X/Y rotation
 * pair.
 */
package com.obvovex.create.design.logo.maker.logo_module.logo_editor.modelseditor

import android.graphics.Shader

/**
 * Nine properties have no default and must be passed, including the nullable textShader; the rest
 * fall back to null, zero or false.
 */
data class TextStylesModel(
    var textPositions : StickerPositionsModel, var textWidth : Int, var textHeight : Int,
    var textColor : Int, var textFont : String? = null, var textShader: Shader?,
    var textOpacity : Float, var textSize : Float = 0.0f, var textRotation : Float,
    var textHorizontalFlip : Float, var textVerticalFlip : Float, var textTransformText : String? = null,
    var textStyleText : String? = null, var textDimensionEffects : StickerRotationsModel? = null,
    var textWordSpacing : Float = 0.0f, var textLineSpacing : Float = 0.0f, var textShadowRadius : Float = 0.0f,
    var textAlignment : Int = 0, var textIsBold: Boolean = false, var textIsItalic: Boolean = false,
    var textIsUnderLine: Boolean = false, var textIsStrikeThrough: Boolean = false
)
