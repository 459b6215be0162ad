package app.common

import ads.AdListener2
import android.content.Intent
import com.obvovex.create.design.logo.maker.logo_module.activities_views.MoreTemplateActivity
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.ExploreLogosFragment

/**
 * A category picked in the explore search, waiting for its interstitial: once the ad flow has
 * ended (shown or not), the category's grid opens (MoreTemplateActivity with "template_key_name"),
 * if the fragment is still added and resumed. [pending] tells whether a pending interstitial was
 * used up for it; [kind] is the caller's code (20).
 */
class CategoryClickAction(
    private val fragment: ExploreLogosFragment,
    val pending: Boolean,
    private val categoryName: String,
    val kind: Int
) : AdListener2 {

    /** The pending-interstitial path's form: (kind, fragment, category name). */
    constructor(kind: Int, fragment: ExploreLogosFragment, categoryName: String) :
        this(fragment, true, categoryName, kind)

    override fun onResult(result: Boolean) {
        if (fragment.isAdded && fragment.isResumed) {
            val intent = Intent(fragment.requireActivity(), MoreTemplateActivity::class.java)
            intent.putExtra("template_key_name", categoryName)
            fragment.startActivity(intent)
        }
    }
}
