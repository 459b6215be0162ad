package app.tasks

import app.adapters.CategoryTabAdapter
import app.adapters.MainCategoryAdapter
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataCategoriesMain

/**
 * Shows a freshly loaded category list in an adapter, on the UI thread (posted with
 * runOnUiThread): kind 26 refills a MainCategoryAdapter, kind 27 a CategoryTabAdapter.
 */
class UiRunnable(
    private val kind: Int,
    private val adapter: Any,
    private val list: ArrayList<*>
) : Runnable {

    override fun run() {
        when (kind) {
            26 -> {
                val main = adapter as MainCategoryAdapter
                @Suppress("UNCHECKED_CAST")
                val shown = main.mainCategories as ArrayList<Any?>
                shown.clear()
                shown.addAll(list)
                main.notifyDataSetChanged()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (adapter as CategoryTabAdapter).setCategories(list as ArrayList<DataCategoriesMain>)
            }
        }
    }
}
