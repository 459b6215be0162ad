package app.binding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.google.android.material.card.MaterialCardView
import com.obvovex.create.design.logo.maker.R

/**
 * The views of the third onboarding page (layout fragment_onboarding_three): the page design that
 * ActionDispatcher binds, and the Next button and bottom ad slot that the fragment uses.
 */
class OnboardingThreeBinding(
    val root: ConstraintLayout,
    val bottomTextHolder: ConstraintLayout,
    val containerBottomText: LinearLayout,
    val containerMiddleText: LinearLayout,
    val holderContainerFirst: FrameLayout,
    val holderContainerSecond: FrameLayout,
    val holderContainerThird: FrameLayout,
    val middleImageContainer: MaterialCardView
) {
    val mcvNext: MaterialCardView = ViewCompat.requireViewById(root, R.id.mcvNext)
    val unifiedAdContainer: ConstraintLayout = ViewCompat.requireViewById(root, R.id.unifiedAdContainer)
    val bannerContainerId: LinearLayout = ViewCompat.requireViewById(root, R.id.bannerContainerId)
    val bannerContainerIdInner: LinearLayout = ViewCompat.requireViewById(root, R.id.bannerContainerIdInner)
    val incLargeNativeAd: FrameLayout = ViewCompat.requireViewById(root, R.id.incLargeNativeAd)
    val incMediumNativeAd: FrameLayout = ViewCompat.requireViewById(root, R.id.incMediumNativeAd)
    val incSmallNativeAd: FrameLayout = ViewCompat.requireViewById(root, R.id.incSmallNativeAd)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): OnboardingThreeBinding {
            val root = inflater.inflate(R.layout.fragment_onboarding_three, null, false) as ConstraintLayout
            return OnboardingThreeBinding(
                root,
                ViewCompat.requireViewById(root, R.id.bottomTextHolder),
                ViewCompat.requireViewById(root, R.id.containerBottomText),
                ViewCompat.requireViewById(root, R.id.containerMiddleText),
                ViewCompat.requireViewById(root, R.id.holderContainerFirst),
                ViewCompat.requireViewById(root, R.id.holderContainerSecond),
                ViewCompat.requireViewById(root, R.id.holderContainerThird),
                ViewCompat.requireViewById(root, R.id.middleImageContainer)
            )
        }
    }
}
