// Stand-in for the AmbilWarna colour-picker dialog (yuku.ambilwarna), which no served registry
// has: a dialog with a hue slider and a preview; OK hands the colour to the listener, Cancel
// tells it the user backed out. Only the members the app calls.
package yuku.ambilwarna

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog

class AmbilWarnaDialog(context: Context, color: Int, private val listener: OnAmbilWarnaListener) {

    interface OnAmbilWarnaListener {
        fun onCancel(dialog: AmbilWarnaDialog)
        fun onOk(dialog: AmbilWarnaDialog, color: Int)
    }

    constructor(context: Context, listener: OnAmbilWarnaListener) : this(context, Color.RED, listener)

    private val hsv = FloatArray(3).also {
        Color.colorToHSV(color, it)
        if (it[1] == 0f) it[1] = 1f
        if (it[2] == 0f) it[2] = 1f
    }

    val color: Int get() = Color.HSVToColor(hsv)

    val dialog: AlertDialog

    init {
        val density = context.resources.displayMetrics.density
        val preview = View(context)
        preview.setBackgroundColor(color)
        // Only the hue can change in this stub; saturation and value stay as they were set at
        // construction, with zeros raised to 1. The real AmbilWarna dialog also lets the user pick
        // saturation and value in a square beside its hue bar.
        val hue = SeekBar(context)
        hue.max = 359
        hue.progress = hsv[0].toInt()
        hue.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                hsv[0] = progress.toFloat()
                preview.setBackgroundColor(this@AmbilWarnaDialog.color)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        val pad = (16 * density).toInt()
        layout.setPadding(pad, pad, pad, pad)
        layout.addView(preview, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (48 * density).toInt()))
        layout.addView(hue, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        dialog = AlertDialog.Builder(context)
            .setView(layout)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener.onOk(this, this.color) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener.onCancel(this) }
            .setOnCancelListener { listener.onCancel(this) }
            .create()
    }

    fun show() = dialog.show()
}
