/*
 * Receives untyped results for LogosCategoriesFragment and acts on them by caseId, so each caller
 * must pass the type its case casts to. Case 0 and cases 4 and up take an ArrayList. Cases 1 and 3
 * take a Boolean reward result and either open the editor for the stored folder and file or show a
 * message. Case 2 takes a PurchaseResult and unlocks premium when the purchase matches.
 */
package app.category.callbacks

import android.view.View
import android.widget.LinearLayout
import app.image.save.AppConfig
import app.image.save.NativeBridge
import app.purchase.PurchaseResult
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.LogosCategoriesFragment
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataMain
import java.util.regex.Pattern

class CategoryCallback(
    private val fragment: LogosCategoriesFragment,
    private val caseId: Int
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        val fragment = fragment
        when (caseId) {
            0 -> {
                // This throws if p is not a list, if the list has fewer than two items or if index
                // 1 does not hold a DataMain.
                val arr = p as ArrayList<*>
                val dataMain = arr[1] as DataMain
                fragment.categories.addAll(dataMain.categories)
            }
            1 -> {
                if (p as Boolean) {
                    fragment.openEditor(fragment.mFolderName, fragment.mFileName)
                } else {
                    AppConfig.showMessage(
                        fragment.requireActivity(),
                        fragment.getString(R.string.no_internet_connection)
                    )
                }
            }
            2 -> {
                val purchaseResult = p as PurchaseResult?
                val message = purchaseResult?.message!!
                val result = PurchaseResult.NONE
                val compile = Pattern.compile("Successfully Purchased")
                // matches() requires the whole message to equal the text, so a message with any
                // extra characters leaves the premium state unchanged.
                if (compile.matcher(message).matches()) {
                    // Reading the lateinit property fails fast if it was never set
                    fragment.preferencesHelper
                    NativeBridge.setPurchased(true)
                    (fragment.binding!!.premiumLayout as LinearLayout).visibility = View.GONE
                    if (fragment.adapter != null) {
                        // The continuation is case 5, which falls to the else branch and shows the
                        // list it receives through ShowCategoriesTask.
                        fragment.templateViewModel.notifyPurchased(CategoryCallback(fragment, 5))
                    }
                }
            }
            3 -> {
                if (p as Boolean) {
                    fragment.openEditor(fragment.mFolderName, fragment.mFileName)
                } else {
                    AppConfig.showMessage(
                        fragment.requireActivity(),
                        fragment.getString(R.string.rewarded_ad_failed)
                    )
                }
            }
            4 -> {
                val arr = p as ArrayList<*>
                // Both checks come before requireActivity, which throws once the fragment is
                // detached, so a late result is dropped.
                if (fragment.isAdded && fragment.activity != null) {
                    fragment.requireActivity().runOnUiThread(ShowCategoriesTask(arr, fragment))
                }
            }
            else -> {
                val arr = p as ArrayList<*>
                if (fragment.isAdded && fragment.activity != null) {
                    fragment.requireActivity().runOnUiThread(ShowCategoriesTask(fragment, arr))
                }
            }
        }
    }
}
