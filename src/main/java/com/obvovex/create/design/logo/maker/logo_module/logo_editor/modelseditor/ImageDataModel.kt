/*
 * Immutable record of nullable image data and style, plus a required integer view id.
 */
package com.obvovex.create.design.logo.maker.logo_module.logo_editor.modelseditor

data class ImageDataModel(
    val imageData: String?,
    val imageStyle: String?,
    val imageViewId: Int
)
