package app.binding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.google.android.material.card.MaterialCardView
import com.obvovex.create.design.logo.maker.R

/** The views of the first onboarding page that its fragment uses (layout fragment_onboarding_one); its ad slot is the page's unifiedAdContainer. */
class OnboardingBinding(val root: ConstraintLayout) {
    val mcvNext: MaterialCardView = ViewCompat.requireViewById(root, R.id.mcvNext)
    val adContainer: ConstraintLayout = ViewCompat.requireViewById(root, R.id.unifiedAdContainer)
    val bannerContainerId: LinearLayout = ViewCompat.requireViewById(root, R.id.bannerContainerId)
    val bannerContainerIdInner: LinearLayout = ViewCompat.requireViewById(root, R.id.bannerContainerIdInner)
    val incLargeNativeAd: FrameLayout = ViewCompat.requireViewById(root, R.id.incLargeNativeAd)
    val incMediumNativeAd: FrameLayout = ViewCompat.requireViewById(root, R.id.incMediumNativeAd)
    val incSmallNativeAd: FrameLayout = ViewCompat.requireViewById(root, R.id.incSmallNativeAd)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): OnboardingBinding =
            OnboardingBinding(inflater.inflate(R.layout.fragment_onboarding_one, null, false) as ConstraintLayout)
    }
}
