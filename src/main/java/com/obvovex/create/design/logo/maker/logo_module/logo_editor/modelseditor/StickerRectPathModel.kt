/*
 * Groups nullable sticker width, height, style and color, all kept as strings, with a nullable
 * bitmap; every field defaults to null.
 */
package com.obvovex.create.design.logo.maker.logo_module.logo_editor.modelseditor

import android.graphics.Bitmap

data class StickerRectPathModel(
    var stickerWidth: String? = null,
    var stickerHeight: String? = null,
    var stickerStyle: String? = null,
    var stickerColorCode: String? = null,
    var stickerBimap: Bitmap? = null
)
