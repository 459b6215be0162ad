package containers

import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView

/** Binding of item_ai_style: one style of the AI creation tab's strip. */
class ComponentContainer(
    @JvmField val root: ConstraintLayout,
    @JvmField val frame: RelativeLayout,
    @JvmField val styleName: TextView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val styleImage: ShapeableImageView,
    @JvmField val noneImage: ShapeableImageView
)
