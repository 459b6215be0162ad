package databinding

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.recyclerview.widget.RecyclerView
import com.obvovex.create.design.logo.maker.R

/**
 * Views of the shape colour picker: hue and RGBA sliders, colour and gradient lists.
 */
class ColorPickerBinding(val root: RelativeLayout) {
    val applyButton: TextView = root.findViewById(R.id.colorApplyButton)
    val cancelButton: TextView = root.findViewById(R.id.colorCancelButton)
    val colorPreview: View = root.findViewById(R.id.colorPreview)
    val hueSeekBar: AppCompatSeekBar = root.findViewById(R.id.hueSeekBar)
    val redSeekBar: AppCompatSeekBar = root.findViewById(R.id.redSeekBar)
    val greenSeekBar: AppCompatSeekBar = root.findViewById(R.id.greenSeekBar)
    val blueSeekBar: AppCompatSeekBar = root.findViewById(R.id.blueSeekBar)
    val alphaSeekBar: AppCompatSeekBar = root.findViewById(R.id.alphaSeekBar)
    val colorsRecycler: RecyclerView = root.findViewById(R.id.pickerColorsRecycler)
    val gradientsRecycler: RecyclerView = root.findViewById(R.id.pickerGradientsRecycler)

    companion object {
        @JvmStatic
        fun bind(root: View): ColorPickerBinding = ColorPickerBinding(root as RelativeLayout)
    }
}
