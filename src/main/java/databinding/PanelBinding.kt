package databinding

import android.view.View

/** One panel of the editor screen: its root view, shown or hidden as a whole. */
class PanelBinding(val root: View) {
    val layout: View get() = root

    var visibility: Int
        get() = root.visibility
        set(value) {
            root.visibility = value
        }
}
