package cards

import android.widget.ImageView
import android.widget.ProgressBar
import androidx.cardview.widget.CardView

/** The binding of a template thumbnail card: the premium badge, the image and its loading spinner. */
class DialogBinding(
    val root: CardView,
    val premiumBadge: ImageView,
    val placeholder: ImageView,
    val progressBar: ProgressBar
)
