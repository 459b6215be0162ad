/*
 * Passes the Creations tab's icon, label and gradient label to selectTab, then navigates the
 * adapter to nav_products; a null adapter skips navigation.
 */
package app.category

import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen

fun creationsViewUpdate(categoryScreen: CategoryScreen) {
    val iv = categoryScreen.binding.ivCreations
    val tv = categoryScreen.binding.tvCreations
    val tvgrad = categoryScreen.binding.tvCreationsGrad
    categoryScreen.selectTab(iv, tv, tvgrad)
    categoryScreen.adapter?.navigate(R.id.nav_products)
}
