package app.databinding

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView

/** Views of one row of the editor's layers list (layout layer_item). */
class LayerItemBinding(
    val root: ConstraintLayout,
    val name: FrameLayout,
    val hiddenIcon: ShapeableImageView,
    val layerLockIcon: ShapeableImageView,
    val layerPreviewIcon: ImageView,
    val lockIcon: ShapeableImageView,
    val lockLayer: ShapeableImageView,
    val showHiddenLayer: ShapeableImageView
)
