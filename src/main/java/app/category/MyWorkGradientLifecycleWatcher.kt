/*
 * Switches CategoryScreen to its My Work tab once the screen is started. withStarted suspends
 * until the lifecycle reaches STARTED, then highlights the My Work icon and its two labels. It
 * then navigates the tab controller to myWorks, and skips navigation while the controller is null.
 */
package app.category

import androidx.lifecycle.withStarted as j
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen

class MyWorkGradientLifecycleWatcher(
    val categoryScreen: CategoryScreen
) {
    suspend fun watch() {
        // If the lifecycle is destroyed before reaching STARTED, withStarted throws instead of
        // running the block.
        categoryScreen.lifecycle.j {
            val holder =
                categoryScreen.binding
            val imgPro =
                holder.ivMyWork

            val txtFree =
                holder.tvMyWork

            val txtPro =
                holder.tvMyWorkGrad

            categoryScreen.highlightTab(
                imgPro, txtFree, txtPro
            )

            categoryScreen.aiTabsController
                ?.navigate(R.id.myWorks)
        }
    }
}
