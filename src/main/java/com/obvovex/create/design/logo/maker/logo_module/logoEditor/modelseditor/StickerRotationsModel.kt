/*
 * Pairs mutable X and Y rotation floats, both required at construction.
 */
package com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor

data class StickerRotationsModel(
    var stickerRotationX: Float,
    var stickerRotationY:Float
)
