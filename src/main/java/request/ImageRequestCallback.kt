package request

import engine.LoadException
import listeners.ImageLoadListener
import target.ImageTarget

/** A Glide request listener with the failure told as onLoadFailed(error, target). */
interface ImageRequestCallback : ImageLoadListener {
    fun onLoadFailed(error: LoadException?, target: ImageTarget)

    override fun onLoadStarted(v: LoadException?, target: ImageTarget) = onLoadFailed(v, target)
}
