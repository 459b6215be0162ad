package app.binding

import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.obvovex.create.design.logo.maker.R

/**
 * Binding of activity_digital_art (a catalog template's detail), built by ActionDispatcher kind 24
 * in its constructor's order. DigitalArtActivity reaches the views under the names below it.
 */
class DigitalArtBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val circularProgress: ProgressBar,
    @JvmField val imageViewArt: ShapeableImageView,
    @JvmField val imageViewUpload: ShapeableImageView,
    @JvmField val main: ConstraintLayout,
    @JvmField val backBtn: MaterialCardView,
    @JvmField val createBtn: MaterialCardView,
    @JvmField val uploadBtn: MaterialCardView,
    @JvmField val tvArtTitle: MaterialTextView,
    @JvmField val tvArtStyle: MaterialTextView
) {
    val itemImagePreview: ShapeableImageView get() = imageViewArt
    val artProgress: ProgressBar get() = circularProgress
    /** The template's prompt. */
    val tvPrompt: MaterialTextView get() = tvArtTitle
    val tvArtPrompt: MaterialTextView get() = tvArtTitle
    val tvStyle: MaterialTextView get() = tvArtStyle
    /** "Try this style". */
    val mcvTryStyle: MaterialCardView get() = createBtn
    /** Copies the prompt. */
    val editImageBtn: MaterialCardView get() = uploadBtn
    /** Go Pro. */
    val mcvGoPro: MaterialCardView get() = root.findViewById<MaterialCardView>(R.id.premiumCard)!!
}
