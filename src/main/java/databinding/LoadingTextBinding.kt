package databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.obvovex.create.design.logo.maker.R

/**
 * Binding of activity_generate_image, built by GenerateImageScreen.onCreate in its constructor's
 * order. The screen's listeners reach some of the same views under the names below it.
 */
class LoadingTextBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val bottomAdLayout: ConstraintLayout,
    @JvmField val bannerContainerId: LinearLayout,
    @JvmField val bannerContainerIdInner: LinearLayout,
    @JvmField val styleButton: ShapeableImageView,
    @JvmField val editButton: ShapeableImageView,
    @JvmField val downloadButton: ShapeableImageView,
    @JvmField val resultList: RecyclerView,
    @JvmField val incLargeNativeAd: FrameLayout,
    @JvmField val incMediumNativeAd: FrameLayout,
    @JvmField val incSmallNativeAd: FrameLayout,
    @JvmField val loadingLayout: ConstraintLayout,
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val generateCard: MaterialCardView,
    @JvmField val loadingText: TextView,
    @JvmField val recreateCard: MaterialCardView,
    @JvmField val backButton: MaterialCardView,
    @JvmField val progressText: TextView,
    @JvmField val saveCard: MaterialCardView,
    @JvmField val shareCardButton: ShapeableImageView,
    @JvmField val resultImage: ShapeableImageView,
    @JvmField val shareButton: ShapeableImageView,
    @JvmField val bounceLayout: ConstraintLayout
) {
    /** The large result image. */
    val imageView: ShapeableImageView get() = resultImage
    val previewImage: ShapeableImageView get() = resultImage
    /** The ad area under the result, hidden once the image is in. */
    val adsLayout: ConstraintLayout get() = bottomAdLayout
    val adContainer: ConstraintLayout get() = bottomAdLayout
    /** The card around the result image and the area with it and the result list. */
    val resultCard: MaterialCardView get() = root.findViewById<MaterialCardView>(R.id.resultCard)!!
    val resultLayout: ConstraintLayout get() = root.findViewById<ConstraintLayout>(R.id.resultLayout)!!
}
