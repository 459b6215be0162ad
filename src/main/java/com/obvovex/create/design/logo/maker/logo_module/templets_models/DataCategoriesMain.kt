/*
 * Top-level category with its label, icon, folder and subcategory list.
 */
package com.obvovex.create.design.logo.maker.logo_module.templets_models

data class DataCategoriesMain(
    val name: String,
    val folder: String,
    val label:String,
    val icon: String,
    val subcategories: ArrayList<DataCategoriesSub>
)
