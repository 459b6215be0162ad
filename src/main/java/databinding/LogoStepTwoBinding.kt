/*
 * Holds the step-two screen's views, which the screen has already found and passes in constructor
 * order. Nothing here inflates or looks up views; the read-only aliases below map the positional
 * names to their roles.
 */
package databinding

import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Binding of activity_logo_step_two, built by LogoStepTwoScreen.onCreate in its constructor's
 * order; the step's listeners reach the same views under the names below the constructor.
 */
class LogoStepTwoBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val iconOne: ImageView,
    @JvmField val iconTwo: ImageView,
    @JvmField val bannerContainerId: LinearLayout,
    @JvmField val bannerContainerIdInner: LinearLayout,
    @JvmField val iconThree: ImageView,
    @JvmField val inputOne: EditText,
    @JvmField val iconFour: ImageView,
    @JvmField val iconFive: ImageView,
    @JvmField val continueBtn: LinearLayout,
    @JvmField val continueBtn2: LinearLayout,
    @JvmField val inputTwo: EditText,
    @JvmField val inputThree: EditText,
    @JvmField val graphicLogoLayout: ConstraintLayout,
    @JvmField val heading1Txt: TextView,
    @JvmField val heading2Txt: TextView,
    @JvmField val heading4Txt: TextView,
    @JvmField val heading5Txt: TextView,
    @JvmField val frameContainer: FrameLayout,
    @JvmField val iconSix: ImageView,
    @JvmField val iconSeven: ImageView,
    @JvmField val premiumLayout: LinearLayout,
    @JvmField val premiumLayout2: LinearLayout,
    @JvmField val textLogoLayout: ConstraintLayout
) {
    /**
     * Each input has a clear icon: inputOne with iconThree for the brand name, inputTwo with
     * iconFour for the image prompt, and inputThree with iconFive for the description.
     */
    val brandNameInput: EditText get() = inputOne
    val brandNameClear: ImageView get() = iconThree
    val imagePromptInput: EditText get() = inputTwo
    val imageClear: ImageView get() = iconFour
    val descriptionInput: EditText get() = inputThree
    val descriptionClear: ImageView get() = iconFive
    /**
     * The two pro buttons are iconSix and iconSeven. The aliases read the fields on every access
     * and keep no state.
     */
    val proButtonOne: ImageView get() = iconSix
    val proButtonTwo: ImageView get() = iconSeven
    /**
     * Same FrameLayout as frameContainer.
     */
    val adFrameLayout: FrameLayout get() = frameContainer
    /** The banner slot that the banner callback hides when no ad loads. */
    val adLayout: LinearLayout get() = bannerContainerId
}
