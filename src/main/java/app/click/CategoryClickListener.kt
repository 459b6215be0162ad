/*
 * Handles taps on a category row's see-all text (mode 0), title (mode 1) and background (any other
 * mode). Each tap logs a Firebase Analytics event whose name embeds the category name. It then
 * passes the row position, the category name and the folder of the list item at that position to
 * the callback stored in the adapter's dirName.
 */
package app.click

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.callbacks.CategoryCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataCategoriesMain

class CategoryClickListener(
    val adapter: CategoryAdapter,
    val category: DataCategoriesMain,
    val position: Int,
    val mode    : Int
): View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                adapter.activity.logFirebaseEvent("home_see_all_${category.name}_clicked")
                invokeCallback(position, category.name)

            }
            1 -> {
                adapter.activity.logFirebaseEvent("home_templates_${category.name}_clicked")
                invokeCallback(position, category.name)

            }
            else -> {
                adapter.activity.logFirebaseEvent("home_templates_${category.name}_clicked")
                invokeCallback(position, category.name)
            }
        }
    }

    private fun Activity.logFirebaseEvent(eventName: String) {
        val bundle = Bundle()
        // The event name is used as both the bundle key and its value.
        bundle.putString(eventName, eventName)
        FirebaseAnalytics.getInstance(this).logEvent(eventName, bundle)
    }

    /**
     * The folder is read from the adapter's list at call time rather than from category.
     */
    private fun invokeCallback(position: Int, categoryName: String?) {
        // the adapter's dirName holds the category callback here
        (adapter.dirName as CategoryCallback?)?.invoke(
            position,
            categoryName,
            (adapter.categories[position] as DataCategoriesMain).folder
        )
    }
}
