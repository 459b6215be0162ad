package app.binding

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView

/**
 * Binding of activity_ai_art_result, built by ActionDispatcher kind 22 in its constructor's order.
 * AiArtResultActivity and its callbacks reach the same views under the names below the
 * constructor (one view may carry several of them).
 */
class AiArtResultBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val bottomTextHolder: ConstraintLayout,
    @JvmField val containerBottomText: LinearLayout,
    @JvmField val containerMiddleText: LinearLayout,
    @JvmField val downloadImg: ShapeableImageView,
    @JvmField val duplicateImg: ShapeableImageView,
    @JvmField val imageView: ShapeableImageView,
    @JvmField val imgList: RecyclerView,
    @JvmField val holderContainerFirst: FrameLayout,
    @JvmField val holderContainerSecond: FrameLayout,
    @JvmField val holderContainerThird: FrameLayout,
    @JvmField val saveDonePopup: ConstraintLayout,
    @JvmField val backBtn: MaterialCardView,
    @JvmField val saveDonePopupMsg: TextView,
    @JvmField val sdPopupNoBtn: MaterialCardView,
    @JvmField val sdPopupProceedBtn: MaterialCardView,
    @JvmField val sdPopupProceedText: TextView,
    @JvmField val sdPopupYesBtn: MaterialCardView,
    @JvmField val sdPopupSave: ShapeableImageView,
    @JvmField val sdPopupShare: ShapeableImageView,
    @JvmField val tapToGoBackBtn: ShapeableImageView,
    @JvmField val tapToGoBackBtnlay: ConstraintLayout
) {
    /** The generated image. */
    val generatedImage: ShapeableImageView get() = imageView
    val artImage: ShapeableImageView get() = imageView
    val ivResult: ShapeableImageView get() = imageView
    val previewImage: ShapeableImageView get() = imageView
    /** The results of this session. */
    val artResultsList: RecyclerView get() = imgList
    /** The loading overlay over the image, with its cycling text. */
    val mainNestedScrollView: ConstraintLayout get() = saveDonePopup
    val loadingLayout: ConstraintLayout get() = saveDonePopup
    val loadingTextView: TextView get() = saveDonePopupMsg
    val tvLoadingText: TextView get() = saveDonePopupMsg
    /** The result list and action buttons, shown once a result is in. */
    val actionButtonsLayout: ConstraintLayout get() = tapToGoBackBtnlay
    val resultLayout: ConstraintLayout get() = tapToGoBackBtnlay
    /** The bottom ad area and its slots. */
    val bottomAdLayoutM3: ConstraintLayout get() = bottomTextHolder
    val adsLayout: ConstraintLayout get() = bottomTextHolder
    val adContainer: ConstraintLayout get() = bottomTextHolder
    val bannerContainerId: LinearLayout get() = containerBottomText
    val bannerContainerIdInner: LinearLayout get() = containerMiddleText
    val incLargeNativeAd: FrameLayout get() = holderContainerFirst
    val incMediumNativeAd: FrameLayout get() = holderContainerSecond
    val incSmallNativeAd: FrameLayout get() = holderContainerThird
    // The buttons: close, Pro (two), details, save with share dialog, save, share, recreate.
    val continueButton: ShapeableImageView get() = tapToGoBackBtn
    val arSaveButton: MaterialCardView get() = sdPopupYesBtn
    val repeatIcon: MaterialCardView get() = sdPopupNoBtn
    /** The bouncing Go-Pro card that free users see under a result. */
    val redirectToStoreBottomView: MaterialCardView get() = sdPopupNoBtn
    val ivQuestionMarkIcon: MaterialCardView get() = sdPopupProceedBtn
    val recreateBtn: ShapeableImageView get() = sdPopupSave
    val saveCard: ShapeableImageView get() = downloadImg
    val proceedBtn: ShapeableImageView get() = sdPopupShare
    val recreateCard: ShapeableImageView get() = duplicateImg
}
