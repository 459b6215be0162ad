package shared

import android.view.View

/** Takes a tap so that it does not reach the views behind (kind 3: the canvas). */
class ConsumeClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {}
}
