package app.category.callbacks

import ads.AdListener2
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.LogosCategoriesFragment

/**
 * A free logo template tapped behind an interstitial: once the ad flow has ended (shown or not),
 * the template opens in the editor. [kind] is the caller's code (11).
 */
class OpenTemplateAdCallback(
    private val fragment: LogosCategoriesFragment,
    private val folder: String,
    private val file: String,
    val kind: Int
) : AdListener2 {

    override fun onResult(result: Boolean) {
        if (fragment.isAdded) {
            fragment.openEditor(folder, file)
        }
    }
}
