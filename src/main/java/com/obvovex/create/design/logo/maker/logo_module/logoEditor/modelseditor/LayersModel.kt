/*
 * One layer entry: a bitmap, a type and an id, plus visibility and lock flags that start false and
 * can be changed in place.
 */
package com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor

import android.graphics.Bitmap

data class LayersModel(
    val layerBitmap: Bitmap,
    val layerType: String,
    val layerId: Int,
    var layerIsVisible: Boolean = false,
    var layerIsLocked: Boolean = false
)
