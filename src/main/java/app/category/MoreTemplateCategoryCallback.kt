/*
 * Receives results for the template screen. Kinds 0 and 1 take the Boolean outcome of a shown
 * rewarded ad: true opens the loading dialog, and false shows a message (ad_failed_load for kind
 * 0, ad_not_load for kind 1). Any other kind takes loaded template data, finds the activity's
 * category in it, and hands the list and that category's index to IndexedDispatchRunnable.
 */
package app.category

import app.callbacks.IndexedDispatchRunnable
import app.image.save.AppConfig
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.activities_views.MoreTemplateActivity
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataMain

class MoreTemplateCategoryCallback(
    val activity: MoreTemplateActivity,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val bool = p1 as Boolean
                if (bool) {
                    activity.showLoadingDialog()
                } else {
                    AppConfig.showMessage(
                        activity,
                        activity.getString(R.string.ad_failed_load)
                    )
                }
            }
            1 -> {
                val bool = p1 as Boolean
                if (bool) {
                    activity.showLoadingDialog()
                } else {
                    AppConfig.showMessage(
                        activity,
                        activity.getString(R.string.ad_not_load)
                    )
                }
            }
            else -> {
                // The list must be non-empty with a DataMain first. Its categories are searched by
                // name, and the first match wins. Example: categories A, B, C with categoryName B
                // give newIndex 1.
                val loadThumbnail = p1 as ArrayList<*>
                val category =
                    (loadThumbnail.get(0) as (DataMain)).categories.find {
                        it.name == activity.categoryName
                    }
                // Calculate the new category index
                val newIndex =
                    (loadThumbnail.get(0) as (DataMain)).categories.indexOf(
                        category
                    )
                // With no matching name, find returns null and indexOf gives -1, so this !! throws
                // before anything is dispatched.
                activity.categoryDirectory =
                    category!!.folder
                // runOnUiThread runs the dispatcher at once when already on the main thread and
                // otherwise posts it there.
                activity.runOnUiThread(
                    IndexedDispatchRunnable(
                        activity,
                        loadThumbnail,
                        newIndex, 8
                    )
                )
            }
        }
        return Unit
    }
}
