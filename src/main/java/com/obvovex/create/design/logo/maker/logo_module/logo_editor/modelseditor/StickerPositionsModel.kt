/*
 * Holds an x/y pair of floats that callers can update in place.
 */
package com.obvovex.create.design.logo.maker.logo_module.logo_editor.modelseditor

data class StickerPositionsModel(
    var stickerPositionX: Float,
    var stickerPositionY: Float
)
