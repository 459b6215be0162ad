package cardbinding

import android.view.View
import android.widget.TextView

/**
 * The binding of the catalog's small cards, one class for three layouts picked by [kind]:
 * 26 and 27 are the image cards of the category grid (root card, lock indicator, image), 28 is the
 * category title card (root layout, card, title).
 */
class CategoryCardBinding(val root: View, private val first: View, private val second: View, val kind: Int) {
    /** Kinds 26 and 27: the lock / selection indicator. */
    val indicator: View get() = first

    /** Kinds 26 and 27: the thumbnail. */
    val mainImg: View get() = second

    /** Kind 28: the tappable card. */
    val card: View get() = first

    /** Kind 28: the category's name. */
    val title: TextView get() = second as TextView
}
