package app.components

import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/** Binding of revealstyle_item: one AI art style (image or "none", name, card). */
class RevealstyleItemBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val artProgress: ProgressBar,
    @JvmField val ivAiArt: ShapeableImageView,
    @JvmField val ivNoArt: ShapeableImageView,
    @JvmField val mcvAiArt: MaterialCardView,
    @JvmField val tvStyleName: MaterialTextView
)
