/*
 * Describes a layer by its bitmap, type and id, with mutable visibility and lock flags that both
 * start false.
 */
package com.obvovex.create.design.logo.maker.logo_module.logo_editor.modelseditor

import android.graphics.Bitmap

data class LayersModel(
    val layerBitmap: Bitmap,
    val layerType: String,
    val layerId: Int,
    var layerIsVisible: Boolean = false,
    var layerIsLocked: Boolean = false,
)
