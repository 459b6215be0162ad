/*
 * A sticker's x and y position as floats, both mutable so they can be updated in place.
 */
package com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor

data class StickerPositionsModel(
    var stickerPositionX: Float,
    var stickerPositionY: Float
)
