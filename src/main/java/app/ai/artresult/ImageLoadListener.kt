/*
 * Reacts to the end of an image load into the result view. Both success and failure hide the
 * loading and ad layouts. Only actions other than 0 and 1 also clear the activity's busy flag. On
 * success those actions also start the bounce animation.
 */
package app.ai.artresult

import android.graphics.drawable.Drawable
import app.image.save.ShareUtils
import com.obvovex.create.design.logo.maker.logo_module.artCreation.activities.AiArtResultActivity
import engine.LoadException
import request.ImageRequestCallback
import target.ImageTarget

@Suppress("unused")
class ImageLoadListener(private val activity: AiArtResultActivity, private val action: Int) :
    ImageRequestCallback {
    override fun onResourceReady(dataSource: Int, resource: Any?, model: Any) {
        val drawable = resource as Drawable?
        AiArtResultActivity.DEFAULT_POSITION
        ShareUtils.hide(activity.getBinding().loadingLayout)
        ShareUtils.hide(activity.getBinding().adsLayout)
        // Action 0, used when a result is removed, leaves the busy flag and animation as they
        // were.
        if (action != 0 && action != 1) {
            activity.animateBounce(true)
            activity.initialized = false
        }
    }

    override fun onLoadFailed(error: LoadException?, target: ImageTarget) {
        AiArtResultActivity.DEFAULT_POSITION
        ShareUtils.hide(activity.getBinding().loadingLayout)
        ShareUtils.hide(activity.getBinding().adsLayout)
        if (action != 0 && action != 1) {
            activity.initialized = false
        }
    }
}
