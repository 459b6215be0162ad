/*
 * Builds the step-one screen's binding by inflating activity_logo_step_one and looking up each
 * child by id, in the order of the constructor's parameters.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.card.MaterialCardView
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.utils.customViews.GradientTextView

/** Binding of activity_logo_step_one: the two tabs (graphic logo, logos), their pager and back. */
class LogoStepOneBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val mcvBack: MaterialCardView,
    @JvmField val btnGraphic: View,
    @JvmField val tvGraphicLogo: TextView,
    @JvmField val tvGraphicLogoGradient: GradientTextView,
    @JvmField val viewGraphicLogo: View,
    @JvmField val btnLogos: View,
    @JvmField val tvLogos: TextView,
    @JvmField val tvLogosGradient: GradientTextView,
    @JvmField val viewLogos: View,
    @JvmField val logoStepOnePager: ViewPager2
) {
    val rootLayout: ConstraintLayout get() = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LogoStepOneBinding {
            val view = inflater.inflate(R.layout.activity_logo_step_one, null, false)
            // T is inferred from the constructor parameter each call fills. A missing id throws
            // NullPointerException naming the resource, so a partial binding is never returned.
            fun <T : View> find(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // Arguments are positional, so the find calls must keep the constructor's parameter
            // order. Swapping two of the same type would bind the wrong views without any error.
            return LogoStepOneBinding(
                view as ConstraintLayout, find(R.id.mcvBack), find(R.id.btnGraphic), find(R.id.tvGraphicLogo),
                find(R.id.tvGraphicLogoGradient), find(R.id.viewGraphicLogo), find(R.id.btnLogos),
                find(R.id.tvLogos), find(R.id.tvLogosGradient), find(R.id.viewLogos), find(R.id.logoStepOnePager)
            )
        }
    }
}
