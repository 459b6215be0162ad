@file:JvmName("CategoryScreenSupport")

package app.category

import ads.AdCloseListener
import ads.BannerPosition
import ads.CollapsibleBannerLoader
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.image.save.NetworkLiveData
import app.image.save.ShareUtils
import app.logo.actions.MultiCaseCallback
import app.prompts.AdsViewModelProvider
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.ExploreLogosFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/*
 * The home screen's pieces that need Kotlin (Koin, coroutines, the ad listeners), called from
 * CategoryScreen, and the names under which its listeners reach the tab stylers.
 */

/** The ad placement of the home screen's bottom (collapsible) banner. */
const val CATEGORY_BANNER_PLACEMENT = "CATEGORY_BOTTOM_LAYOUT_AD"

/** The lazy AI catalog view model (Koin) that the screen hands to the ad setup and the Pro screen. */
fun dataSource(screen: CategoryScreen): Lazy<AdsViewModelProvider> = screen.viewModel<AdsViewModelProvider>()

/** The per-screen ad and pro setup, then the bottom banner when its placement is on. */
fun setupAds(screen: CategoryScreen) {
    val prefs = screen.R()
    @Suppress("UNCHECKED_CAST")
    ShareUtils.initialize(screen, prefs, (screen.dataSource as Lazy<AdsViewModelProvider>).value)
    val container = screen.P().bannerContainer
    val data = screen.O().getAdData(CATEGORY_BANNER_PLACEMENT)
    if (!data.adShow) {
        container.visibility = View.GONE
        return
    }
    val loader = screen.bannerAd ?: CollapsibleBannerLoader().also { screen.bannerAd = it }
    loader.loadCollapsibleBanner(
        screen,
        container,
        screen.P().bannerContainerInner,
        data.adId,
        prefs.isPurchased(),
        prefs.isSubscribed(),
        ShareUtils.isNetworkConnected(screen),
        BannerPosition.BOTTOM,
        object : AdCloseListener {
            override fun onAdFailed(adError: String) {
                container.visibility = View.GONE
            }
        },
        data
    )
}

/** The no-internet bar follows the connection: shown offline, hidden again once online. */
fun observeNetwork(screen: CategoryScreen) {
    NetworkLiveData(screen).observe(screen) { connected ->
        screen.P().noInternetLayout.visibility = if (connected == true) View.GONE else View.VISIBLE
    }
}

/** Closes the explore tab's search when it is open there; false when there is none to close. */
fun closeSearch(screen: CategoryScreen): Boolean {
    val host = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_category) as? NavHostFragment
    val fragment: Fragment? = host?.childFragmentManager?.primaryNavigationFragment
        ?: host?.childFragmentManager?.fragments?.lastOrNull()
    if (fragment !is ExploreLogosFragment || fragment.view == null) return false
    MultiCaseCallback(6, fragment.binding, fragment).invoke(null)
    return true
}

// The tab stylers under the names TabChangeListener calls them by.
suspend fun CategoryScreen.exploreTabRetryLauncher() = ExploreTabRetryLauncher(this)

suspend fun CategoryScreen.myWorkTabRetryLauncher() = MyWorkTabRetryLauncher(this)

suspend fun CategoryScreen.aiTabsLifecycleTask() = MyWorkLifecycleWatcher(this).watch()

suspend fun CategoryScreen.myWorkGradientLifecycleWatcher() = MyWorkGradientLifecycleWatcher(this).watch()

/** The placement [adIdentifier], as CategoryClickListener asks for it. */
fun AdsViewModel.adData(adIdentifier: String) = getAdData(adIdentifier)

/** The callbacks of the My Work switch after the storage permission (pending and plain ad paths). */
typealias CategoryAdCallbacks = AdCallbacks2
typealias CategoryAdCallback = TabChangeListener
