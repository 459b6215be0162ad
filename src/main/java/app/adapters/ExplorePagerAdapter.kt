/*
 * Serves the explore screen's two pages to a ViewPager2. A new fragment is built each time the
 * pager asks for a page.
 */
package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.LogosCategoriesFragment
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.TemplatesCategoriesFragment

/** The explore screen's two pages: 0 templates, 1 logos (as its tabs "templates" and "logos"). */
class ExplorePagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * For a hosting fragment, the pages go into its child fragment manager and follow its
     * lifecycle.
     */
    constructor(fragment: Fragment) : this(fragment.childFragmentManager, fragment.lifecycle)

    override fun getItemCount(): Int = 2

    /**
     * Any position other than 0 gives the logos page. getItemCount keeps positions to 0 and 1.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) TemplatesCategoriesFragment() else LogosCategoriesFragment()
}
