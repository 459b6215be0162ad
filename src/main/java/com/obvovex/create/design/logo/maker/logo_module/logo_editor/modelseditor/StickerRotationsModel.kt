/*
 * Holds a mutable X/Y pair of rotation floats, with value-based equality and copy.
 */
package com.obvovex.create.design.logo.maker.logo_module.logo_editor.modelseditor

data class StickerRotationsModel(var stickerRotationX : Float, var stickerRotationY : Float)
