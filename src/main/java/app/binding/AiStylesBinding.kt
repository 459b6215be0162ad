package app.binding

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView

/** Binding of activity_ai_styles (built by ActionDispatcher kind 23): the style list and back. */
class AiStylesBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val mainLayout: ConstraintLayout,
    @JvmField val backButton: MaterialCardView,
    @JvmField val stylesRecyclerView: RecyclerView
)
