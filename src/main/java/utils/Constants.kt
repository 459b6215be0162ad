package utils

import android.graphics.Color

/** Constants of the editor screen. */
object Constants {
    /** Intent extra: the editor was opened to change a saved design (its exit button says "Save Changes"). */
    const val EXTRA_EDIT_MODE = "edit_mode"

    /**
     * The editor's colour swatches: [first], then black to white greys and the hues around the
     * colour wheel in full and in lighter tone.
     */
    @JvmStatic
    fun buildColorList(first: Int): ArrayList<Int> {
        val colors = arrayListOf(first, Color.WHITE, Color.DKGRAY, Color.GRAY, Color.LTGRAY)
        for (step in 0 until 12) {
            colors.add(Color.HSVToColor(floatArrayOf(step * 30f, 0.9f, 0.9f)))
        }
        for (step in 0 until 12) {
            colors.add(Color.HSVToColor(floatArrayOf(step * 30f, 0.4f, 1f)))
        }
        return colors
    }
}
