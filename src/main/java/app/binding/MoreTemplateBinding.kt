package app.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/**
 * The binding of MoreTemplateActivity (layout activity_more_template): a category's template grid
 * under its title bar, the no-internet panel and the bottom ad slot.
 */
class MoreTemplateBinding(
    val root: ConstraintLayout,
    val bottomAdContainer: ConstraintLayout,
    val bannerContainerId: LinearLayout,
    val bannerContainerIdInner: LinearLayout,
    val headerImage: ShapeableImageView,
    val incLargeNativeAd: FrameLayout,
    val incMediumNativeAd: FrameLayout,
    val incSmallNativeAd: FrameLayout,
    val rootLayout: ConstraintLayout,
    val moreButton: MaterialCardView,
    val secondaryCard: MaterialCardView,
    val contentLayout: ConstraintLayout,
    val separatorView: View,
    val templateRecycler: RecyclerView,
    val categoryTitle: MaterialTextView
) {
    /** The no-internet panel. */
    val noInternetLayout: ConstraintLayout get() = contentLayout
    val adContainer: ConstraintLayout get() = bottomAdContainer

    /** The panel's "Wi-Fi settings" action. */
    val primaryButton: View get() = contentLayout.findViewById(com.obvovex.create.design.logo.maker.R.id.contentSubtitle)

    /** The panel's "Retry" action. */
    val secondaryButton: MaterialCardView get() = secondaryCard
}
