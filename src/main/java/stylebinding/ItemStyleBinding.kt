package stylebinding

import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/** Binding of item_style: one art style with its image. */
class ItemStyleBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val progress: ProgressBar,
    @JvmField val image: ShapeableImageView,
    @JvmField val selectionBackground: ConstraintLayout,
    @JvmField val title: MaterialTextView
)
