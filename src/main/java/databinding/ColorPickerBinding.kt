/*
 * Resolves the colour picker's views from a RelativeLayout that already exists in the view tree.
 * bind only casts and wraps; it inflates nothing.
 */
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
    /**
     * Field names differ from their ids (colorApplyButton, pickerColorsRecycler and so on). Each
     * lookup throws IllegalArgumentException if its id is absent under root.
     */
    val applyButton: TextView = root.requireViewById(R.id.colorApplyButton)
    val cancelButton: TextView = root.requireViewById(R.id.colorCancelButton)
    val colorPreview: View = root.requireViewById(R.id.colorPreview)
    val hueSeekBar: AppCompatSeekBar = root.requireViewById(R.id.hueSeekBar)
    val redSeekBar: AppCompatSeekBar = root.requireViewById(R.id.redSeekBar)
    val greenSeekBar: AppCompatSeekBar = root.requireViewById(R.id.greenSeekBar)
    val blueSeekBar: AppCompatSeekBar = root.requireViewById(R.id.blueSeekBar)
    val alphaSeekBar: AppCompatSeekBar = root.requireViewById(R.id.alphaSeekBar)
    val colorsRecycler: RecyclerView = root.requireViewById(R.id.pickerColorsRecycler)
    val gradientsRecycler: RecyclerView = root.requireViewById(R.id.pickerGradientsRecycler)

    companion object {
        // A root that is not a RelativeLayout fails the cast with ClassCastException before any
        // lookup runs.
        @JvmStatic
        fun bind(root: View): ColorPickerBinding = ColorPickerBinding(root as RelativeLayout)
    }
}
