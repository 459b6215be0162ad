/*
 * Holds a sticker's width, height, style and color as nullable strings plus an optional bitmap,
 * all mutable and defaulting to null.
 */
package com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor

import android.graphics.Bitmap

data class StickerRectPathModel(
    var stickerWidth : String? = null,
    var stickerHeight : String? = null,
    var stickerStyle : String? = null,
    var stickerColorCode : String? = null,
    var stickerBimap : Bitmap? = null
)
