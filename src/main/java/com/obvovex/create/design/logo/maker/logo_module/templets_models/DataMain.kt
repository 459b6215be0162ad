/*
 * Root model pairing a name with its list of DataCategoriesMain entries.
 */
package com.obvovex.create.design.logo.maker.logo_module.templets_models

data class DataMain(
    val name: String,
    val categories: ArrayList<DataCategoriesMain>
)
