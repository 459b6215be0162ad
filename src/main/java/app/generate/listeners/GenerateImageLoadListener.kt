package app.generate.listeners

import android.graphics.drawable.Drawable
import app.image.save.ShareUtils
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.GenerateImageScreen

/**
 * Glide listener. b runs when a load fails and a runs with the loaded resource. Both hide the
 * loading and ads overlays.
 */
class GenerateImageLoadListener(
    val screen: GenerateImageScreen,
    val kind: Int
) : B3.e_2<Drawable> {
    override fun b(error: l3.v_2?, target: C3.c_2<Drawable>) {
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
                // Kind 2 and above also clear isEnabled, so the buttons guarded by it accept taps
                // again whether the load failed or succeeded.
                ShareUtils.hide(screen.getMainBinding().loadingLayout)
                ShareUtils.hide(screen.getMainBinding().adsLayout)
                screen.isEnabled = false
            }
        }
    }

    override fun a(dataSource: Int, resource: Drawable?, model: Any) {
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
                // Only a successful load makes the bounce visible.
                screen.setBounceVisible(true)
                screen.isEnabled = false
            }
        }
    }

}
