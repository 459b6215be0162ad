package holders

import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Binding of fragment_ai_logo: the graphic-logo and text-logo panels, their frames and continue.
 * The panel listener highlights the chosen one as option1Panel (graphic) or option2Panel (text).
 */
class EditorPanelHolder(
    @JvmField val root: ConstraintLayout,
    @JvmField val continueBtn: LinearLayout,
    @JvmField val graphicLogoLayout: ConstraintLayout,
    @JvmField val aiLogoFrame: RelativeLayout,
    @JvmField val textLogoLayout: ConstraintLayout,
    @JvmField val watchVideoFrame: RelativeLayout
) {
    val option1Panel: ConstraintLayout get() = graphicLogoLayout
    val option2Panel: ConstraintLayout get() = textLogoLayout
}
