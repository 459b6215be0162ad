package editor

import android.view.View
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import databinding.ColorPickerBinding

/** The colour picker's buttons: kind 0 applies the mixed colour to the selected shape, 1 closes it. */
class ColorPickerClickListener(val screen: LogoCreationScreen, val picker: ColorPickerBinding, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            screen.applyShapeColor(ColorSeekBarListener.mixedColor(picker), null)
        }
        screen.activityBinding.colorPicker.visibility = View.GONE
        screen.activityBinding.toolsPanel.visibility = View.VISIBLE
    }
}
