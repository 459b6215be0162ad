/*
 * Opens LogoCreationScreen for a template file on behalf of LogosCategoriesFragment. Both caseId
 * branches run the same steps. If the host activity exists and is neither finishing nor destroyed,
 * they dismiss the loading dialog, start the editor with the file's absolute path under the
 * template_key extra, and apply a screen transition. When the activity is gone, the call does
 * nothing, so a late callback cannot launch from a dead screen.
 */
package app.category.callbacks

import android.content.Intent
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.LogosCategoriesFragment
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import java.io.File
import ui.ViewUtils

class OpenLogoEditorAction(
    private val fragment: LogosCategoriesFragment,
    private val logoFile: File,
    private val caseId: Int
) : () -> Unit {
    override fun invoke() {
        when (caseId) {
            0 -> {
                val fragment = fragment
                // The activity checks come before requireActivity, which would throw on a detached
                // fragment.
                if (fragment.activity != null && !fragment.activity!!.isFinishing &&
                    !fragment.activity!!.isDestroyed) {
                    if (fragment.loadingDialog != null) {
                        fragment.loadingDialog!!.dismiss()
                    }
                    val intent = Intent(fragment.requireActivity(), LogoCreationScreen::class.java)
                    intent.putExtra("template_key", logoFile.absolutePath)
                    fragment.startActivity(intent)
                    ViewUtils.applyTransition(fragment.requireActivity())
                }
            }
            else -> {
                val fragment = fragment
                if (fragment.activity != null && !fragment.activity!!.isFinishing &&
                    !fragment.activity!!.isDestroyed) {
                    if (fragment.loadingDialog != null) {
                        fragment.loadingDialog!!.dismiss()
                    }
                    val intent = Intent(fragment.requireActivity(), LogoCreationScreen::class.java)
                    intent.putExtra("template_key", logoFile.absolutePath)
                    fragment.startActivity(intent)
                    ViewUtils.applyTransition(fragment.requireActivity())
                }
            }
        }
    }
}
