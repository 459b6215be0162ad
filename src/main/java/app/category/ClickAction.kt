package app.category

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import ads.AdListener2
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.obvovex.create.design.logo.maker.logo_module.activities_views.ProOnboardingScreen
import com.obvovex.create.design.logo.maker.premiumPackage.ProAiActivity
import ui.ViewUtils

/**
 * Kind 8: the image-load listener of a thumbnail holder; when the image arrives or fails, the
 * holder's progress bar goes away. Kind 0: the paywall's interstitial callback; when the ad
 * closes, the pro screen opens as the paywall's own close path does.
 */
class ClickAction(val target: Any?, val kind: Int) : RequestListener<Drawable>, AdListener2 {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        hideProgress()
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        hideProgress()
        return false
    }

    private fun hideProgress() {
        val holder = target as? RecyclerView.ViewHolder ?: return
        findProgress(holder.itemView)?.visibility = View.GONE
    }

    override fun onAdClosed(z: Boolean) {
        val screen = target as? ProOnboardingScreen ?: return
        screen.startActivity(Intent(screen, ProAiActivity::class.java).putExtra("isFromSplash", true))
        ViewUtils.applyScreenTransition(screen)
        screen.finish()
    }
}

/** The first progress bar in [view]'s tree (a thumbnail card's loading spinner). */
fun findProgress(view: View): ProgressBar? {
    if (view is ProgressBar) return view
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            findProgress(view.getChildAt(i))?.let { return it }
        }
    }
    return null
}
