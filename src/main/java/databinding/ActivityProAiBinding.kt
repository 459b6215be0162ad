/*
 * Holds the views of the pro purchase screen, looked up once from an inflated activity_pro_ai tree
 * when the binding is built. inflate creates that tree without a parent and passes its
 * ConstraintLayout root to the constructor.
 */
package databinding

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.google.android.material.card.MaterialCardView
import com.obvovex.create.design.logo.maker.R

/** The views of the pro screen (layout activity_pro_ai). */
class ActivityProAiBinding(val root: ConstraintLayout) {
    /**
     * ViewCompat.requireViewById throws IllegalArgumentException for a missing id, so every field
     * here is non-null once construction succeeds.
     */
    val cancelBtn: ImageView = ViewCompat.requireViewById(root, R.id.cancelBtn)
    val planOneCard: ConstraintLayout = ViewCompat.requireViewById(root, R.id.planOneCard)
    val planTwoCard: ConstraintLayout = ViewCompat.requireViewById(root, R.id.planTwoCard)
    val planThreeCard: ConstraintLayout = ViewCompat.requireViewById(root, R.id.planThreeCard)
    val weeklyPriceText: TextView = ViewCompat.requireViewById(root, R.id.weeklyPriceText)
    val monthlyPriceText: TextView = ViewCompat.requireViewById(root, R.id.monthlyPriceText)
    val annualPriceText: TextView = ViewCompat.requireViewById(root, R.id.annualPriceText)
    val monthlyBadge: TextView = ViewCompat.requireViewById(root, R.id.monthlyBadge)
    val discountText: TextView = ViewCompat.requireViewById(root, R.id.discountText)
    val planInfoText: TextView = ViewCompat.requireViewById(root, R.id.planInfoText)
    val mcvContinue: MaterialCardView = ViewCompat.requireViewById(root, R.id.mcvContinue)
    val tvPrivacyPolicy: TextView = ViewCompat.requireViewById(root, R.id.tvPrivacyPolicy)
    val tvTermsConditions: TextView = ViewCompat.requireViewById(root, R.id.tvTermsConditions)

    companion object {
        // The root is inflated detached (null parent, attach false), so its XML layout params are
        // not applied until a caller attaches it.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityProAiBinding =
            ActivityProAiBinding(inflater.inflate(R.layout.activity_pro_ai, null, false) as ConstraintLayout)
    }
}
