/*
 * Marks the AI Logos tab selected through its icon and two labels, then sends the adapter to
 * nav_categories; a null adapter skips navigation.
 */
package app.category

import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen

fun aiLogosUiUpdate(categoryScreen: CategoryScreen) {
    // Get views from binding
    val iv = categoryScreen.binding.ivAiLogos
    val tv = categoryScreen.binding.tvAiLogos
    val tvgrad = categoryScreen.binding.tvAiLogosGrad

    categoryScreen.selectTab(iv, tv, tvgrad)

    categoryScreen.adapter?.navigate(R.id.nav_categories)
}
