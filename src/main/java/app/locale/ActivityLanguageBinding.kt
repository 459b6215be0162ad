/*
 * Looks up every view of the language screen's layout once, when the binding is built, so later
 * reads are plain field reads. inflate builds the layout and hands its root to the constructor.
 * activeCard and inactiveCard are other names for the two cards, not views of their own.
 */
package app.locale

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.obvovex.create.design.logo.maker.R

/**
 * The views of the language screen (layout activity_language). The apply card is shown once a
 * language is picked ([activeCard]), in place of the hint card over the list ([inactiveCard]).
 */
class ActivityLanguageBinding(val root: ConstraintLayout) {
    /**
     * requireViewById throws IllegalArgumentException when the layout lacks an id, so a missing
     * view fails here at construction, not later as a null.
     */
    val rvLanguages: RecyclerView = ViewCompat.requireViewById(root, R.id.rvLanguages)
    val mcvApplyLang: MaterialCardView = ViewCompat.requireViewById(root, R.id.mcvApplyLang)
    val mcvLanguageList: MaterialCardView = ViewCompat.requireViewById(root, R.id.mcvLanguageList)
    val adContainer: ConstraintLayout = ViewCompat.requireViewById(root, R.id.adContainer)
    val bannerContainerId: LinearLayout = ViewCompat.requireViewById(root, R.id.bannerContainerId)
    val bannerContainerIdInner: LinearLayout = ViewCompat.requireViewById(root, R.id.bannerContainerIdInner)
    val incLargeNativeAd: FrameLayout = ViewCompat.requireViewById(root, R.id.incLargeNativeAd)
    val incMediumNativeAd: FrameLayout = ViewCompat.requireViewById(root, R.id.incMediumNativeAd)
    val incSmallNativeAd: FrameLayout = ViewCompat.requireViewById(root, R.id.incSmallNativeAd)
    /**
     * These are getters: each returns the same card object as mcvApplyLang or mcvLanguageList.
     */
    val activeCard: MaterialCardView get() = mcvApplyLang
    val inactiveCard: MaterialCardView get() = mcvLanguageList

    companion object {
        /**
         * Inflating with no parent means the root's layout_ attributes are dropped. The cast
         * throws ClassCastException unless the layout's root is a ConstraintLayout.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityLanguageBinding =
            ActivityLanguageBinding(inflater.inflate(R.layout.activity_language, null, false) as ConstraintLayout)
    }
}
