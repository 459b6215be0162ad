/*
 * Highlights the My Work tab's icon and labels and navigates the adapter to R.id.third right away,
 * with no wait on the screen's lifecycle state.
 */
package app.category

import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen

suspend fun MyWorkTabRefreshThird(categoryScreen: CategoryScreen) {
    categoryScreen.applyTabStyle(
        categoryScreen.binding.ivMyWork,
        categoryScreen.binding.tvMyWork,
        categoryScreen.binding.tvMyWorkGrad
    )

    // A null adapter skips navigation, but the styling above still applies.
    categoryScreen.adapter?.navigate(R.id.third)
}
