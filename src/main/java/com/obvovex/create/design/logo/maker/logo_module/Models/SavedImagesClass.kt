/*
 * Pairs a saved image's id and file path with a mutable selection flag.
 */
package com.obvovex.create.design.logo.maker.logo_module.Models

data class SavedImagesClass(
    val imgItemId: String,
    val path: String, var isSelected: Boolean = false
)
