/*
 * Runs the same steps as aiLogosUiUpdate: selects the AI Logos icon and labels, then navigates any
 * adapter to nav_categories.
 */
package app.category

import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen

fun aiLogosViewUpdate(categoryScreen: CategoryScreen) {
    val iv = categoryScreen.binding.ivAiLogos
    val tv = categoryScreen.binding.tvAiLogos
    val tvgrad = categoryScreen.binding.tvAiLogosGrad
    categoryScreen.selectTab(iv, tv, tvgrad)
    categoryScreen.adapter?.navigate(R.id.nav_categories)
}
