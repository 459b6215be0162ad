/*
 * Immutable pair of a thumbnail URL and an asset URL for one item.
 */
package com.obvovex.create.design.logo.maker.logo_module.Models

data class CategoriesDetailModel(
    val thumbnail_url:String,
    val asset_url:String
)
