/*
 * Single subcategory entry pairing a thumbnail string with a resource string.
 */
package com.obvovex.create.design.logo.maker.logo_module.templets_models

data class DataCategoriesSub(
    val thumbnail: String,
    val resource: String
)
