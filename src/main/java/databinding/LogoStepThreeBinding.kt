/*
 * Inflates activity_logo_step_three and binds its style grid, buttons and ad slots, using the same
 * find-or-throw lookup as the step-one binding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.obvovex.create.design.logo.maker.R

/** Binding of activity_logo_step_three: the style grid, generate/next, back and the bottom ad slots. */
class LogoStepThreeBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val main: ConstraintLayout,
    @JvmField val tvTitle: TextView,
    @JvmField val mcvBack: MaterialCardView,
    @JvmField val mcvGenerate: MaterialCardView,
    @JvmField val btnNext: MaterialCardView,
    @JvmField val rvStyles: RecyclerView,
    @JvmField val bottomAdContainer: ConstraintLayout,
    @JvmField val bannerContainerId: LinearLayout,
    @JvmField val bannerContainerIdInner: LinearLayout,
    @JvmField val incLargeNativeAd: FrameLayout,
    @JvmField val incMediumNativeAd: FrameLayout,
    @JvmField val incSmallNativeAd: FrameLayout
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LogoStepThreeBinding {
            // Inflated with no parent, so the returned root stays detached until the caller
            // attaches it.
            val view = inflater.inflate(R.layout.activity_logo_step_three, null, false)
            // T comes from the matching constructor parameter.
            fun <T : View> find(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // view is passed as both root and main, so those two fields name the same
            // ConstraintLayout. bottomAdContainer is looked up under the id bottomAdLayout. Each
            // find throws NullPointerException with the resource name when an id is missing.
            return LogoStepThreeBinding(
                view as ConstraintLayout, view, find(R.id.tvTitle), find(R.id.mcvBack),
                find(R.id.mcvGenerate), find(R.id.btnNext), find(R.id.rvStyles), find(R.id.bottomAdLayout),
                find(R.id.bannerContainerId), find(R.id.bannerContainerIdInner), find(R.id.incLargeNativeAd),
                find(R.id.incMediumNativeAd), find(R.id.incSmallNativeAd)
            )
        }
    }
}
