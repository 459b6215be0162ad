/*
 * Builds, each time it is invoked, either a view binding or a pager adapter for the fragment,
 * depending on the mode number. For mode 0 it inflates a layout, checks twenty child views by
 * resource id in a fixed nested order and wraps the root and seventeen of them in a
 * CategoryBinding; any other mode returns an ExplorePagerAdapter tied to the fragment's child
 * fragment manager and lifecycle. The nested chain tracks the id it is about to check, so a
 * missing view fails at once with a NullPointerException naming that view.
 */
package app.category.callbacks

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.adapters.ExplorePagerAdapter
import app.binding.CategoryBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.ExploreLogosFragment
import com.obvovex.create.design.logo.maker.utils.customViews.GradientTextView
import app.binding.ViewBinder

/**
 * The mode decides whether invoke returns a CategoryBinding or an ExplorePagerAdapter, so callers
 * must cast the Any result to the type that matches their mode.
 */
class ExploreLogosViewFactory(
    private val fragment: ExploreLogosFragment,
    private val mode: Int
) : () -> Any {
    
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                // Inflated with no parent and without attaching, so the root comes back detached
                // and no parent's layout params are applied; the caller places it.
                val view = fragment.layoutInflater.inflate(2131558690, null, false)
                // id of the view being looked up, reported if it is missing
                var id = 2131361845
                // A found view of the wrong type throws ClassCastException at its cast instead of
                // taking the null path. This LinearLayout, the ConstraintLayout at the twelfth
                // lookup and the Guideline are only checked for presence and are not passed to
                // CategoryBinding.
                if ((ViewBinder.findChildView(2131361845, view) as LinearLayout?) != null) {
                    // id is set before each lookup, so when a lookup fails it still holds that
                    // view's id; for example, if the edit text is absent the chain stops here and
                    // the exception names the second id, not the first.
                    id = 2131362352
                    val editText = ViewBinder.findChildView(2131362352, view) as AppCompatEditText?
                    if (editText != null) {
                        id = 2131363090
                        // The five cards are looked up in order, and each must exist before the
                        // next is searched for.
                        val firstCard = ViewBinder.findChildView(2131363090, view) as MaterialCardView?
                        if (firstCard != null) {
                            id = 2131363105
                            val secondCard = ViewBinder.findChildView(2131363105, view) as MaterialCardView?
                            if (secondCard != null) {
                                id = 2131363106
                                val thirdCard = ViewBinder.findChildView(2131363106, view) as MaterialCardView?
                                if (thirdCard != null) {
                                    id = 2131363117
                                    val fourthCard = ViewBinder.findChildView(2131363117, view) as MaterialCardView?
                                    if (fourthCard != null) {
                                        id = 2131363122
                                        val fifthCard = ViewBinder.findChildView(2131363122, view) as MaterialCardView?
                                        if (fifthCard != null) {
                                            id = 2131363246
                                            val textView = ViewBinder.findChildView(2131363246, view) as TextView?
                                            if (textView != null) {
                                                id = 2131363420
                                                val firstLayout = ViewBinder.findChildView(2131363420, view) as ConstraintLayout?
                                                if (firstLayout != null) {
                                                    id = 2131363421
                                                    val recyclerView = ViewBinder.findChildView(2131363421, view) as RecyclerView?
                                                    if (recyclerView != null) {
                                                        id = 2131363557
                                                        val secondLayout = ViewBinder.findChildView(2131363557, view) as ConstraintLayout?
                                                        if (secondLayout != null) {
                                                            id = 2131363649
                                                            if ((ViewBinder.findChildView(2131363649, view) as ConstraintLayout?) != null) {
                                                                id = 2131363694
                                                                // The MaterialTextView and GradientTextView lookups
                                                                // alternate, and the binding keeps that same
                                                                // alternating order.
                                                                val firstMaterialText = ViewBinder.findChildView(2131363694, view) as MaterialTextView?
                                                                if (firstMaterialText != null) {
                                                                    id = 2131363695
                                                                    val firstGradientText = ViewBinder.findChildView(2131363695, view) as GradientTextView?
                                                                    if (firstGradientText != null) {
                                                                        id = 2131363718
                                                                        val secondMaterialText = ViewBinder.findChildView(2131363718, view) as MaterialTextView?
                                                                        if (secondMaterialText != null) {
                                                                            id = 2131363719
                                                                            val secondGradientText = ViewBinder.findChildView(2131363719, view) as GradientTextView?
                                                                            if (secondGradientText != null) {
                                                                                id = 2131363804
                                                                                if ((ViewBinder.findChildView(2131363804, view) as Guideline?) != null) {
                                                                                    id = 2131363815
                                                                                    // firstView and secondView are kept as plain View,
                                                                                    // so any view type is accepted for them.
                                                                                    val firstView: View? = ViewBinder.findChildView(2131363815, view)
                                                                                    if (firstView != null) {
                                                                                        id = 2131363816
                                                                                        val viewPager = ViewBinder.findChildView(2131363816, view) as ViewPager2?
                                                                                        if (viewPager != null) {
                                                                                            id = 2131363818
                                                                                            val secondView: View? = ViewBinder.findChildView(2131363818, view)
                                                                                            if (secondView != null) {
                                                                                                // The root cast runs only after every child was
                                                                                                // found; a layout whose root is not a
                                                                                                // ConstraintLayout throws ClassCastException here.
                                                                                                val root = view as ConstraintLayout
                                                                                                // Arguments are positional and must follow
                                                                                                // CategoryBinding's constructor order: the root,
                                                                                                // then the 17 kept views in lookup order.
                                                                                                return CategoryBinding(
                                                                                                    root, editText, firstCard, secondCard,
                                                                                                    thirdCard, fourthCard, fifthCard, textView, firstLayout,
                                                                                                    recyclerView, secondLayout, firstMaterialText, firstGradientText, secondMaterialText,
                                                                                                    secondGradientText, firstView, viewPager, secondView
                                                                                                )
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null; getResourceName turns the id into
                // its package, type and entry name for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            else -> ExplorePagerAdapter(fragment.childFragmentManager, fragment.lifecycle)
        }
    }
}
