/*
 * Subcategory record holding name, folder, label and icon strings and a mutable list of detail
 * items.
 */
package com.obvovex.create.design.logo.maker.logo_module.Models

data class CategoriesSecondaryModel(
    val name:String,
    val folder:String,
    val label:String,
    val icon:String,
    val category_detail_array: ArrayList<CategoriesDetailModel>
)
