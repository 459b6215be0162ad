/*
 * Binds the first onboarding page in two phases. The constructor takes the eight content views,
 * and then inflate assigns the seven ad-slot and next-button views to lateinit fields. Every
 * lookup goes through requireView, so a missing id throws a NullPointerException naming the
 * resource. A binding made with the constructor alone throws UninitializedPropertyAccessException
 * when a lateinit field, or adContainer, is read.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import com.obvovex.create.design.logo.maker.R

/**
 * Binding of fragment_onboarding_one: the page's image holders and texts, its bottom ad slots and its next
 * button.
 */
class OnboardingOneBinding(
    val root: ConstraintLayout,
    val bottomTextHolder: ConstraintLayout,
    val containerBottomText: LinearLayout,
    val containerMiddleText: LinearLayout,
    val holderContainerFirst: FrameLayout,
    val holderContainerSecond: FrameLayout,
    val holderContainerThird: FrameLayout,
    val middleImageContainer: MaterialCardView
) {
    /**
     * The lateinit fields below are assigned only by inflate.
     */
    lateinit var bannerContainerId: LinearLayout
    lateinit var bannerContainerIdInner: LinearLayout
    lateinit var incLargeNativeAd: FrameLayout
    lateinit var incMediumNativeAd: FrameLayout
    lateinit var incSmallNativeAd: FrameLayout
    lateinit var unifiedAdContainer: ConstraintLayout
    lateinit var mcvNext: MaterialCardView

    /** The page's ad slot. */
    val adContainer: ConstraintLayout get() = unifiedAdContainer

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): OnboardingOneBinding {
            // The inflater always gets false, and attaching happens below. A non-null parent still
            // supplies the root's layout params.
            val view = inflater.inflate(R.layout.fragment_onboarding_one, parent, false)
            // With attachToParent true but a null parent, the safe call skips attaching without
            // any error.
            if (attachToParent) parent?.addView(view)
            // The root must be a ConstraintLayout. The arguments follow the constructor's order.
            val binding = OnboardingOneBinding(
                view as ConstraintLayout,
                requireView(view, R.id.bottomTextHolder),
                requireView(view, R.id.containerBottomText),
                requireView(view, R.id.containerMiddleText),
                requireView(view, R.id.holderContainerFirst),
                requireView(view, R.id.holderContainerSecond),
                requireView(view, R.id.holderContainerThird),
                requireView(view, R.id.middleImageContainer)
            )
            // Assigned before return, so callers of inflate never see an unset field.
            binding.bannerContainerId = requireView(view, R.id.bannerContainerId)
            binding.bannerContainerIdInner = requireView(view, R.id.bannerContainerIdInner)
            binding.incLargeNativeAd = requireView(view, R.id.incLargeNativeAd)
            binding.incMediumNativeAd = requireView(view, R.id.incMediumNativeAd)
            binding.incSmallNativeAd = requireView(view, R.id.incSmallNativeAd)
            binding.unifiedAdContainer = requireView(view, R.id.unifiedAdContainer)
            binding.mcvNext = requireView(view, R.id.mcvNext)
            return binding
        }
    }
}
