/*
 * Hides the screen's loading and ads layouts whenever an image load reports through either
 * callback, with kind selecting extra steps. Kinds 0 and 1 only hide the two layouts; any other
 * kind also clears the screen's isEnabled busy flag, and on a ready resource it shows the bounce
 * view.
 */
package app.generate.listeners

import android.graphics.drawable.Drawable
import app.image.save.ShareUtils
import listeners.ImageLoadListener
import loading.LoadFailure
import targets.ImageTarget
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.GenerateImageScreen

class GenerateImageLoadListener(
    val screen: GenerateImageScreen,
    val kind: Int
) : ImageLoadListener {
    override fun onLoadStarted(v: LoadFailure?, target: ImageTarget) {
        val screen = screen
        when (kind) {
            0 -> {
                ShareUtils.hide(screen.getMainBinding().loadingLayout)
                ShareUtils.hide(screen.getMainBinding().adsLayout)
            }

            1 -> {
                ShareUtils.hide(screen.getMainBinding().loadingLayout)
                ShareUtils.hide(screen.getMainBinding().adsLayout)
            }

            else -> {
                ShareUtils.hide(screen.getMainBinding().loadingLayout)
                ShareUtils.hide(screen.getMainBinding().adsLayout)
                // Clearing isEnabled here as well lets the click listener's guarded actions run
                // again when the load ends through this callback.
                screen.isEnabled = false
            }
        }
    }

    override fun onResourceReady(dataSource: Int, resource: Any?, model: Any) {
        val screen = screen
        when (kind) {
            0 -> {
                ShareUtils.hide(screen.getMainBinding().loadingLayout)
                ShareUtils.hide(screen.getMainBinding().adsLayout)
            }

            1 -> {
                ShareUtils.hide(screen.getMainBinding().loadingLayout)
                ShareUtils.hide(screen.getMainBinding().adsLayout)
            }

            else -> {
                ShareUtils.hide(screen.getMainBinding().loadingLayout)
                ShareUtils.hide(screen.getMainBinding().adsLayout)
                // The bounce view appears only through this callback, never in onLoadStarted.
                screen.setBounceVisible(true)
                screen.isEnabled = false
            }
        }
    }

}
