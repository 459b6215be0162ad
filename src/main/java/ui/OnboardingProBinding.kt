/*
 * Wraps an inflated pro onboarding layout and finds its plan cards, price text, close controls,
 * offline notice and ad containers once by id, so the screen reaches them as fields. The
 * companion's inflate builds the view tree, and the constructor does all the lookups in
 * declaration order.
 */
package ui

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.google.android.material.card.MaterialCardView
import com.obvovex.create.design.logo.maker.R

/** The views of the pro onboarding screen (layout activity_onboarding_pro). */
class OnboardingProBinding(val root: ConstraintLayout) {
    /**
     * Each lookup uses requireViewById, which throws IllegalArgumentException when the id is
     * absent, so a layout missing any of these views fails while the binding is built rather than
     * at first use.
     */
    val priceText: TextView = ViewCompat.requireViewById(root, R.id.priceText)
    val secondPlanCard: MaterialCardView = ViewCompat.requireViewById(root, R.id.secondPlanCard)
    val mcvCLosePro: MaterialCardView = ViewCompat.requireViewById(root, R.id.mcvCLosePro)
    val noInternetLayout: ConstraintLayout = ViewCompat.requireViewById(root, R.id.noInternetLayout)
    val firstPlanCard: MaterialCardView = ViewCompat.requireViewById(root, R.id.firstPlanCard)
    val closeButton: ImageView = ViewCompat.requireViewById(root, R.id.closeButton)
    val bottomAdContainer: ConstraintLayout = ViewCompat.requireViewById(root, R.id.bottomAdContainer)
    val bannerContainerId: LinearLayout = ViewCompat.requireViewById(root, R.id.bannerContainerId)
    val bannerContainerIdInner: LinearLayout = ViewCompat.requireViewById(root, R.id.bannerContainerIdInner)
    val incLargeNativeAd: FrameLayout = ViewCompat.requireViewById(root, R.id.incLargeNativeAd)
    val incMediumNativeAd: FrameLayout = ViewCompat.requireViewById(root, R.id.incMediumNativeAd)
    val incSmallNativeAd: FrameLayout = ViewCompat.requireViewById(root, R.id.incSmallNativeAd)

    companion object {
        // Inflates with no parent and attachToRoot false, so the root's own layout_ attributes are
        // not applied and the caller must attach the root itself; the cast throws
        // ClassCastException if the layout's root is not a ConstraintLayout.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): OnboardingProBinding =
            OnboardingProBinding(inflater.inflate(R.layout.activity_onboarding_pro, null, false) as ConstraintLayout)
    }
}
