package app.databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView

/**
 * View binding of SavedFilePreviewActivity (layout activity_saved_file_preview), built by the
 * activity's own lookups. The field names are the activity's: [ibShare] is the edit button (shown
 * for drafts), [ibBack] the share button, [rlThumbnailContainer] the back button and [parentView]
 * the image.
 */
class SavedFilePreviewBinding(
    val root: ConstraintLayout,
    val llSaveFileBanner: LinearLayout,
    val ibDelete: ImageView,
    val ibShare: ImageView,
    val clMain: ConstraintLayout,
    val rlThumbnailContainer: MaterialCardView,
    val nativeAdContainer: FrameLayout,
    val parentView: ImageView,
    val ibBack: ImageView
)
