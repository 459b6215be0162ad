package app.category

import android.view.LayoutInflater
import android.view.View
import com.google.android.material.card.MaterialCardView
import com.obvovex.create.design.logo.maker.R

/**
 * View binding of PreviewActivity's save dialog (layout dialog_preview_save): save to gallery
 * ([cardOne]), share as an A4 PDF ([cardTwo]) and share to another app ([cardThree]).
 */
class PreviewSaveDialogBinding private constructor(val root: View) {
    val cardOne: MaterialCardView = required(R.id.saveGalleryCard)
    val cardTwo: MaterialCardView = required(R.id.savePdfCard)
    val cardThree: MaterialCardView = required(R.id.saveShareCard)

    private fun <T : View> required(id: Int): T = root.findViewById(id)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            PreviewSaveDialogBinding(inflater.inflate(R.layout.dialog_preview_save, null, false))
    }
}
