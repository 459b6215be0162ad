package viewutils

import android.view.View

/** Shows or hides the plain and gradient variants of a tool's views. */
object GradientViewUtils {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
