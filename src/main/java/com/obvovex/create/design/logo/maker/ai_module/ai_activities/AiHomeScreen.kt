/*
 * Activity that inflates the AI home layout, checks that each listed child view exists with the
 * expected type, wraps some of them in a HomeBinding and installs the root as content. onCreate
 * then makes sure the NativeBridge singleton and its preferences exist, resolves an
 * AiTabsController from the navigation host view, and wires three click listeners. updateBottomBar
 * greys out both bottom-bar entries and then highlights the chosen pair; it reads homeBinding, so
 * it must run after onCreate assigns it. onBackPressed finishes on the creation destination and
 * otherwise reselects the creation tab and asks an interstitial ad helper to show or load.
 */
package com.obvovex.create.design.logo.maker.ai_module.ai_activities

import activity.ActivityViewCompat
import ads.OnDemandInterstitialAds
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.HomeBinding
import app.ads.bridge.AdapterBridge
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsData
import com.obvovex.create.design.logo.maker.utils.localization.LocalizationBase
import compat.DrawableLoader
import app.dispatch2.ActionDispatcher2 as ViewLookupFunction
import app.generate.listeners.AiHomeNavClickListener
import app.logo.actions.AiTabsController
import sequences.CollapsibleBannerAd
import app.image.save.NativeBridge
import app.binding.ViewBinder as ViewFinder

/**
 * homeBinding is lateinit and set only in onCreate, so calling updateBottomBar, selectTab or the
 * back handler before that throws UninitializedPropertyAccessException.
 */
@Suppress("VisibilityModifier")
class AiHomeScreen : LocalizationBase() {
    lateinit var homeBinding: HomeBinding
    /**
     * Stays null until onCreate resolves it; onBackPressed reads it through safe calls.
     */
    @JvmField
    var tabsController: AiTabsController? = null

    companion object {
        const val DEFAULT_TAB: Int = 0

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with a null parent and attachToRoot false, so the view stays detached until
        // setContentView adds it.
        val view = layoutInflater.inflate(R.layout.activity_home_ai, null, false)

        // Finds a required child of the inflated layout, failing with its resource name when absent
        fun requireChild(id: Int): View {
            val child: View? = ViewFinder.findChildViewById(id, view)
            return child ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(id))
            )
        }

        // Lookups whose result is not kept only check presence and type: a missing id throws
        // NullPointerException, and a view of another type throws ClassCastException.
        val linearLayout = requireChild(2131361914) as LinearLayout
        requireChild(2131361955) as TextView
        val firstImage = requireChild(2131361989) as ImageView
        val secondImage = requireChild(2131362079) as ImageView
        val firstText = requireChild(2131362080) as TextView
        val thirdImage = requireChild(2131362082) as ImageView
        val secondText = requireChild(2131362083) as TextView
        val firstView = requireChild(2131362084)
        val secondView = requireChild(2131362085)
        requireChild(2131362087) as ConstraintLayout
        requireChild(2131362164) as ImageView
        requireChild(2131362165) as ImageView
        requireChild(2131362188) as ConstraintLayout
        val secondLayout = requireChild(2131362226) as LinearLayout
        requireChild(2131362227) as ConstraintLayout
        requireChild(2131362229) as ImageView
        requireChild(2131362307) as ConstraintLayout
        requireChild(2131362309) as LinearLayout
        requireChild(2131362311) as ConstraintLayout
        requireChild(2131362312) as ConstraintLayout
        requireChild(2131362313) as ImageView
        requireChild(2131362314) as ConstraintLayout
        requireChild(2131362315) as ConstraintLayout
        requireChild(2131362415) as ConstraintLayout
        requireChild(2131362447) as ConstraintLayout
        requireChild(2131362871) as ConstraintLayout
        requireChild(2131363164) as ConstraintLayout
        requireChild(2131363242) as ImageView
        requireChild(2131363243) as ConstraintLayout
        val thirdView = requireChild(2131363244)
        requireChild(2131363245) as TextView
        requireChild(2131363241) as TextView
        requireChild(2131363323) as ConstraintLayout
        requireChild(2131363331) as ConstraintLayout
        requireChild(2131363342) as ConstraintLayout
        requireChild(2131363360) as ConstraintLayout
        requireChild(2131363450) as ConstraintLayout
        requireChild(2131363578) as ConstraintLayout
        val thirdText = requireChild(2131363637) as TextView
        requireChild(2131363644) as ConstraintLayout
        requireChild(2131363777) as TextView

        // The inflated root itself must be a ConstraintLayout; it is both the binding's root and
        // the activity content.
        val root = view as ConstraintLayout
        homeBinding = HomeBinding(
            root, linearLayout, firstImage, secondImage, firstText, thirdImage,
            secondText, firstView, secondView, secondLayout, thirdView, thirdText
        )
        setContentView(root)


        // Initialize our Singleton
        if (NativeBridge.instance == null || NativeBridge.prefs == null) {
            NativeBridge.instance = NativeBridge()
            if (NativeBridge.prefs == null)
                NativeBridge.prefs = this.getSharedPreferences("Logo Maker", MODE_PRIVATE)
        }
        NativeBridge.instance!!
        // Fetch NavHostFragment by ID.
        val host = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // API 28 and later use ActivityViewCompat; older versions use findViewById and turn a
            // missing view into IllegalArgumentException.
            ActivityViewCompat.requireViewById(this)
        } else {
            findViewById<View>(R.id.nav_host_fragment)
                ?: throw IllegalArgumentException("ID does not reference a View inside this Activity")
        }
        // Walks the parent chain of host with the lookup built from 6, maps it with the one built
        // from 7 and takes the first result or null; a result of another type throws
        // ClassCastException, and null fails the check below with IllegalStateException.
        val navAi = CollapsibleBannerAd.firstOrNull(
            CollapsibleBannerAd.mapParents(
                CollapsibleBannerAd.parents(ViewLookupFunction(6), host),
                ViewLookupFunction(7)
            )
        ) as AiTabsController?

        check(navAi != null) { "Activity $this does not have a NavController set on ${R.id.nav_host_fragment}" }

        // Set only after the check, so this assignment never stores null.
        tabsController = navAi
        (homeBinding.homeLabel as TextView).isSelected = true
        (homeBinding.bottomBarCreationTxt as TextView).isSelected = true
        // Each listener gets this activity and its own integer: 1 for rootView, 2 for
        // headerLayout, 0 for backButton.
        homeBinding.rootView.setOnClickListener(AiHomeNavClickListener(this, 1))
        homeBinding.headerLayout.setOnClickListener(AiHomeNavClickListener(this, 2))
        (homeBinding.backButton as ImageView).setOnClickListener(AiHomeNavClickListener(this, 0))
        // The screen opens with the creation entry highlighted, the same state onBackPressed
        // restores.
        updateBottomBar(homeBinding.bottomBarCreation as ImageView, homeBinding.bottomBarCreationTxt as TextView)


    }

//    Bottom navigation on selected or unselected
    fun updateBottomBar(icon: ImageView, text: TextView) {
        // Both icons and labels are first reset to inactiveColor, so only the pair passed in ends
        // up highlighted, and repeated calls with the same views give the same result.
        val color = DrawableLoader.getColor(this, R.color.inactiveColor)

        (homeBinding.homeTitle as ImageView).setColorFilter(color)
        (homeBinding.bottomBarCreation as ImageView).setColorFilter(DrawableLoader.getColor(this, R.color.inactiveColor))
        (homeBinding.homeLabel as TextView).setTextColor(DrawableLoader.getColor(this, R.color.inactiveColor))
        (homeBinding.bottomBarCreationTxt as TextView).setTextColor(DrawableLoader.getColor(this, R.color.inactiveColor))

        // Clearing the filter must come after the reset above, or the inactive tint would stay on
        // the chosen icon.
        icon.setColorFilter(null)

        // View does not override equals, so this is an identity test: only the exact homeTitle or
        // bottomBarCreation instance swaps its drawable and label text, and any other ImageView
        // only loses its tint.
        if (icon.equals(homeBinding.homeTitle)) {
            icon.setImageDrawable(DrawableLoader.getDrawable(this, R.drawable.tab_selected))
            val labelText = getString(R.string.home_lbl_txt)
            (homeBinding.bottomBarLabel as TextView).text = labelText
        }
        else if(icon.equals(homeBinding.bottomBarCreation)){
            icon.setImageDrawable(DrawableLoader.getDrawable(this, 2131231271))
            val labelText = getString(R.string.creation_lbl_txt)
            (homeBinding.bottomBarLabel as TextView).text = labelText
        }

        // Applied to the passed label whichever branch matched, including when neither did.
        text.setTextColor(DrawableLoader.getColor(this, R.color.pink_variant_3_dp))
    }

    override fun onBackPressed() {
        // False when the destination differs and also when the controller or its current
        // destination is null, so a missing controller takes the else branch.
        val isTabCreation = tabsController?.currentDestination?.id == R.id.nav_ai_creation
        if (isTabCreation) {
            finish()
        } else {

            // Going back from any other destination returns the bar to the creation tab instead of
            // leaving the screen.
            val imageView =(homeBinding.bottomBarCreation as ImageView)
            val textView = (homeBinding.bottomBarCreationTxt as TextView)
            updateBottomBar(imageView, textView)
            // Creates the shared ad helper on first use; the call passes false, an empty string,
            // an AdsData with empty fields and adShow false, and an AdapterBridge built with 6.
            if(OnDemandInterstitialAds.instance == null) OnDemandInterstitialAds.instance =
                OnDemandInterstitialAds()
            OnDemandInterstitialAds.instance!!.showOrLoad(this,false,
                "",
                AdsData("", false,  "", "", ""),
                AdapterBridge(this, 6))
        }
    }

    // ai: the bottom bar's name for updateBottomBar, as the tab listener calls it.
    fun selectTab(icon: ImageView, text: TextView) = updateBottomBar(icon, text)
}
