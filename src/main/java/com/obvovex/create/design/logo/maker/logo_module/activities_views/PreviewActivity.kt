/*
 * Shows an image file whose path arrives in the launching intent, lets the user pick an export
 * quality ("50", "75" or "100") and a format (jpg or png), and offers saving, sharing, printing
 * and a one-page PDF of it. onCreate picks the bottom ad from one placement's ad data and the
 * purchase and subscription flags, decodes the image, builds the loading dialog and wires every
 * button. The quality and format choices live in fields that the share, save and PDF paths read
 * later, so selection must happen before those actions, and onCreate sets defaults for both.
 * Saving to the gallery and the upgrade dialog's cards hand off to PreviewActionListener with
 * numeric action codes. The public accessors and companion functions at the end let code outside
 * the class reach the same state and drawing helpers.
 */
package com.obvovex.create.design.logo.maker.logo_module.activities_views

import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.pdf.PdfDocument
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.print.PrintManager
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toDrawable
import androidx.core.graphics.scale
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.core.os.bundleOf
import com.obvovex.create.design.logo.maker.utils.localization.LocalizationBase
import app.callbacks.PressAnimator
import app.callbacks.UiVisibilityTask
import app.category.AdCallbacks
import app.category.PdfPrintAdapter
import app.category.PrintJobPoller
import app.image.save.LoadingDialogHolder
import app.image.save.AppUtils
import app.image.save.NativeBridge
import app.image.save.hide as gone
import app.image.save.ShareUtils.isNetworkConnected
import app.image.save.ShareUtils.initialize as setupAdsProvider
import app.image.save.MessageHelper.showToast
import app.image.save.show2 as visible
import app.category.PreviewActionListener
import dialogs.DialogBinding as UnlockDialogBinding
import app.prompts.AdsViewModelProvider
import app.purchase.PurchaseState
import app.purchase.PurchaseResult
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel
import ads.AdaptiveBannerLoader
import ads.BannerPosition
import ads.CollapsibleBannerLoader
import ads.NativeAdSize
import app.binding.ActivityPreviewBinding
import app.category.PreviewSaveDialogBinding as DialogBinding
import app.support.CommonUtils
import util.Helpers
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref
import kotlin.math.min

/**
 * Overrides attachBaseContext to keep the context it receives, which printPdf later uses to reach
 * the print service.
 */
class PreviewActivity : LocalizationBase() {
    private lateinit var nativeBridge: NativeBridge
    /**
     * Holds either "jpg" or "png" and is set only by updateFormatSelection; saveBitmapToStorage
     * takes both the MIME type and the compression format from it, and for any other value neither
     * compress branch runs.
     */
    private var imageFormat: String = "jpg"
    /**
     * Kept as a string tag, not a number; shareToPackage compares it with "50" to decide whether a
     * free user may share directly or is sent to the save dialog.
     */
    var quality: String = "50"
    lateinit var activityBinding: ActivityPreviewBinding

    /**
     * Created on first access without locking, so it has to be read from the main thread only;
     * onCreate passes it to setupAdsProvider, which is where it is first created.
     */
    private val providerHolder = lazy(LazyThreadSafetyMode.NONE) { AdsViewModelProvider(this) }
    /**
     * A synchronized lazy creates the view model exactly once even if its first read comes from a
     * worker thread; adsViewModel returns this same instance.
     */
    private val adsViewModelHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdsViewModel() }
    val appUtils: AppUtils by lazy { AppUtils() }
    private var collapsibleLoader: CollapsibleBannerLoader? = null
    lateinit var loadingDialog: LoadingDialogHolder

    // Decoded image passed in through the intent
    private var previewBitmap: Bitmap? = null
    private var imagePath : String? = null
    private var pendingBitmap: Bitmap? = null

    /**
     * A cached pool starts threads on demand and reuses idle ones; executorPrev returns this same
     * pool.
     */
    val executor: ExecutorService = Executors.newCachedThreadPool()


    /**
     * The save dialog and its binding survive between calls, so showSaveDialog can reuse
     * paidContentView instead of inflating it again.
     */
    private var alertDialog: AlertDialog? = null
    private var dialogBinding: DialogBinding? = null
    var paidContentView: View? = null

    private val saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()


    /**
     * Stores the context before delegating; the system calls this before onCreate, so
     * attachedContext is set by the time any button can be pressed.
     */
    override fun attachBaseContext(context: Context) {
        attachedContext = context
        super.attachBaseContext(context)
    }

    private var attachedContext: Context? = null

    /**
     * Bound to the main looper, so anything posted through it or through handler runs on the UI
     * thread no matter which thread posts it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Looked up on every call rather than cached; every purchase and subscription check in this
     * class goes through it.
     */
    fun P(): NativeBridge = CommonUtils.getPreferencesHelper(this)

    /**
     * The binding has to exist before the insets listener and the ad views are touched, and the
     * image is decoded before the buttons that read previewBitmap are wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityBinding = ActivityPreviewBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(activityBinding.root)
        // With edge-to-edge on, the root gets padding equal to the system bar insets so content is
        // not drawn under the status or navigation bar; returning the insets unchanged passes them
        // on to the children.
        ViewCompat.setOnApplyWindowInsetsListener(activityBinding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Shared instance backed by the "Logo Maker" preferences
        if (NativeBridge.instance == null || NativeBridge.prefs == null) {
            val bridge = NativeBridge()
            // prefs is filled only when it is missing, so an existing preferences handle is kept
            // even when a fresh bridge replaces a null instance.
            if (NativeBridge.prefs == null) {
                NativeBridge.prefs = getSharedPreferences("Logo Maker", MODE_PRIVATE)
            }
            NativeBridge.instance = bridge
        }
        // The block above sets instance whenever it was null, so the non-null assertion holds
        // here.
        nativeBridge = NativeBridge.instance!!
        collapsibleLoader = CollapsibleBannerLoader()
        // The event name is used as both key and value of its only parameter.
        val screenParams = bundleOf("savescreen_useron" to "savescreen_useron")
        FirebaseAnalytics.getInstance(this).logEvent("savescreen_useron", screenParams)

        // The ad data for this placement decides whether an ad shows at all and which format, size
        // and unit id it uses.
        val adPlacementId = "SAVE_LOGO_BOTTOM_LAYOUT_AD"
        activityBinding.bottomAdContainer.visibility = View.VISIBLE
        val adData = adsViewModelHolder.value.getAdData(adPlacementId)
        val adShow =  adData.adShow
        val adFormat =  adData.adFormat
        val adSize =  adData.adSize
        val adId =  adData.adId

        // Ads are considered only for users who have neither purchased nor subscribed; the inner
        // check also needs a network connection and the placement's adShow flag, and otherwise the
        // whole bottom container is hidden.
        if (!P().isPurchased() && !P().isSubscribed()) {
            if (isNetworkConnected(this) && adShow) {
                Log.i("AdsInfo", "BottomAdLoading(${adData.adIdentifier}):: adFormat == $adFormat adSize == $adSize adId == $adId")

                // For native ads only the layout matching adSize is shown, and the banner
                // container is hidden before the ad loads into it; an adSize other than Large,
                // Medium or Small loads nothing.
                if(adFormat == "Native"){
                    // show ads
                    when(adSize){
                        "Large" ->{
                            activityBinding.incLargeNativeAd.visibility = View.VISIBLE
                            activityBinding.incMediumNativeAd.visibility = View.GONE
                            activityBinding.incSmallNativeAd.visibility = View.GONE
                            Helpers.setLayoutVisibility(activityBinding.bannerContainerId, View.GONE).loadNativeAd(this, activityBinding.incLargeNativeAd, adId, NativeAdSize.LARGE, adData)
                        }
                        "Medium" ->{
                            activityBinding.incLargeNativeAd.visibility = View.GONE
                            activityBinding.incMediumNativeAd.visibility = View.VISIBLE
                            activityBinding.incSmallNativeAd.visibility = View.GONE
                            Helpers.setLayoutVisibility(activityBinding.bannerContainerId, View.GONE).loadNativeAd(this, activityBinding.incMediumNativeAd, adId, NativeAdSize.MEDIUM, adData)
                        }
                        "Small" ->{
                            activityBinding.incLargeNativeAd.visibility = View.GONE
                            activityBinding.incMediumNativeAd.visibility = View.GONE
                            activityBinding.incSmallNativeAd.visibility = View.VISIBLE
                            Helpers.setLayoutVisibility(activityBinding.bannerContainerId, View.GONE).loadNativeAd(this, activityBinding.incSmallNativeAd, adId, NativeAdSize.SMALL, adData)
                        }
                    }
                } else if(adFormat == "Banner"){
                    activityBinding.incLargeNativeAd.visibility = View.GONE
                    activityBinding.incMediumNativeAd.visibility = View.GONE
                    activityBinding.incSmallNativeAd.visibility = View.GONE
                    when(adData.adSize){
                        "Collapsible" ->{
                            activityBinding.bannerContainerId.visibility = View.VISIBLE
                            collapsibleLoader!!.loadCollapsibleBanner(this, activityBinding.bannerContainerId, activityBinding.bannerContainerIdInner, adId, P().isPurchased(), P().isSubscribed(), isNetworkConnected(this), BannerPosition.BOTTOM, AdCallbacks(this), adData)
                        }

                        "Adaptive" -> {
                            activityBinding.bannerContainerId.visibility = View.VISIBLE
                            AdaptiveBannerLoader(this).loadAdaptiveBanner(activityBinding.bannerContainerIdInner, adId, adData)
                        }
                    }
                }
            } else {
                Log.e("AdsInfo", "BottomAdLoading(${adData.adIdentifier}):: show ad is ${adData.adShow}")
                activityBinding.bottomAdContainer.visibility = View.GONE
            }
        } else {
            Log.i("AdsInfo", "BottomAdLoading(${adData.adIdentifier}):: appPurchased == true")
            activityBinding.bottomAdContainer.visibility = View.GONE
        }
        // BitmapFactory.decodeFile returns null for a file it cannot decode, which leaves the
        // preview blank and makes the PDF button and the gallery card return early.
        imagePath = intent.getStringExtra("file")
        previewBitmap = BitmapFactory.decodeFile(imagePath)
        activityBinding.previewImage.setImageBitmap(previewBitmap)
        setupAdsProvider(this, P(), providerHolder.value)

        // Non-cancelable dialog with a transparent background
        val holder = LoadingDialogHolder()
        val dialog = Dialog(this)
        holder.dialog = dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(2131558862)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        // Assigned only after the dialog is fully configured, so anything reading loadingDialog
        // gets a titleless, transparent, non-cancelable dialog.
        loadingDialog = holder

        // Both btnSubmit and btnBack go through the back dispatcher, so any registered back
        // callbacks run instead of a plain finish.
        activityBinding.btnSubmit.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Paid users lose the ad container and bottom bar at once; the purchase observer below
        // does the same when a purchase completes while this screen is open.
        if (P().isPurchased() || P().isSubscribed()) {
            activityBinding.adContainer.visibility = View.GONE
            activityBinding.bottomBar.visibility = View.GONE
        }
        // Default selection: quality "50"
        updateSizeSelection(1)

        // The buttons map to option codes 1, 2 and 3, which updateSizeSelection turns into the
        // quality tags "50", "75" and "100".
        activityBinding.btnLowQuality.setOnClickListener { updateSizeSelection(1) }
        activityBinding.btnMediumQuality.setOnClickListener { updateSizeSelection(2) }
        activityBinding.btnHighQuality.setOnClickListener { updateSizeSelection(3) }

        // Default selection: JPEG
        updateFormatSelection(1)
        // The startup call above already logged "save_jpg_quality_clicked", because
        // updateFormatSelection logs an event on every call, not only on taps.
        activityBinding.btnJpg.setOnClickListener { updateFormatSelection(1) }
        activityBinding.btnPng.setOnClickListener { updateFormatSelection(2) }

        activityBinding.btnPrint.setOnClickListener {
            pendingBitmap = previewBitmap
        }

        activityBinding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // A null package leaves the target open to any app that handles the intent, and "Select
        // any" is only used in the failure toast.
        activityBinding.btnShare.setOnClickListener {
            shareToPackage(null, "Select any")
        }

        // Builds the one-page PDF and hands it to the print service; if the image never decoded or
        // the PDF could not be written, the tap does nothing.
        activityBinding.btnPdf.setOnClickListener {
            val bitmap = previewBitmap ?: return@setOnClickListener
            val pdfFile = createPdf(this, bitmap)
            pdfFile?.let { printPdf(it) }
        }

        activityBinding.mcvExport.setOnClickListener {
            showSaveDialog()
        }
        PressAnimator(
            view = activityBinding.mcvExport,
            scale = 0.95f,
            duration = 150
        )

        // Observe in-app purchase
        PurchaseState.purchaseState.observe(this, Observer { isPurchased ->
            if (isPurchased == PurchaseResult.PURCHASED_SUCCESSFULLY) {
                activityBinding.adContainer.visibility = View.GONE
                activityBinding.bottomBar.visibility = View.GONE
            }
        })
        // Wires the two share buttons to PreviewActionListener with action codes 0 and 1.
        registerShareTargets()
    }

    /**
     * Each option shows the bold label and gradient of the chosen size and the plain labels of the
     * other two, so exactly one size looks selected; an option outside 1 to 3 changes neither
     * quality nor any view.
     */
    private fun updateSizeSelection(option: Int) {
        when(option){
            1 -> {
                quality = "50"

                activityBinding.tvLow.gone()
                activityBinding.tvLowBold.visible()
                activityBinding.lowGradient.visible()
                activityBinding.tvMediumBold.gone()
                activityBinding.mediumGradient.gone()
                activityBinding.tvMedium.visible()
                activityBinding.tvHighBold.gone()
                activityBinding.highGradient.gone()
                activityBinding.tvHigh.visible()
            }
            2 -> {
                quality = "75"

                activityBinding.tvLow.visible()
                activityBinding.tvLowBold.gone()
                activityBinding.lowGradient.gone()
                activityBinding.tvMedium.gone()
                activityBinding.tvMediumBold.visible()
                activityBinding.mediumGradient.visible()
                activityBinding.tvHigh.visible()
                activityBinding.tvHighBold.gone()
                activityBinding.highGradient.gone()
            }
            3 -> {
                quality = "100"

                activityBinding.tvLowBold.gone()
                activityBinding.lowGradient.gone()
                activityBinding.tvLow.visible()
                activityBinding.tvMediumBold.gone()
                activityBinding.mediumGradient.gone()
                activityBinding.tvMedium.visible()
                activityBinding.tvHighBold.visible()
                activityBinding.highGradient.visible()
                activityBinding.tvHigh.gone()
            }
        }
    }

    /**
     * Follows the same pattern for the two formats, but it also logs an event named after the
     * resulting format, so option 2 logs "save_png_quality_clicked"; an unknown option keeps the
     * previous format and still logs under it.
     */
    private fun updateFormatSelection(option: Int) {
        when(option){
            1 -> {
                imageFormat = "jpg"
                activityBinding.tvJpg.gone()
                activityBinding.tvJpgBold.visible()
                activityBinding.jpgGradient.visible()
                activityBinding.tvPng.visible()
                activityBinding.tvPngBold.gone()
                activityBinding.pngGradient.gone()
            }
            2 -> {
                imageFormat = "png"
                activityBinding.tvJpg.visible()
                activityBinding.tvJpgBold.gone()
                activityBinding.jpgGradient.gone()
                activityBinding.tvPng.gone()
                activityBinding.tvPngBold.visible()
                activityBinding.pngGradient.visible()
            }
        }
        val eventName = "save_${imageFormat}_quality_clicked"
        val params = bundleOf(eventName to eventName)
        FirebaseAnalytics.getInstance(this).logEvent(eventName, params)
    }


    /**
     * Hands the PDF to the print framework through PdfPrintAdapter, then posts the first job check
     * to the main looper at once; exceptions from starting the job are caught so the screen stays
     * open.
     */
    private fun printPdf(pdfFile: File) {
        val printManager = attachedContext!!.getSystemService(PRINT_SERVICE) as PrintManager
        val adapter = PdfPrintAdapter(this, pdfFile)
        try {
            // Null attributes leave page size and the other print settings to the system print
            // dialog.
            val printJob = printManager.print("PDF Document Print", adapter, null)
            // Shared state read and updated by the polling runnable
            val printJobId = Ref.BooleanRef()
            val retryCount = Ref.IntRef()
            val handler = Handler(Looper.getMainLooper())
            val printChecker = PrintJobPoller(printJob, printJobId, retryCount, handler, this)
            handler.post(printChecker)
        } catch (ex: Exception) {
            val stringBuilder = StringBuilder()
            stringBuilder.append("printPdfWithMonitoring:: ")
            stringBuilder.append(ex.message)
            stringBuilder.toString()

        }
    }

    /**
     * Scales by the larger of the two ratios so the view covers the whole bitmap and the other
     * axis overflows. Example: a 500 x 250 view into 1000 x 1000 gives sx 2 and sy 4, so it draws
     * at 4x as 2000 x 1000 and the right half falls outside. The view needs a non-zero laid-out
     * size, or the ratio becomes infinite.
     */
    fun captureScaled( width: Int, height: Int, v: View): Bitmap {
        val bmp = createBitmap( width, height)
        val canvas = Canvas(bmp)
        canvas.drawColor(Color.TRANSPARENT)
        // Fill screen
        val sx = width.toFloat() / v.width
        val sy = height.toFloat() / v.height
        val scale = if (sx > sy) sx else sy
        canvas.scale(scale, scale)
        v.draw(canvas)
        return bmp
    }

    /**
     * Can be called from any thread: the change is posted to the main handler and UiVisibilityTask
     * runs there later, not before this returns.
     */
    fun postUiVisibility(shouldBeVisible: Boolean) {
        mainHandler.post(UiVisibilityTask(shouldBeVisible, this))
    }

    /**
     * Measures and lays out the passed view at exactly 1024 x 1024, draws it, copies that into a
     * second bitmap, then draws the watermark scaled to 180 x 180. The view's own bounds are
     * changed by this until its next layout pass.
     */
    fun captureWatermark(
        bottomRightView: View,
        topLeftBitmap: Bitmap
    ): Bitmap {
        val bmp = createBitmap(1024, 1024, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bmp)

        // 1) Draw the bottom content
        val exactW = 1024
        val exactH = 1024
        bottomRightView.measure(
            View.MeasureSpec.makeMeasureSpec(exactW, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(exactH, View.MeasureSpec.EXACTLY)
        )
        bottomRightView.layout(0, 0, exactW, exactH)
        bottomRightView.draw(canvas)

        // 2) Create the final result bitmap
        val finalBitmap = createBitmap(exactW, exactH, Bitmap.Config.ARGB_8888)
        val finalCanvas = Canvas(finalBitmap)

        // 3) Draw the already-captured `bmp` as the base layer
        finalCanvas.drawBitmap(bmp, 0f, 0f, null)

        // 4) Scale and overlay the bitmap in the bottom-right corner
        val marginPx = 30
        val topLeftImage = topLeftBitmap.scale(180, 180, true)
        // The corner offset is 1024 - 30 - 180 = 814, so the watermark covers 814 to 994 on both
        // axes and leaves a 30 px margin to the edges.
        finalCanvas.drawBitmap(
            topLeftImage,
            (1024 - marginPx - topLeftImage.width).toFloat(),
            (1024 - marginPx - topLeftImage.height).toFloat(),
            null
        )

        return finalBitmap
    }

    /**
     * Below Android 10 it writes a file into Pictures/LogoMaker and returns a file URI; from
     * Android 10 on it inserts a MediaStore row under the same relative path, streams into it and
     * returns the content URI. Both branches use the format from imageFormat, not the quality tag.
     */
    private fun saveBitmapToStorage(
        context: Context,
        bitmap: Bitmap,
        fileName: String
    ): Uri? {
        var outStream: OutputStream? = null
        var imageUri: Uri? = null
        var file: File? = null

        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val imagesDir = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + "LogoMaker"
                )
                // If the folder cannot be created, FileOutputStream throws FileNotFoundException,
                // file becomes null and the method ends up returning null.
                if (!imagesDir.exists()) {
                    imagesDir.mkdirs()
                }
                file = File(imagesDir, fileName)
                try {
                    outStream = FileOutputStream(file)
                } catch (e: FileNotFoundException) {
                    file = null
                }
            } else {
                val resolver = context.contentResolver
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, if (imageFormat == "png") "image/png" else "image/jpeg")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "LogoMaker")
                }

                // A null row from insert becomes an IOException, which reaches the caller after
                // the finally block has run.
                imageUri =
                    resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                if (imageUri != null) {
                    try {
                        outStream = resolver.openOutputStream(imageUri)
                    } catch (e: FileNotFoundException) {
                    }
                } else {
                    throw IOException("Failed to create new MediaStore record.")
                }
            }
            // JPEG is written at quality 100; PNG is lossless, so the quality value has no effect
            // on it.
            if (imageFormat == "png") {
                outStream?.let { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            } else if (imageFormat == "jpg") {
                outStream?.let { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            }
            outStream?.flush()

        } finally {
            // Closes the stream whether or not compression threw; when opening the stream failed,
            // outStream is null, nothing is written and the Android 10+ branch still returns its
            // URI.
            outStream?.close()
        }

        // Runs after the stream is closed so the scanner indexes the finished file; a null file,
        // from a failed open, skips the scan.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && file != null) {
            MediaScannerConnection.scanFile(context, arrayOf(file.toString()), null, null)
            imageUri = Uri.fromFile(file)
        }

        return imageUri
    }

    /**
     * Free users may share directly only at quality "50", and any other choice opens the save
     * dialog instead; paid users always share directly. In both cases the original file at
     * imagePath is shared through the FileProvider with a text extra built from the package name,
     * and a failed start shows a toast naming appName.
     */
    private fun shareToPackage(packageName: String?, appName: String) {
        if (!P().isPurchased() && !P().isSubscribed()) {
            if(quality == "50"){
                val fileUri = FileProvider.getUriForFile(this, "${this.packageName}.provider", File(imagePath))
                val intent = Intent(Intent.ACTION_SEND).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    setPackage(packageName)
                    putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + this@PreviewActivity.packageName)
                    putExtra(Intent.EXTRA_STREAM, fileUri)
                    type = "image/*"
                    // Grants the receiving app read access to the FileProvider URI, without which
                    // it could not open the image.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    showToast(this, "$appName app is not installed currently!!")
                }
            } else {
                showSaveDialog()
            }
        } else {
            val fileUri = FileProvider.getUriForFile(this, "${this.packageName}.provider", File(imagePath))
            val intent = Intent(Intent.ACTION_SEND).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                setPackage(packageName)
                putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + this@PreviewActivity.packageName)
                putExtra(Intent.EXTRA_STREAM, fileUri)
                type = "image/*"
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            try {
                startActivity(intent)
            } catch (e: Exception) {
                showToast(this, "$appName app is not installed currently!!")
            }
        }
    }

    /**
     * Returns at once while the dialog is visible. The content view is inflated once and reused;
     * on later calls it is detached from its old parent first, since a view with a parent cannot
     * be added again. The card listeners are set again on every call and replace the earlier ones.
     */
    private fun showSaveDialog() {
        val dialog = alertDialog
        if (dialog != null && dialog.isShowing) {
            return
        }
        try {
            val builder = AlertDialog.Builder(this)
            if (paidContentView == null) {
                dialogBinding = DialogBinding.inflate(LayoutInflater.from(this))
                paidContentView = dialogBinding?.root
            } else {
                if (paidContentView?.parent != null) {
                    (paidContentView?.parent as ViewGroup).removeAllViews()
                }
            }
            dialogBinding?.let {
                PressAnimator(view = it.cardOne, scale = 0.95f, duration = 150)
                PressAnimator(view = it.cardTwo, scale = 0.95f, duration = 150)
                PressAnimator(view = it.cardThree, scale = 0.95f, duration = 150)

                // For a free user above quality "50", shareToPackage reopens this dialog, because
                // the dismiss just above means the isShowing guard no longer stops it.
                it.cardThree.setOnClickListener {
                    val eventName = "save_to_app_clicked"
                    val params = bundleOf(eventName to eventName)
                    FirebaseAnalytics.getInstance(this).logEvent(eventName, params)

                    alertDialog?.dismiss()
                    shareToPackage(null, "Select any")
                }

                // Does nothing after closing the dialog if the image never decoded; otherwise it
                // runs PreviewActionListener with action code 3.
                it.cardOne.setOnClickListener {
                    val eventName = "save_to_gallery_clicked"
                    val params = bundleOf(eventName to eventName)
                    FirebaseAnalytics.getInstance(this).logEvent(eventName, params)

                    alertDialog?.dismiss()
                    val bitmap = previewBitmap ?: return@setOnClickListener
                    // Renders at the chosen quality and format, then saves (PreviewSaveRunnable).
                    PreviewActionListener(this@PreviewActivity, 3).onClick(it)
                }

                // Writes the PDF and offers it through a chooser; createPdf always uses the same
                // file name, so each export replaces the previous one.
                it.cardTwo.setOnClickListener {
                    val eventName = "save_to_pdf_clicked"
                    val params = bundleOf(eventName to eventName)
                    FirebaseAnalytics.getInstance(this).logEvent(eventName, params)

                    alertDialog?.dismiss()
                    val bitmap = previewBitmap ?: return@setOnClickListener
                    val pdfFile = createPdf(this@PreviewActivity, bitmap) ?: return@setOnClickListener
                    val fileUri = FileProvider.getUriForFile(this@PreviewActivity, "${this@PreviewActivity.packageName}.provider", pdfFile)
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "application/pdf"
                        putExtra(Intent.EXTRA_STREAM, fileUri)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    startActivity(Intent.createChooser(intent, null))
                }
            }
            // The same view is set each time, which is why it has to be detached from any earlier
            // parent above.
            builder.setView(paidContentView)
            alertDialog = builder.create()
            // Back presses and outside taps do not close it, so it goes away only through dismiss
            // calls such as the card actions.
            alertDialog?.apply {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
                show()
            }
        } catch (e: Exception) {
            "${e.message}"
        }
    }

    /**
     * Fits the bitmap inside a 595 x 842 point page by the smaller ratio and centers it. Example:
     * a 1024 x 1024 image scales by 595/1024, about 0.581, to 595 x 595, drawn at left 0 and top
     * (842 - 595) / 2 = 123. Returns null when writing the file throws an IOException.
     */
    fun createPdf(context: Context, bitmap: Bitmap): File? {
        val document = PdfDocument()
        val pageInfo = PdfDocument.PageInfo.Builder(595, 842, 1).create() // A4 size
        val page = document.startPage(pageInfo)
        val canvas = page.canvas

        // Scale bitmap to A4 size
        val bmpWidth = bitmap.width
        val bmpHeight = bitmap.height

        val scaleX = 595f / bmpWidth
        val scaleY = 842f / bmpHeight
        val scale = min(scaleX, scaleY)

        val newWidth = (bmpWidth * scale).toInt()
        val newHeight = (bmpHeight * scale).toInt()
        val left = (595 - newWidth) / 2
        val top = (842 - newHeight) / 2

        val scaledBitmap = bitmap.scale(newWidth, newHeight, true)
        canvas.drawBitmap(scaledBitmap, left.toFloat(), top.toFloat(), null)

        document.finishPage(page)

        val file = File(context.getExternalFilesDir(null), "acme_print_file.pdf")

        // The document writes to the stream before either is closed, and the file is returned only
        // after both close.
        return try {
            val fos = FileOutputStream(file)
            document.writeTo(fos)
            document.close()
            fos.close()
            file
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    // pickexp: the members the export flow's listeners and tasks use (PreviewActionListener,
    // PreviewSaveRunnable, QualityCallback, PreviewAdCallback, AdCallbacks, AdapterBridge).

    /** The chosen format, "jpg" or "png". */
    val fileExtension: String get() = imageFormat
    /**
     * Both names read imageFormat, so they always agree.
     */
    val fileFormat: String get() = imageFormat

    /** The chosen quality, "50", "75" or "100". */
    val qualityTag: String get() = quality

    /** The image the editor handed over ("file"). */
    val filePath: String? get() = imagePath
    /**
     * The decoded input image, null when decoding failed, and separate from resultBitmap.
     */
    val logoBitmap: Bitmap? get() = previewBitmap

    /** The render at the chosen size that a save writes. */
    var resultBitmap: Bitmap? = null
    /**
     * An alias backed by resultBitmap, so writing either name changes both, and previewFile reads
     * the same field.
     */
    var bitmap: Bitmap?
        get() = resultBitmap
        set(value) {
            resultBitmap = value
        }
    val previewFile: Bitmap? get() = resultBitmap

    /** True while a save runs. */
    var isLoading = false
    val handler: Handler get() = mainHandler
    val executorPrev: ExecutorService get() = executor
    val adsViewModel: AdsViewModel get() = adsViewModelHolder.value
    val adsViewModelProvider: AdsViewModelProvider get() = providerHolder.value

    /**
     * A separate holder from loadingDialog; adController returns this one, not the dialog built in
     * onCreate.
     */
    private val rewardedAdLoading = LoadingDialogHolder()
    private var upgradeDialog: AlertDialog? = null

    /** The loading dialog shown while a rewarded ad loads. */
    fun adController(): LoadingDialogHolder = rewardedAdLoading

    /**
     * Only records the flag in isLoading; it shows or hides no dialog itself.
     */
    fun adListener(loading: Boolean) {
        isLoading = loading
    }

    /** Makes sure the premium flags' holder is set up before they are read. */
    fun refreshState() {
        P()
    }

    /**
     * Public wrappers over the private helpers, so code outside the class runs exactly the same
     * selection, share, print and save logic.
     */
    fun selectQuality(option: Int) = updateSizeSelection(option)

    fun selectFormat(option: Int) = updateFormatSelection(option)

    fun shareToApp(packageName: String?, appName: String) = shareToPackage(packageName, appName)

    fun printFile(pdfFile: File) = printPdf(pdfFile)

    fun saveBitmapToUri(context: Context, bitmap: Bitmap, fileName: String): Uri? =
        saveBitmapToStorage(context, bitmap, fileName)

    /**
     * A free user asked for more than quality 50: the unlock dialog offers a rewarded ad (the
     * save then runs at the chosen quality), Pro, or closing it.
     */
    fun showUpgradeDialog() {
        if (upgradeDialog?.isShowing == true) return
        val unlock = UnlockDialogBinding.inflate(LayoutInflater.from(this))
        // Every card first closes this dialog and then runs PreviewActionListener with code 4, 5
        // or 6.
        unlock.closeCard.setOnClickListener(upgradeAction(4))
        unlock.applyCard.setOnClickListener(upgradeAction(5))
        unlock.proCard.setOnClickListener(upgradeAction(6))
        upgradeDialog = AlertDialog.Builder(this).setView(unlock.root).setCancelable(false).create().apply {
            window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
            show()
        }
    }

    /**
     * Dismisses before delegating, so the listener always runs with the upgrade dialog already
     * closed.
     */
    private fun upgradeAction(action: Int) = View.OnClickListener {
        upgradeDialog?.dismiss()
        PreviewActionListener(this, action).onClick(it)
    }

    /** The Messenger and Instagram share buttons. */
    private fun registerShareTargets() {
        activityBinding.btnMessenger.setOnClickListener(PreviewActionListener(this, 0))
        activityBinding.btnInstagram.setOnClickListener(PreviewActionListener(this, 1))
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /** Draws [v] into a [width] x [height] bitmap (the export size of a quality). */
        @JvmStatic
        fun resizeBitmap(width: Int, height: Int, v: View): Bitmap =
            (v.context as PreviewActivity).captureScaled(width, height, v)

        /**
         * Does the same as resizeBitmap; both cast the view's context to PreviewActivity, so the
         * view must come from this activity itself, not a wrapping context, or the cast throws
         * ClassCastException.
         */
        @JvmStatic
        fun captureBitmap(width: Int, height: Int, v: View): Bitmap = resizeBitmap(width, height, v)

        /** The free export: [v] at 1024 x 1024 with [watermark] in the bottom-right corner. */
        @JvmStatic
        fun fitBitmap(v: View, watermark: Bitmap): Bitmap =
            (v.context as PreviewActivity).captureWatermark(v, watermark)

        /** The image on an A4 PDF page, for printing. */
        @JvmStatic
        fun createPrintFile(activity: PreviewActivity, bitmap: Bitmap): File? = activity.createPdf(activity, bitmap)
    }
}

