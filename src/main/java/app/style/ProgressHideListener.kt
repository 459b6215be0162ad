/*
 * Hides the progress bar of a holder or activity once its image loader reports back. The kind
 * number picks the owner's type and which binding field to hide, so owner and kind must match or
 * the cast throws ClassCastException. StyleAdapter passes kind 1 with a TemplateViewHolder and
 * kind 2 with an AltTemplateViewHolder.
 */
package app.style

import android.widget.ProgressBar

import app.ui.adapter.StyleViewHolder as ArtCardHolder
import app.ui.adapter.TemplateViewHolder as ArtImageHolder
import app.ui.adapter.StyleViewHolder as ArtTemplateViewHolder
import app.ui.adapter.AltTemplateViewHolder as ArtThumbnailHolder

import com.obvovex.create.design.logo.maker.logo_module.artCreation.activities.DigitalArtActivity

import listeners.ImageLoadListener

import loading.LoadFailure

import targets.ImageTarget

import app.image.save.ShareUtils

class ProgressHideListener(val owner: Any?, val kind: Int) : ImageLoadListener {

    /**
     * Both callbacks hide the same bar, so the spinner goes away whichever of the two the loader
     * calls.
     */
    override fun onLoadStarted(v: LoadFailure?, target: ImageTarget) {
        when (kind) {
            // Kinds 0 to 2 hide the binding's progressBar and kinds 3 onward hide artProgress;
            // kind 3 reaches its binding through the activity's getBinding() instead of a holder
            // field.
            0 -> ShareUtils.hide(((owner as PreviewHolder).binding.progressBar as ProgressBar))
            1 -> ShareUtils.hide(((owner as TemplateViewHolder).binding.progressBar as ProgressBar))
            2 -> ShareUtils.hide(((owner as AltTemplateViewHolder).binding.progressBar as ProgressBar))
            3 -> ShareUtils.hide(((owner as DigitalArtActivity).getBinding().artProgress))
            4 -> ShareUtils.hide(((owner as ArtTemplateViewHolder).binding.artProgress as ProgressBar))
            5 -> ShareUtils.hide(((owner as ArtImageHolder).binding.artProgress as ProgressBar))
            6 -> ShareUtils.hide(((owner as ArtThumbnailHolder).binding.artProgress as ProgressBar))
            else -> ShareUtils.hide(((owner as ArtCardHolder).binding.artProgress as ProgressBar))
        }
    }

    override fun onResourceReady(dataSource: Int, resource: Any?, model: Any) {
        when (kind) {
            0 -> ShareUtils.hide(((owner as PreviewHolder).binding.progressBar as ProgressBar))
            1 -> ShareUtils.hide(((owner as TemplateViewHolder).binding.progressBar as ProgressBar))
            2 -> ShareUtils.hide(((owner as AltTemplateViewHolder).binding.progressBar as ProgressBar))
            3 -> ShareUtils.hide(((owner as DigitalArtActivity).getBinding().artProgress))
            4 -> ShareUtils.hide(((owner as ArtTemplateViewHolder).binding.artProgress as ProgressBar))
            5 -> ShareUtils.hide(((owner as ArtImageHolder).binding.artProgress as ProgressBar))
            6 -> ShareUtils.hide(((owner as ArtThumbnailHolder).binding.artProgress as ProgressBar))
            else -> ShareUtils.hide(((owner as ArtCardHolder).binding.artProgress as ProgressBar))
        }
    }
}
