package app.binding

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.obvovex.create.design.logo.maker.utils.customViews.InterceptableRecyclerView

/**
 * The view binding that the splash screen, the templates tab and the AI creation tab fill in
 * after their own look-ups; each screen sets only its own views.
 */
class ItemBinding {
    // Splash screen (activity_splash).
    lateinit var rootView: ConstraintLayout
    lateinit var splashRoot: ConstraintLayout
    lateinit var bottomAdLayout: ConstraintLayout
    lateinit var bannerContainerId: LinearLayout
    lateinit var bannerContainerIdInner: LinearLayout
    lateinit var incLargeNativeAd: FrameLayout
    lateinit var incMediumNativeAd: FrameLayout
    lateinit var incSmallNativeAd: FrameLayout
    lateinit var loadingLayout: ConstraintLayout
    lateinit var mcvStart: MaterialCardView

    // Templates tab (fragment_templates_categories).
    lateinit var adLayout: ConstraintLayout
    lateinit var bannerContainer: LinearLayout
    lateinit var bannerLayout: LinearLayout
    lateinit var nativeLargeLayout: FrameLayout
    lateinit var nativeMediumLayout: FrameLayout
    lateinit var nativeSmallLayout: FrameLayout
    lateinit var categoriesRecycler: RecyclerView
    lateinit var templatesLayout: ConstraintLayout
    lateinit var templatesRecycler: RecyclerView
    lateinit var tabsRecycler: InterceptableRecyclerView

    // AI creation tab (fragment_ai_creation).
    lateinit var root: ConstraintLayout
    lateinit var ivBack: ImageView
    lateinit var ediDescription: EditText
    lateinit var generateBtn: AppCompatButton
    lateinit var heading1Txt: TextView
    lateinit var logoList: RecyclerView
    lateinit var nsScrollView: NestedScrollView
    lateinit var rlCredits: ConstraintLayout
    lateinit var seeAllBtn: TextView
    lateinit var styleList: RecyclerView
    // ai: the names the AI creation tab's callbacks use for the same views.
    val promptInput: EditText get() = ediDescription
    val rvStyles: RecyclerView get() = styleList
    val scrollView: NestedScrollView get() = nsScrollView
    val clearButton: ImageView get() = ivBack

    // Background picker's apply button.
    lateinit var applyButton: View
}
