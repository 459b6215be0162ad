/*
 * Every view of the preview layout is looked up once, at construction, through required. A binding
 * therefore either holds all its views or is never built. Some fields are second names for the
 * same view: main is root, logoView is previewLayout and saveButton is mcvExport. The screens read
 * the fields directly.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import com.obvovex.create.design.logo.maker.R

/**
 * View binding of PreviewActivity (layout activity_preview). Every view is required: inflate
 * throws naming the first one the layout lacks.
 */
class ActivityPreviewBinding private constructor(val root: ConstraintLayout) {
    /**
     * main is the root itself, not a child found by id.
     */
    val main: ConstraintLayout = root

    /**
     * Properties start up in the order they are declared. The first missing id in this order is
     * the one the exception names.
     */
    val previewLayout: FrameLayout = required(R.id.previewLayout)
    /** The view a save renders at the chosen size. */
    val logoView: FrameLayout = previewLayout
    val previewImage: ImageView = required(R.id.previewImage)

    val btnBack: MaterialCardView = required(R.id.btnBack)
    val btnSubmit: MaterialCardView = required(R.id.btnSubmit)

    /**
     * Each quality and format option is a card with a regular label, a bold label and a gradient
     * view.
     */
    val btnLowQuality: MaterialCardView = required(R.id.btnLowQuality)
    val tvLow: TextView = required(R.id.tvLow)
    val tvLowBold: TextView = required(R.id.tvLowBold)
    val lowGradient: View = required(R.id.lowGradient)
    val btnMediumQuality: MaterialCardView = required(R.id.btnMediumQuality)
    val tvMedium: TextView = required(R.id.tvMedium)
    val tvMediumBold: TextView = required(R.id.tvMediumBold)
    val mediumGradient: View = required(R.id.mediumGradient)
    val btnHighQuality: MaterialCardView = required(R.id.btnHighQuality)
    val tvHigh: TextView = required(R.id.tvHigh)
    val tvHighBold: TextView = required(R.id.tvHighBold)
    val highGradient: View = required(R.id.highGradient)

    val btnJpg: MaterialCardView = required(R.id.btnJpg)
    val tvJpg: TextView = required(R.id.tvJpg)
    val tvJpgBold: TextView = required(R.id.tvJpgBold)
    val jpgGradient: View = required(R.id.jpgGradient)
    val btnPng: MaterialCardView = required(R.id.btnPng)
    val tvPng: TextView = required(R.id.tvPng)
    val tvPngBold: TextView = required(R.id.tvPngBold)
    val pngGradient: View = required(R.id.pngGradient)

    val btnShare: MaterialCardView = required(R.id.btnShare)
    val btnMessenger: MaterialCardView = required(R.id.btnMessenger)
    val btnInstagram: MaterialCardView = required(R.id.btnInstagram)
    val btnPdf: MaterialCardView = required(R.id.btnPdf)
    val btnPrint: MaterialCardView = required(R.id.btnPrint)

    /** The export (save) button. */
    val mcvExport: MaterialCardView = required(R.id.mcvExport)
    val saveButton: MaterialCardView = mcvExport

    val bottomBar: View = required(R.id.bottomBar)
    /**
     * The ad areas are a banner container with an inner one, and three native ad slots, one for
     * each template size.
     */
    val adContainer: LinearLayout = required(R.id.adContainer)
    val bottomAdContainer: ConstraintLayout = required(R.id.bottomAdContainer)
    val bannerContainerId: LinearLayout = required(R.id.bannerContainerId)
    val bannerContainerIdInner: LinearLayout = required(R.id.bannerContainerIdInner)
    val incLargeNativeAd: FrameLayout = required(R.id.incLargeNativeAd)
    val incMediumNativeAd: FrameLayout = required(R.id.incMediumNativeAd)
    val incSmallNativeAd: FrameLayout = required(R.id.incSmallNativeAd)

    /**
     * findViewById searches root and all its descendants. A null result throws with the id's full
     * resource name, for example the package:id/btnPdf form when the layout lacks btnPdf.
     */
    private fun <T : View> required(id: Int): T = root.findViewById(id)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    companion object {
        // Inflates with no parent, so the caller attaches root. The layout's root must be a
        // ConstraintLayout, or the cast throws.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPreviewBinding =
            ActivityPreviewBinding(inflater.inflate(R.layout.activity_preview, null, false) as ConstraintLayout)
    }
}
