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
    val alignLeftButton: ImageView = root.findViewById(R.id.alignLeftButton)
    val alignCenterButton: ImageView = root.findViewById(R.id.alignCenterButton)
    val alignRightButton: ImageView = root.findViewById(R.id.alignRightButton)
    val boldButton: ImageView = root.findViewById(R.id.boldButton)
    val boldSelectedButton: ImageView = root.findViewById(R.id.boldSelectedButton)
    val italicButton: ImageView = root.findViewById(R.id.italicButton)
    val italicSelectedButton: ImageView = root.findViewById(R.id.italicSelectedButton)
    val underlineButton: ImageView = root.findViewById(R.id.underlineButton)
    val upperCaseButton: ImageView = root.findViewById(R.id.upperCaseButton)
    val lowerCaseButton: ImageView = root.findViewById(R.id.lowerCaseButton)
    val strikeButton: ImageView = root.findViewById(R.id.strikeButton)
    val flipHorizontalButton: ImageView = root.findViewById(R.id.flipHorizontalButton)
    val flipVerticalButton: ImageView = root.findViewById(R.id.flipVerticalButton)
    val sizePlusButton: ImageView = root.findViewById(R.id.sizePlusButton)
    val sizeMinusButton: ImageView = root.findViewById(R.id.sizeMinusButton)
    val textUpButton: ImageView = root.findViewById(R.id.textUpButton)
    val textDownButton: ImageView = root.findViewById(R.id.textDownButton)
    val textLeftButton: ImageView = root.findViewById(R.id.textLeftButton)
    val textRightButton: ImageView = root.findViewById(R.id.textRightButton)
    val textDeleteButton: ImageView = root.findViewById(R.id.textDeleteButton)
    val textDuplicateButton: ImageView = root.findViewById(R.id.textDuplicateButton)
    val textEditButton: ImageView = root.findViewById(R.id.textEditButton)
    val doneButton: ImageView = root.findViewById(R.id.doneButton)
    val percentLabel: TextView = root.findViewById(R.id.percentLabel)
    val rotationText: TextView = root.findViewById(R.id.rotationText)
    val rotationXText: TextView = root.findViewById(R.id.rotationXText)
    val rotationYText: TextView = root.findViewById(R.id.rotationYText)
    val alphaText: TextView = root.findViewById(R.id.alphaText)
    val lineSpacingText: TextView = root.findViewById(R.id.lineSpacingText)
    val opacityText: TextView = root.findViewById(R.id.opacityText)
    val textSizeBar: SeekBar = root.findViewById(R.id.textSizeBar)
    val textOpacitySeekBar: SeekBar = root.findViewById(R.id.textOpacitySeekBar)
    val letterSpacingSeekBar: SeekBar = root.findViewById(R.id.letterSpacingSeekBar)
    val lineSpacingSeekBar: SeekBar = root.findViewById(R.id.lineSpacingSeekBar)
    val curveSeekBar: SeekBar = root.findViewById(R.id.curveSeekBar)
    val rotationSeekBar: SeekBar = root.findViewById(R.id.rotationSeekBar)
    val shadowSeekBar: SeekBar = root.findViewById(R.id.shadowSeekBar)
    val shadowXSeekBar: SeekBar = root.findViewById(R.id.shadowXSeekBar)
    val shadowYSeekBar: SeekBar = root.findViewById(R.id.shadowYSeekBar)
    val fontsRecycler: RecyclerView = root.findViewById(R.id.fontsRecycler)
    val colorsRecycler: RecyclerView = root.findViewById(R.id.colorsRecycler)
    val gradientsRecycler: RecyclerView = root.findViewById(R.id.gradientsRecycler)

    val strikeThroughButton: ImageView get() = strikeButton

    companion object {
        @JvmStatic
        fun bind(root: View): TextControlsBinding = TextControlsBinding(root as LinearLayout)
    }
}
