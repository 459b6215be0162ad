/*
 * Holds the editable state of one text element: its position, size, paint, opacity, rotation,
 * flips, spacing, shadow, alignment and style flags. The secondary constructor builds the same
 * model from a path sticker's core values and leaves every other property at its default. Every
 * property is a var, so a stored instance can change in place.
 */
package com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor

import android.graphics.Shader

/**
 * As a data class, equals, hashCode and copy cover all twenty-two primary-constructor properties.
 * Callers must pass the position, width, height, color, shader, opacity, rotation and both flips.
 * The font and text fields default to null, the numeric fields to zero, and the style flags to
 * false.
 */
data class TextStylesModel(
    var textPositions: StickerPositionsModel,
    var textWidth: Int,
    var textHeight: Int,
    var textColor: Int,
    var textFont: String? = null,
    var textShader: Shader?,
    var textOpacity: Float,
    var textSize: Float = 0.0f,
    var textRotation: Float,
    var textHorizontalFlip: Float,
    var textVerticalFlip: Float,
    var textTransformText: String? = null,
    var textStyleText: String? = null,
    var textDimensionEffects: StickerRotationsModel? = null,
    var textWordSpacing: Float = 0.0f,
    var textLineSpacing: Float = 0.0f,
    var textShadowRadius: Float = 0.0f,
    var textAlignment: Int = 0,
    var textIsBold: Boolean = false,
    var textIsItalic: Boolean = false,
    var textIsUnderLine: Boolean = false,
    var textIsStrikeThrough: Boolean = false
) {
    /**
     * A path sticker's state, under the names the editor screen writes: alpha is the opacity and
     * scaleX/scaleY (negative when flipped) the horizontal and vertical flip.
     */
    constructor(
        stickerPositions: StickerPositionsModel,
        width: Int,
        height: Int,
        color: Int,
        currentShader: Shader?,
        alpha: Float,
        rotation: Float,
        scaleX: Float,
        scaleY: Float
    ) : this(
        textPositions = stickerPositions,
        textWidth = width,
        textHeight = height,
        textColor = color,
        textShader = currentShader,
        textOpacity = alpha,
        textRotation = rotation,
        textHorizontalFlip = scaleX,
        textVerticalFlip = scaleY
    )
}
