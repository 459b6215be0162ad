/*
 * Looks up every control of the text controls panel once, when the binding is built from an
 * existing LinearLayout root; bind does only the cast. Buttons, labels, seek bars and lists are
 * stored fields, so listeners attached to them act on the views in the tree. strikeThroughButton
 * is the only alias.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvovex.create.design.logo.maker.R

/**
 * Views of the text controls panel (alignment, style, flips, sliders, fonts, colours, gradients). The same panel is
 * LogoEditorBindings to the text style and slider listeners; strikeThroughButton is strikeButton.
 */
class TextControlsBinding(val root: LinearLayout) {
    /**
     * Each requireViewById throws IllegalArgumentException if its id is missing under root and
     * needs API 28 or later, so construction fails as a whole instead of leaving nulls.
     */
    val alignLeftButton: ImageView = root.requireViewById(R.id.alignLeftButton)
    val alignCenterButton: ImageView = root.requireViewById(R.id.alignCenterButton)
    val alignRightButton: ImageView = root.requireViewById(R.id.alignRightButton)
    val boldButton: ImageView = root.requireViewById(R.id.boldButton)
    /**
     * Bold and italic each have a plain and a selected button, kept as separate views with their
     * own ids.
     */
    val boldSelectedButton: ImageView = root.requireViewById(R.id.boldSelectedButton)
    val italicButton: ImageView = root.requireViewById(R.id.italicButton)
    val italicSelectedButton: ImageView = root.requireViewById(R.id.italicSelectedButton)
    val underlineButton: ImageView = root.requireViewById(R.id.underlineButton)
    val upperCaseButton: ImageView = root.requireViewById(R.id.upperCaseButton)
    val lowerCaseButton: ImageView = root.requireViewById(R.id.lowerCaseButton)
    val strikeButton: ImageView = root.requireViewById(R.id.strikeButton)
    val flipHorizontalButton: ImageView = root.requireViewById(R.id.flipHorizontalButton)
    val flipVerticalButton: ImageView = root.requireViewById(R.id.flipVerticalButton)
    val sizePlusButton: ImageView = root.requireViewById(R.id.sizePlusButton)
    val sizeMinusButton: ImageView = root.requireViewById(R.id.sizeMinusButton)
    val textUpButton: ImageView = root.requireViewById(R.id.textUpButton)
    val textDownButton: ImageView = root.requireViewById(R.id.textDownButton)
    val textLeftButton: ImageView = root.requireViewById(R.id.textLeftButton)
    val textRightButton: ImageView = root.requireViewById(R.id.textRightButton)
    val textDeleteButton: ImageView = root.requireViewById(R.id.textDeleteButton)
    val textDuplicateButton: ImageView = root.requireViewById(R.id.textDuplicateButton)
    val textEditButton: ImageView = root.requireViewById(R.id.textEditButton)
    val doneButton: ImageView = root.requireViewById(R.id.doneButton)
    /**
     * The TextViews from here to opacityText are separate labels; nothing in this class ties them
     * to the seek bars below.
     */
    val percentLabel: TextView = root.requireViewById(R.id.percentLabel)
    val rotationText: TextView = root.requireViewById(R.id.rotationText)
    val rotationXText: TextView = root.requireViewById(R.id.rotationXText)
    val rotationYText: TextView = root.requireViewById(R.id.rotationYText)
    val alphaText: TextView = root.requireViewById(R.id.alphaText)
    val lineSpacingText: TextView = root.requireViewById(R.id.lineSpacingText)
    val opacityText: TextView = root.requireViewById(R.id.opacityText)
    /**
     * Nine seek bars, all of the framework SeekBar type, unlike the colour picker's
     * AppCompatSeekBar fields.
     */
    val textSizeBar: SeekBar = root.requireViewById(R.id.textSizeBar)
    val textOpacitySeekBar: SeekBar = root.requireViewById(R.id.textOpacitySeekBar)
    val letterSpacingSeekBar: SeekBar = root.requireViewById(R.id.letterSpacingSeekBar)
    val lineSpacingSeekBar: SeekBar = root.requireViewById(R.id.lineSpacingSeekBar)
    val curveSeekBar: SeekBar = root.requireViewById(R.id.curveSeekBar)
    val rotationSeekBar: SeekBar = root.requireViewById(R.id.rotationSeekBar)
    val shadowSeekBar: SeekBar = root.requireViewById(R.id.shadowSeekBar)
    val shadowXSeekBar: SeekBar = root.requireViewById(R.id.shadowXSeekBar)
    val shadowYSeekBar: SeekBar = root.requireViewById(R.id.shadowYSeekBar)
    /**
     * Three lists, for fonts, colours and gradients. The colour and gradient ids differ from the
     * colour picker's pickerColorsRecycler and pickerGradientsRecycler.
     */
    val fontsRecycler: RecyclerView = root.requireViewById(R.id.fontsRecycler)
    val colorsRecycler: RecyclerView = root.requireViewById(R.id.colorsRecycler)
    val gradientsRecycler: RecyclerView = root.requireViewById(R.id.gradientsRecycler)

    /**
     * Reads strikeButton on every access, so both names give the same ImageView.
     */
    val strikeThroughButton: ImageView get() = strikeButton

    companion object {
        /**
         * A root that is not a LinearLayout fails with ClassCastException before any field is
         * looked up.
         */
        @JvmStatic
        fun bind(root: View): TextControlsBinding = TextControlsBinding(root as LinearLayout)
    }
}
