package app.binding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView

/** Binding of item_language: a language's flag and name on a card. */
class StyleBinding(
    @JvmField val root: MaterialCardView,
    @JvmField val icon: ShapeableImageView,
    @JvmField val container: ConstraintLayout,
    @JvmField val card: MaterialCardView,
    @JvmField val label: TextView
)
