/*
 * Shows one saved image whose file path arrives in the launching intent, with share, back, delete
 * and thumbnail controls plus an optional banner ad. onCreate builds the view binding by checking
 * each required view, then sets edge-to-edge insets and the banner. It reads the intent extras,
 * loads the image with Coil, wires the click handlers and registers the delete-confirmation
 * launcher. Deletion runs through deleteFiles, which removes the image and its JSON file, or
 * through deleteImage. deleteImage uses a MediaStore delete request from R on, which needs
 * intentLauncher to be registered in onCreate first. preferencesHelper is set in onCreate and must
 * be set before viewModel is first read.
 */
package com.obvovex.create.design.logo.maker.logo_module.activities_views

import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import ads.AdaptiveBannerListener
import ads.DispatchListener
import ads.AdaptiveBannerLoader
import app.binding.ViewBinder
import app.category.PurchaseObserver
import app.category.SavedFilePreviewClickHandler
import app.databinding.SavedFilePreviewBinding
import app.image.save.NativeBridge
import app.image.save.ShareUtils
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryListViewModel.Factory as DependencyProvider
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel
import app.purchase.PurchaseState
import app.support.CommonUtils
import coil.Coil
import coil.request.ImageRequest
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.obvovex.create.design.logo.maker.utils.localization.LocalizationBase
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("NAME_SHADOWING")
class SavedFilePreviewActivity : LocalizationBase() {
    lateinit var activityBinding: SavedFilePreviewBinding
    var imageUrl: String? = null
    var fromDraft = false
    var jsonData: String? = null
    var imageId: Long = 0
    var intentLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    var isActive = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent and not attached, so the root can be passed to setContentView
        // later.
        val rootView = this.layoutInflater.inflate(2131558444, null, false)
        // Id of the view looked up last; reported when the layout lacks it
        var missingId = 2131361845
        // Each lookup updates missingId before it runs, so a null return leaves the id of the
        // first view that is absent. Several views are only checked for presence and are not kept
        // in the binding.
        val binding = run {
            if ((ViewBinder.findChildViewById(2131361845, rootView) as LinearLayout?) == null) return@run null
            missingId = 2131361908
            if ((ViewBinder.findChildViewById(2131361908, rootView) as RelativeLayout?) == null) return@run null
            missingId = 2131361993
            val llSaveFileBanner =
                ViewBinder.findChildViewById(2131361993, rootView) as LinearLayout? ?: return@run null
            missingId = 2131361994
            if ((ViewBinder.findChildViewById(2131361994, rootView) as LinearLayout?) == null) return@run null
            missingId = 2131362008
            if ((ViewBinder.findChildViewById(2131362008, rootView) as LottieAnimationView?) == null) return@run null
            missingId = 2131362115
            if ((ViewBinder.findChildViewById(2131362115, rootView) as LinearLayout?) == null) return@run null
            missingId = 2131362249
            val ibDelete = ViewBinder.findChildViewById(2131362249, rootView) as ImageView? ?: return@run null
            missingId = 2131362325
            val ibShare = ViewBinder.findChildViewById(2131362325, rootView) as ImageView? ?: return@run null
            // The same ConstraintLayout fills both the first and the fifth constructor slot.
            val root = rootView as ConstraintLayout
            missingId = 2131362872
            if ((ViewBinder.findChildViewById(2131362872, rootView) as CardView?) == null) return@run null
            missingId = 2131363090
            val rlThumbnailContainer =
                ViewBinder.findChildViewById(2131363090, rootView) as MaterialCardView? ?: return@run null
            missingId = 2131363200
            val nativeAdContainer =
                ViewBinder.findChildViewById(2131363200, rootView) as FrameLayout? ?: return@run null
            missingId = 2131363290
            val parentView = ViewBinder.findChildViewById(2131363290, rootView) as ImageView? ?: return@run null
            missingId = 2131363449
            val ibBack = ViewBinder.findChildViewById(2131363449, rootView) as ImageView? ?: return@run null
            missingId = 2131363720
            if ((ViewBinder.findChildViewById(2131363720, rootView) as MaterialTextView?) == null) return@run null
            SavedFilePreviewBinding(
                root,
                llSaveFileBanner,
                ibDelete,
                ibShare,
                root,
                rlThumbnailContainer,
                nativeAdContainer,
                parentView,
                ibBack
            )
        }
        // The message names the resource of the failed lookup rather than its numeric id.
        if (binding == null) {
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        activityBinding = binding
        enableEdgeToEdge()
        setContentView(activityBinding.root)
        // Pads the root by the system bar insets on every side and returns the insets unconsumed,
        // so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(activityBinding.clMain) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // The !! makes onCreate throw if no helper is available; viewModel depends on this
        // assignment.
        preferencesHelper = CommonUtils.getPreferencesHelper(this)!!
        val adaptiveBannerLoader = AdaptiveBannerLoader(this)
        // The banner shows only when isPurchased equals false and isAdFree is not set; every other
        // combination hides the container.
        if (CommonUtils.getPreferencesHelper(this).isPurchased == false) {
            if (!CommonUtils.getPreferencesHelper(this).isAdFree) {
                activityBinding.llSaveFileBanner.visibility = View.VISIBLE
                CommonUtils.getPreferencesHelper(this)
                val adPrefs = NativeBridge.prefs
                // The banner unit id comes from shared preferences, with a fixed fallback when the
                // key is absent.
                val bannerAdId = adPrefs!!.getString("setAdIdBanner", "FKa2mDH")
                adaptiveBannerLoader.adView = AdView(this)
                adaptiveBannerLoader.adView.adUnitId = bannerAdId
                adaptiveBannerLoader.adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
                val adRequest = AdRequest.Builder().build()
                adaptiveBannerLoader.adView
                adaptiveBannerLoader.adView.loadAd(adRequest)

                // The listener gets the loader and the banner container, so the ad outcome is
                // handled there.
                adaptiveBannerLoader.adView.setAdListener(
                    AdaptiveBannerListener(adaptiveBannerLoader,
                        activityBinding.llSaveFileBanner)
                )
            } else {
                activityBinding.llSaveFileBanner.visibility = View.GONE
            }
        } else {
            activityBinding.llSaveFileBanner.visibility = View.GONE
        }
        // Reading adConfig here creates the AdsViewModel on its first access.
        ShareUtils.setupRequest(
            this,
            preferencesHelper,
            adConfig
        )
        try {
            val intent = intent
            fromDraft =
                intent.getBooleanExtra("from_draft", false)
            // A draft shows the share button and leaves imageId at 0. A non-draft hides sharing
            // and needs a numeric ImgId.
            if (fromDraft) {
                jsonData = intent.getStringExtra("json_data_parse")
                imageUrl = intent.getStringExtra("ImgUrl")
                val parentView = activityBinding.parentView
                val imageLoader = Coil.imageLoader(parentView.context)
                val request = ImageRequest.Builder(parentView.context)
                request.data(imageUrl)
                request.target(parentView)
                imageLoader.enqueue(request.build())
                activityBinding.ibShare.visibility = View.VISIBLE
                imageUrl?.let { Log.d("imageUrl", it) }
            } else {
                jsonData = intent.getStringExtra("json_data_parse")
                imageUrl = intent.getStringExtra("ImgUrl")
                // A missing ImgId fails the !! and a non-numeric one fails toLong. Either
                // exception skips the rest of the try block, including setClickListeners and the
                // launcher registration.
                imageId = intent.getStringExtra("ImgId")!!.toLong()
                val parentView = activityBinding.parentView
                val imageLoader = Coil.imageLoader(parentView.context)
                val request = ImageRequest.Builder(parentView.context)
                request.data(imageUrl)
                request.target(parentView)
                imageLoader.enqueue(request.build())
                activityBinding.ibShare.visibility = View.GONE
                imageUrl?.let { Log.d("imageUrl", it) }
            }
            setClickListeners()
            // "> Q" means API 30 and up, which matches the ">= R" branch in deleteImage. On older
            // versions intentLauncher stays null.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                intentLauncher = registerForActivityResult(
                    ActivityResultContracts.StartIntentSenderForResult(), DispatchListener(this, 9)
                )
            }
        } catch (e: Exception) {
            "onCreate: $e"
        }
        // Set outside the try block, so the thumbnail handler is attached even when the intent
        // extras fail.
        activityBinding.rlThumbnailContainer.setOnClickListener(
            SavedFilePreviewClickHandler(
                this,
                0
            )
        )
        // Observing with this activity as owner ties the purchase updates to its lifecycle.
        PurchaseState.purchaseState.observe(this, PurchaseObserver(this, 3))
    }

    /**
     * LazyThreadSafetyMode.NONE creates the view model on first access without locking.
     */
    val adConfig: AdsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
        ).get(AdsViewModel::class.java)
    }
    /**
     * Reading this before onCreate sets preferencesHelper throws
     * UninitializedPropertyAccessException.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this,
            DependencyProvider(
                this.application,
                preferencesHelper)
        ).get(CategoryListViewModel::class.java)
    }
    lateinit var preferencesHelper: NativeBridge

    // pickexp: the names SavedFilePreviewClickHandler and SavedFileDeleteCoroutine use
    val adsViewModel: AdsViewModel get() = adConfig
    /**
     * Throws on API 29 and below, and whenever onCreate failed before registering the launcher.
     */
    val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest> get() = intentLauncher!!

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * All three buttons share one handler class and differ only by the integer passed with the
     * activity.
     */
    fun setClickListeners() {

        activityBinding.ibShare.setOnClickListener(
            SavedFilePreviewClickHandler(
                this,
                2
            )
        )

        activityBinding.ibBack.setOnClickListener(
            SavedFilePreviewClickHandler(
                this,
                1
            )
        )
        activityBinding.ibDelete.setOnClickListener(
            SavedFilePreviewClickHandler(
                this,
                3
            )
        )
    }

    /**
     * Both arguments are treated as file paths. The message and finish happen only when both
     * deletes return true. If either path is null or either delete fails, the activity stays open,
     * and any file that was already removed stays removed.
     */
    fun deleteFiles(imageUrl: String?, jsonData: String?) {
        try {
            val pngFile = imageUrl?.let { File(it) }
            val jsonFile = jsonData?.let { File(it) }
            val pngDeleted = pngFile?.delete()
            val jsonDeleted = jsonFile?.delete()
            if (pngDeleted == true && jsonDeleted == true) {
                val message = getString(2132017474)
                ShareUtils.showStyledMessage(this, message, 2)
                finish()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * From R on, deletion goes through a MediaStore delete request that the user confirms in a
     * system dialog; once confirmed, the launcher's callback reports it and finishes.
     */
    fun deleteImage(id: Long) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Builds a content URI on the external images volume from the numeric id. For a
                // draft opened here, the id is still 0.
                val uri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.getContentUri("external"),
                    id
                )
                // The scope is new and not bound to the activity lifecycle. The user's answer
                // comes back through the launcher callback, not through this coroutine.
                CoroutineScope(Dispatchers.Main).launch {
                    val pendingIntent = MediaStore.createDeleteRequest(contentResolver, listOf(uri))
                    // With a null launcher, the request is silently not shown.
                    intentLauncher?.launch(IntentSenderRequest.Builder(pendingIntent.intentSender).build())
                }
            } else {
                // Below R, the file is deleted by its path in imageUrl rather than by the id. A
                // null imageUrl throws and is caught below.
                @Suppress("DEPRECATION")
                val file = File(imageUrl!!)
                if (file.delete()) {
                    // After deletion, the scanner broadcast lets the media index drop the removed
                    // file.
                    @Suppress("DEPRECATION")
                    sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(file)
                        )
                    )
                    val message = getString(2132017474)
                    ShareUtils.showStyledMessage(this, message, 2)
                    finish()
                }
            }
        } catch (e: Exception) {
        }
    }
}
