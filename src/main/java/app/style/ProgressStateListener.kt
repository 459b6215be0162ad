/*
 * Hides a style row's progress bar when an image load reports back, on either callback. The holder
 * must be a TemplateViewHolder for kind 0 or an AltTemplateViewHolder for any other kind, or the
 * cast throws.
 */
package app.style

import androidx.recyclerview.widget.RecyclerView
import app.style.TemplateViewHolder as AppOpenFullScreenCallback
import app.style.AltTemplateViewHolder as AppOpenLoadCallback

import listeners.ImageLoadListener

import loading.LoadFailure

import targets.ImageTarget

import app.image.save.ShareUtils

class ProgressStateListener(val holder: RecyclerView.ViewHolder, val kind: Int) : ImageLoadListener {

    /**
     * The progressBar field is hidden as typed, with no extra cast to ProgressBar.
     */
    override fun onResourceReady(dataSource: Int, resource: Any?, model: Any) {
        when (kind) {
            0 -> ShareUtils.hide((holder as AppOpenFullScreenCallback).binding.progressBar)
            else -> ShareUtils.hide((holder as AppOpenLoadCallback).binding.progressBar)
        }
    }

    override fun onLoadStarted(v: LoadFailure?, target: ImageTarget) {
        when (kind) {
            0 -> ShareUtils.hide((holder as AppOpenFullScreenCallback).binding.progressBar)
            else -> ShareUtils.hide((holder as AppOpenLoadCallback).binding.progressBar)
        }
    }
}
