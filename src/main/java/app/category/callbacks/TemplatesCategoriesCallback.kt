/*
 * Handles the results that TemplatesCategoriesFragment receives, and type selects the behaviour.
 * Type 0 appends the categories of the first result to the fragment's list. Types 1 and 2 take a
 * Boolean purchase result and either save the chosen file or show a message. Type 3 and all other
 * types post a TemplatesUiUpdater to the main thread, with updater type 0 and 1 respectively.
 */
package app.category.callbacks

import app.image.save.AppConfig
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.TemplatesCategoriesFragment
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataMain

class TemplatesCategoriesCallback(private val fragment: TemplatesCategoriesFragment, private val type: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {

            0 -> {
                val it = p1 as ArrayList<DataMain>
                // Only the first DataMain is read. An empty list throws IndexOutOfBoundsException.
                fragment.categories.addAll(it[0].categories)
            }

            1 -> {
                val boolean = p1 as Boolean
                if (boolean){
                    // The folder name is passed as the subcategory and the file name as the
                    // category, in the order saveFile takes them.
                    val subcategory = fragment.mFolderName
                    val category = fragment.mFileName
                    fragment.saveFile(subcategory, category)
                }else{
                    AppConfig.showMessage(fragment.requireActivity(),fragment.getString(R.string.no_purchase_item_text))
                }
            }

            2 -> {
                val boolean = p1 as Boolean
                if (boolean){
                    val subcategory = fragment.mFolderName
                    val category = fragment.mFileName
                    fragment.saveFile(subcategory, category)
                }else{
                    AppConfig.showMessage(fragment.requireActivity(),fragment.getString(2132017990))
                }
            }

            3 -> {
                val it = p1 as ArrayList<DataMain>
                // The fragment is checked first because requireActivity throws once it is
                // detached, so late results are dropped.
                if (fragment.isAdded && fragment.activity != null) {
                    // Adapter changes and notifyDataSetChanged happen on the UI thread, since this
                    // callback may run on a background thread.
                    fragment.requireActivity().runOnUiThread(
                        TemplatesUiUpdater(
                            fragment,
                            it,
                            0
                        )
                    )
                }
            }

            else -> {
                val it = p1 as ArrayList<DataMain>
                if (fragment.isAdded && fragment.activity != null) {
                    fragment.requireActivity().runOnUiThread(
                        TemplatesUiUpdater(
                            fragment,
                            it,
                            1
                        )
                    )
                }
            }
        }
    }
}
