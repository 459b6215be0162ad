package app.category

import android.view.View
import com.obvovex.create.design.logo.maker.logo_module.activities_views.SplashScreen

/**
 * The splash's steps: kind 0 hears the app-open ad's load result (true: it is showing now, so
 * wait for its dismissal; false: none will show), kind 1 hears the end of the wait (the ad was
 * dismissed or failed to show, or the timeout ran), kind 2 is the start card's click. Once no ad
 * is pending the start card replaces the loading view; its click routes on.
 */
class SplashClickHandler(val screen: SplashScreen, val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> if (arg != true) showStart()
            1 -> showStart()
            else -> screen.navigateNextScreenLegacy()
        }
    }

    private fun showStart() {
        if (screen.isFinishing) return
        screen.mainBinding.loadingLayout.visibility = View.GONE
        screen.mainBinding.mcvStart.visibility = View.VISIBLE
    }
}
