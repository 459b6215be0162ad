package app.binding

import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView

/**
 * Binding of activity_try_ai_art (built by ActionDispatcher kind 25): the prompt box, the prompt
 * and style lists and the buttons. The screen's callbacks call the prompt box edtPrompt and the
 * style list rvStylesCategory.
 */
class TryAiArtBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val generateInput: EditText,
    @JvmField val imageViewTryArt: ShapeableImageView,
    @JvmField val mainLayout: ConstraintLayout,
    @JvmField val backBtn: MaterialCardView,
    @JvmField val createBtn: MaterialCardView,
    @JvmField val copyBtn: MaterialCardView,
    @JvmField val randomBtn: MaterialCardView,
    @JvmField val recyclerPrompts: RecyclerView,
    @JvmField val recyclerStyles: RecyclerView,
    @JvmField val tvPromptCount: TextView
) {
    val edtPrompt: EditText get() = generateInput
    val rvStylesCategory: RecyclerView get() = recyclerStyles
}
