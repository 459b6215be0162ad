/*
 * Resolves the close button and each effect button by id once, as the binding is built, giving the
 * panel's handlers typed views. A missing id makes requireViewById throw during construction, so a
 * layout without one of these buttons fails on bind rather than on first use.
 */
package styles

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvovex.create.design.logo.maker.R

/**
 * Views of the text effects panel (plain, shadow, outline, glow, neon, emboss, retro).
 */
class TextStylesPanelBinding(val root: ConstraintLayout) {
    val closeButton: ImageView = root.requireViewById(R.id.styles_closeButton)
    val plainStyleButton: ImageView = root.requireViewById(R.id.styles_plainStyleButton)
    val shadowStyleButton: ImageView = root.requireViewById(R.id.styles_shadowStyleButton)
    val outlineStyleButton: ImageView = root.requireViewById(R.id.styles_outlineStyleButton)
    val glowStyleButton: ImageView = root.requireViewById(R.id.styles_glowStyleButton)
    val neonStyleButton: ImageView = root.requireViewById(R.id.styles_neonStyleButton)
    val embossStyleButton: ImageView = root.requireViewById(R.id.styles_embossStyleButton)
    val retroStyleButton: ImageView = root.requireViewById(R.id.styles_retroStyleButton)

    companion object {
        // The root passed in is cast to ConstraintLayout, so passing any other view fails here
        // with ClassCastException.
        @JvmStatic
        fun bind(root: View): TextStylesPanelBinding = TextStylesPanelBinding(root as ConstraintLayout)
    }
}
