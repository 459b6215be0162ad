package templates

import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView

/** Binding of item_logo_style: one style of AI logo step three. */
class TemplateItemBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val selectedMark: ShapeableImageView,
    @JvmField val mcvStyle: MaterialCardView,
    @JvmField val styleName: TextView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val styleImage: ShapeableImageView,
    @JvmField val noneImage: ShapeableImageView
)
