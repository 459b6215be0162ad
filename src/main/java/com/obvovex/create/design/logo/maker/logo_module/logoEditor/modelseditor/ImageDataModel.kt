/*
 * Image layer data: a nullable image string and style string, tied to an integer view id.
 */
package com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor

data class ImageDataModel(
    val imageData: String?,
    val imageStyle: String?,
    val imageViewId: Int
)
