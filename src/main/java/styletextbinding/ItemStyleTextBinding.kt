package styletextbinding

import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView

/** Binding of item_style_text: the "no style" cell, a name only ([kind] tells the builder). */
class ItemStyleTextBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val selectionBackground: ConstraintLayout,
    @JvmField val title: MaterialTextView,
    @JvmField val kind: Int
)
