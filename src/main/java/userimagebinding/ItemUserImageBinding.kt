package userimagebinding

import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView

/** Binding of item_user_image: one generated result thumbnail with its selected mark. */
class ItemUserImageBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val selectedIcon: ShapeableImageView,
    @JvmField val progress: ProgressBar,
    @JvmField val image: ShapeableImageView
)
