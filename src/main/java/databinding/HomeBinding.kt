package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Binding of activity_home_ai, built by AiHomeScreen.onCreate in its constructor's order: back,
 * the header title and the bottom bar's two tabs (AI logos, creation). The screen reaches some of
 * them under the names below the constructor.
 */
class HomeBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val backLayout: LinearLayout,
    @JvmField val backIcon: ImageView,
    @JvmField val bottomBarAiLogos: ImageView,
    @JvmField val bottomBarAiLogosTxt: TextView,
    @JvmField val bottomBarCreation: ImageView,
    @JvmField val bottomBarCreationTxt: TextView,
    @JvmField val bottomBarDivider: View,
    @JvmField val bottomBarSpacer: View,
    @JvmField val proButtonLayout: LinearLayout,
    @JvmField val separatorView: View,
    @JvmField val titleText: TextView
) {
    /** Back. */
    val backButton: ImageView get() = backIcon
    /** The AI logos tab: its icon (tapped to open it) and its label. */
    val rootView: ImageView get() = bottomBarAiLogos
    val homeTitle: ImageView get() = bottomBarAiLogos
    val homeLabel: TextView get() = bottomBarAiLogosTxt
    /** The creation tab's icon, tapped to open it. */
    val headerLayout: ImageView get() = bottomBarCreation
    /** The header title, naming the tab shown. */
    val bottomBarLabel: TextView get() = titleText
}
