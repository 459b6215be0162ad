package tasks

import android.widget.TextView
import app.image.save.applyGradientText

/** Paints [view]'s text with the app's gradient once it is laid out ([kind] 14: a selected style name). */
class ViewRunnable(val view: TextView, val kind: Int) : Runnable {
    override fun run() {
        view.context.applyGradientText(view)
    }
}
