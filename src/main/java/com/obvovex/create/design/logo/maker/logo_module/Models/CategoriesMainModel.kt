/*
 * Named category whose ArrayList of subcategories stays mutable even though the reference is
 * fixed.
 */
package com.obvovex.create.design.logo.maker.logo_module.Models

data class CategoriesMainModel(
    val category:String,
    val totalCategory:ArrayList<CategoriesSecondaryModel>
)
