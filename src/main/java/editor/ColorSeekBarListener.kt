package editor

import android.graphics.Color
import android.widget.SeekBar
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import databinding.ColorPickerBinding

/**
 * The colour picker's red, green, blue and alpha sliders (kinds 0 to 3, each 0..100): the preview
 * shows the mixed colour, which the apply button gives to the selected shape.
 */
class ColorSeekBarListener(val screen: LogoCreationScreen, val picker: ColorPickerBinding, val kind: Int) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        picker.colorPreview.setBackgroundColor(mixedColor(picker))
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}

    companion object {
        private fun channel(bar: SeekBar) = bar.progress * 255 / bar.max.coerceAtLeast(1)

        /** The colour the four sliders give. */
        @JvmStatic
        fun mixedColor(picker: ColorPickerBinding): Int = Color.argb(
            channel(picker.alphaSeekBar), channel(picker.redSeekBar), channel(picker.greenSeekBar), channel(picker.blueSeekBar)
        )
    }
}
