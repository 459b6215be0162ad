/*
 * Copies every rating change into a shared FloatRef and switches the label between "Feedback" and
 * "Rate Us".
 */
package app.category

import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen
import kotlin.jvm.internal.Ref

class RatingChangeListener(val rating: Ref.FloatRef, val feedbackView: TextView?) :
    RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(bar: RatingBar?, rating: Float, fromUser: Boolean) {
        val layout: ConstraintLayout? =
            CategoryScreen.rootLayout
        // The value is stored for both user and programmatic changes, since fromUser is not
        // checked.
        this.rating.element = rating
        // The cut-off is inclusive: 3.0 gives "Feedback" and 3.5 gives "Rate Us". A null view is
        // skipped.
        feedbackView?.text = if (rating <= 3.0f) "Feedback" else "Rate Us"
    }
}
