/*
 * Collects the helpers that screens use around image sharing. They write bitmaps as PNGs to the
 * cache directory and return FileProvider content URIs, stamp a scaled watermark, open the share
 * sheet and the share dialog, and cover toasts, analytics, connectivity, view visibility, version
 * labels, permission requests, per-screen ad setup and a blocked-word check on prompts. Both
 * bitmap writers name their file by timestamp under cacheDir and return a URI under the authority
 * packageName + ".provider", which shareImage can pass on with a read grant. Some helpers write
 * shared state: androidVersionName, the CustomToast settings and the ad initializer's preferences.
 * The ShareUtils object at the end forwards static-style calls to these functions, several under
 * more than one name.
 */
package app.image.save

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toDrawable
import androidx.core.graphics.toColorInt
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData as J_2
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.AiStyleModel

import com.google.android.material.card.MaterialCardView
import com.google.firebase.analytics.FirebaseAnalytics
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.LinearGradientShaderClass
import com.obvovex.create.design.logo.maker.premiumPackage.ProAiActivity
import com.obvovex.create.design.logo.maker.utils.localization.LocalizationBase

import app.callbacks.PressAnimator
import app.click.ClickDispatcher
import app.dispatch2.InsetsLambda
import app.premium.ui.DelayedDialogTask
import app.prompts.AdsViewModelProvider
import app.toast.CustomToast
import com.permissionx.guolindev.PermissionX
import compat.DrawableLoader
import config.RequestItems
import dialogs.AlertDialog
import dialogs.AlertDialogBuilder

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Names the file by the current millisecond so shares made at different moments get separate
 * files; the returned URI only resolves if the manifest declares a FileProvider with the authority
 * packageName + ".provider" that covers the cache directory.
 */
suspend fun saveBitmapForSharing(activity: Activity, bitmap: Bitmap): Uri {
    val file = File(activity.cacheDir, "shared_image_${System.currentTimeMillis()}.png")

    // Only opening and flushing the stream run on the IO dispatcher; compress runs on whatever
    // dispatcher called this function, and use closes the stream even if compress or flush throws.
    val fos = withContext(Dispatchers.IO) {
        FileOutputStream(file)
    }
    fos.use {
        // PNG is lossless, so the quality value 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)

        withContext(Dispatchers.IO) {
            fos.flush()
        }
    }

    return FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
}

/**
 * Starts a PermissionX request for every permission in RequestItems.items; the explain-reason and
 * forward-to-settings steps go to InsetsLambda(13) and InsetsLambda(14), and the final result goes
 * to a SuccessCallbackListener built from 1 and onRewardEarned. Both callbacks are attached before
 * request(), which starts the flow.
 */
fun FragmentActivity.setupRequest(onRewardEarned: (Any?) -> Unit) {
    val openAdManager = PermissionX.init(this)
    val request = openAdManager.permissions(*RequestItems.items)
    request.onExplainRequestReason(InsetsLambda(13))
    request.onForwardToSettings(InsetsLambda(14))
    request.request(SuccessCallbackListener(1, onRewardEarned))
}

/**
 * Shared observable holder for an AiStyleModel, created with no value, so observers get nothing
 * until some caller sets one; ShareUtils.lock exposes this same instance.
 */
@JvmField
val lock = J_2<AiStyleModel>()

/**
 * Runs two blocks in strict order: first SuccessNotifier on the main thread, then, once it
 * returns, DownloadBitmapCoroutine on the IO dispatcher. Both get the same callback and message,
 * and the caller stays suspended until the second block finishes.
 */
suspend fun saveAndNotify(callback: ImageSaveCallback, activity: Activity, message: String) {
    withContext(
        Dispatchers.Main,
        SuccessNotifier(
            callback,
            message
        )
    )
    withContext(
        Dispatchers.IO,
        DownloadBitmapCoroutine(
            callback,
            activity,
            message
        )
    )
}

/**
 * Builds "L - V" from the versionApp string L and the package's versionName V; if the package
 * lookup throws NameNotFoundException, only L is returned.
 */
fun getAppVersionLabel(context: Context): String {
    return try {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val versionName = packageInfo.versionName
        val appName = context.getString(R.string.versionApp)
        "$appName - $versionName"
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        val appName = context.getString(R.string.versionApp)
        appName
    }
}

/**
 * Returns a shareable PNG of the base image with extraBitmap stamped in the bottom-right corner.
 * Scaling, drawing and file writing all run on the caller's thread, and the URI uses the same
 * authority as saveBitmapForSharing.
 */
fun LocalizationBase.createWatermarkedShareUri(
    baseBitmap: Bitmap,
    extraBitmap: Bitmap
): Uri {


    var originalBitmap = baseBitmap
    // Caps the longer side at 2000 px and keeps the aspect ratio: 3000×1500 (ratio 2) becomes
    // 2000×1000, and 1500×3000 (ratio 0.5) becomes 1000×2000. A square 3000×3000 image has ratio
    // 1, takes the else branch and becomes 2000×2000.
    if (originalBitmap.width > 2000 || originalBitmap.height > 2000) {
        val ratio = originalBitmap.width.toFloat() / originalBitmap.height
        originalBitmap = if (ratio > 1) {
            Bitmap.createScaledBitmap(originalBitmap, 2000, (2000 / ratio).toInt(), true)
        } else {
            Bitmap.createScaledBitmap(originalBitmap, (2000 * ratio).toInt(), 2000, true)
        }
    }

    // The copy gives a mutable ARGB_8888 bitmap, which a Canvas needs to draw into, so neither
    // input bitmap is drawn on.
    val mutableBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true)
    val canvas = Canvas(mutableBitmap)

    // The mark is always resized to 180×180, whatever the source's aspect ratio.
    val watermark = Bitmap.createScaledBitmap(extraBitmap, 180, 180, true)

    // Places the mark 30 px from the right and bottom edges: for a 1000×2000 image x = 1000 - 180
    // - 30 = 790 and y = 1790. A side shorter than 210 px gives a negative coordinate, and that
    // part of the mark falls outside the canvas.
    val watermarkX = (mutableBitmap.width - watermark.width - 30).toFloat()
    val watermarkY = (mutableBitmap.height - watermark.height - 30).toFloat()
    canvas.drawBitmap(watermark, watermarkX, watermarkY, null)

    val file = File(cacheDir, "shared_image_${System.currentTimeMillis()}.png")
    // use closes the stream after writing, also when compress throws.
    FileOutputStream(file).use { fos ->
        mutableBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        fos.flush()
    }

    return FileProvider.getUriForFile(this, packageName + ".provider", file)
}


/**
 * Holds the label from the latest getAndroidVersionName call; before any call it keeps this
 * initial text.
 */
@JvmField
var androidVersionName: String = "Android  5"
/**
 * Maps an API level to a major-release label and also stores it in androidVersionName. Levels 31
 * and 32 both give "Android 12". Any level not listed, below 21 or above 34, falls to "Android
 * 15"; for example, 20 returns "Android 15".
 */
fun getAndroidVersionName(apiLevel: Int): String {
    when (apiLevel) {
        21, 22 -> androidVersionName = "Android 5"      // Lollipop
        23 -> androidVersionName = "Android 6"           // Marshmallow
        24, 25 -> androidVersionName = "Android 7"      // Nougat
        26, 27 -> androidVersionName = "Android 8"      // Oreo
        28 -> androidVersionName = "Android 9"           // Pie
        29 -> androidVersionName = "Android 10"          // Q
        30 -> androidVersionName = "Android 11"          // R
        31 -> androidVersionName = "Android 12"          // S
        32 -> androidVersionName = "Android 12"     // S_V2
        33 -> androidVersionName = "Android 13"          // T
        34 -> androidVersionName = "Android 14"          // U
        else -> androidVersionName = "Android 15"
    }

    return androidVersionName
}

const val supportEmail = "support@mail.example"
/**
 * GONE also removes the view from layout, unlike INVISIBLE.
 */
fun View.hide() {
    visibility = View.GONE
}

/**
 * Returns false when there is no active network and otherwise reports that network's isConnected
 * state; hasActiveConnection below performs the same check.
 */
fun Activity.isNetworkConnected(): Boolean {
    val connectivityManager: ConnectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = connectivityManager.activeNetworkInfo
    return activeNetwork != null && activeNetwork.isConnected
}

fun Activity.hasActiveConnection(): Boolean {
    val connectivityManager: ConnectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = connectivityManager.activeNetworkInfo
    return activeNetwork != null && activeNetwork.isConnected
}

/**
 * Opens ProAiActivity from this screen with a plain intent that carries no extras.
 */
fun AppCompatActivity.openProActivity(viewModel: AdsViewModelProvider) {
    startActivity(Intent(this, ProAiActivity::class.java))
}


/**
 * Reads the whole asset as UTF-8 text, the default for Kotlin's bufferedReader, and closes the
 * reader; a missing asset reaches the caller as an IOException.
 */
@Throws(IOException::class)
fun readCategoriesJson(mContext: Context): String {
    return mContext.assets.open("categories.json").bufferedReader().use { it.readText() }
}


/**
 * Counterpart of hide: makes the view visible and part of layout again.
 */
fun View.show2() {
    visibility = View.VISIBLE
}


fun r(
    activity: AppCompatActivity,
    nativeAd: NativeBridge,
    viewModel: AdsViewModelProvider
) {
    // A screen's ad setup before it loads its banner: paying users get no ads, so nothing is
    // started for them; for free users the ad SDK is started and the shared interstitial
    // controller is made, holding the preferences its rules read.
    NativeBridge.getInstance(activity)
    // getInstance runs before this check, so the shared instance exists even for paying users;
    // returning here skips both the SDK start and the preference hookup.
    if (nativeAd.isPurchased() || nativeAd.isSubscribed()) return
    // The completion listener is empty, so nothing here waits for the SDK to finish starting.
    com.google.android.gms.ads.MobileAds.initialize(activity) {}
    ads.AdsInitializer.getInstance().adPrefs = nativeAd
}

/**
 * Shows popup_share_ as a dialog that the back button can cancel but a tap outside cannot.
 * Continue hands the typed text, image URI, prompt and dialog to ReportSubmitListener, and close
 * goes to a ClickDispatcher that is given the dialog.
 */
fun Activity.showShareDialog(prompt: String, imageUri: Uri?) {
    val builder: AlertDialogBuilder
    val dialog: AlertDialog
    val inflater = LayoutInflater.from(this)
    val dialogView = inflater.inflate(R.layout.popup_share_, null)
    builder = AlertDialogBuilder(this)
    builder.setView(dialogView)
    dialog = builder.create()
    dialog.setCancelable(true)
    dialog.setCanceledOnTouchOutside(false)

    // The transparent window background leaves only the inflated layout's own drawing visible,
    // with no default dialog background.
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    val closeButton = dialogView.findViewById<ImageView?>(R.id.closeButton)
    val continueButton = dialogView.findViewById<MaterialCardView?>(R.id.continueButton)
    val editText = dialogView.findViewById<EditText?>(R.id.editText)

    // continueButton is required, because the !! throws if the layout lacks it; closeButton and
    // editText may be null and are passed on or skipped.
    PressAnimator(continueButton!!, 0.95f, 150)


    closeButton?.setOnClickListener(
        ClickDispatcher(
            1,
            this,
            dialog
        )
    )
    continueButton.setOnClickListener(
        ReportSubmitListener(
            this,
            editText,
            imageUri,
            prompt,
            dialog
        )
    )

    dialog.show()
}


/**
 * Each call starts a new IO-dispatcher coroutine that runs SaveImageCoroutine with the activity
 * argument and uri. The receiver is not passed on, and the function returns without waiting for
 * the job.
 */
fun Activity.launchShareInBackground(uri: Uri?, activity: Activity) {
    CoroutineScope(Dispatchers.IO).launch(
        block = SaveImageCoroutine(
            activity,
            uri
        )
    )
}

/**
 * The same string is both the event name and the parameter value stored under key: key "screen"
 * with eventName "share_tap" logs event share_tap with screen = share_tap.
 */
fun Activity.logAnalyticsEvent(key: String?, eventName: String) {
    val bundle = Bundle()
    bundle.putString(key, eventName)
    FirebaseAnalytics.getInstance(this).logEvent(eventName, bundle)
}

/**
 * Sets a six-colour gradient shader on the text paint, with stops spaced evenly in steps of 0.2
 * from 0 to 1. The shader is sized from the TextView's width at call time, so calling this before
 * layout passes width 0.
 */
fun Context.applyGradientText(textView: TextView) {

    val shaderFactory = LinearGradientShaderClass(
        30.toDouble(),
        intArrayOf(
            "#405DE6".toColorInt(),
            "#5851DB".toColorInt(),
            "#833AB4".toColorInt(),
            "#C13584".toColorInt(),
            "#D13378".toColorInt(),
            "#F56040".toColorInt()
        ),
        floatArrayOf(0.0f, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f)
    )
    val shader = shaderFactory.getTextShader(
        textView.width,  // Use the TextView's current width
        textView.textSize.toInt()
    )
    textView.paint.shader = shader
}

fun Activity.shareImage(
    uri: Uri? // Content URI of the saved image
) {
    // The message is a fixed line followed by a store listing address built from packageName, so
    // it follows whichever package runs this code.
    val shareMessage = StringBuilder()
    shareMessage.append("Check out this amazing AI-generated Logo! \uD83C\uDF1F\n")
    shareMessage.append("https://play.google.com/store/apps/details?id=").append(packageName)

    // Create the base intent
    val shareIntent = Intent(Intent.ACTION_SEND)
    // The MIME type is fixed to PNG, matching the files that the save helpers above write.
    shareIntent.setType("image/png")
    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage.toString())
    // Without this grant the receiving app could not open the content URI it is handed.
    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    // Create a chooser intent
    val chooser = Intent.createChooser(shareIntent, "Share image via")

    // Launch the chooser
    startActivity(chooser)
}

/**
 * Shows a CustomToast after setting shared options: type 1 uses the error icon and colour, 2 the
 * warning ones, 3 the done ones, and any other value a plain toast without an icon.
 */
@SuppressLint("InlinedApi")
fun Activity.showStyledMessage(tst: String?, type: Int) {
    // The typeface, size, tint and offsets are read and written back unchanged, while the other
    // options are set to fixed values on the shared CustomToast state, where they stay in force
    // for later toasts too.
    val typeface = CustomToast.typeface
    val textSize = CustomToast.textSize
    val tintIcon = CustomToast.tintIcon
    val xOffset = CustomToast.xOffset
    val yOffset = CustomToast.yOffset

    CustomToast.typeface = typeface
    CustomToast.textSize = textSize
    CustomToast.tintIcon = tintIcon
    CustomToast.stackToasts = true
    CustomToast.gravity = Gravity.BOTTOM
    CustomToast.xOffset = xOffset
    CustomToast.yOffset = yOffset
    CustomToast.iconsEnabled = true
    CustomToast.rtlLayout = false
    when (type) {
        1 -> {
            CustomToast.makeToast(
                this,
                tst,
                AppCompatResources.getDrawable(this, R.drawable.ic_error_),
                DrawableLoader.getColor(this, R.color.toatError),
                DrawableLoader.getColor(this, R.color.colorWhite),
                true
            )
                .show()
        }

        2 -> {
            CustomToast.makeToast(
                this,
                tst,
                AppCompatResources.getDrawable(this, R.drawable.ic_warning_),
                DrawableLoader.getColor(this, R.color.warningToat),
                DrawableLoader.getColor(this, R.color.colorWhite),
                true
            )
                .show()
        }

        3 -> {
            CustomToast.makeToast(
                this,
                tst,
                AppCompatResources.getDrawable(this, R.drawable.ic_done_),
                DrawableLoader.getColor(this, R.color.doneToat),
                DrawableLoader.getColor(this, R.color.colorWhite),
                true
            )
                .show()
        }

        else -> {
            // iconsEnabled was just set to true, so this test depends only on the API level. On
            // API 29+ the colour pair follows night mode: white then colorBlack2 in light mode,
            // reversed otherwise. Below 29, API 27 and 28 get white then colorBlack2, and older
            // levels get the reverse.
            if (CustomToast.iconsEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val nightModeFlags =
                    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                if (nightModeFlags == Configuration.UI_MODE_NIGHT_NO) {
                    CustomToast.makeToast(
                        this,
                        tst,
                        null,
                        DrawableLoader.getColor(this, R.color.colorWhite),
                        DrawableLoader.getColor(this, R.color.colorBlack2),
                        false
                    )
                        .show()
                } else {
                    CustomToast.makeToast(
                        this,
                        tst,
                        null,
                        DrawableLoader.getColor(this, R.color.colorBlack2),
                        DrawableLoader.getColor(this, R.color.colorWhite),
                        false
                    )
                        .show()
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    CustomToast.makeToast(
                        this,
                        tst,
                        null,
                        DrawableLoader.getColor(this, R.color.colorWhite),
                        DrawableLoader.getColor(this, R.color.colorBlack2),
                        false
                    )
                        .show()
                } else {
                    CustomToast.makeToast(
                        this,
                        tst,
                        null,
                        DrawableLoader.getColor(this, R.color.colorBlack2),
                        DrawableLoader.getColor(this, R.color.colorWhite),
                        false
                    )
                        .show()
                }
            }
        }
    }
}

/**
 * Shows a full-screen dialog with splash_alert_layout and posts a DelayedDialogTask holding it to
 * run 3000 ms later on the main thread.
 */
fun AppCompatActivity.showSplashDialog() {
    val splashDialog = Dialog(this, R.style.FullScreenDialogTheme)
    // A missing window only logs a stack trace; the dialog is still set up and shown.
    try {
        val window = splashDialog.window!!
        window.setBackgroundDrawable(
            Color.TRANSPARENT.toDrawable()
        )
    } catch (e: NullPointerException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // requestWindowFeature has to come before setContentView, and Android throws if the order is
    // reversed.
    splashDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    splashDialog.setContentView(R.layout.splash_alert_layout)
    // The delay counts from this post, just before show, so the task runs about three seconds
    // after the dialog appears.
    Handler(Looper.getMainLooper()).postDelayed(
        DelayedDialogTask(splashDialog, 1),
        3000
    )
    splashDialog.show()
}


/**
 * Lower-cases with Locale.ROOT and looks for each listed word as a whole word, so "Kill it"
 * matches while "skill" and "class" do not. A two-word entry needs exactly one space between its
 * words. Returns true at the first hit, and the list and patterns are rebuilt on every call.
 */
fun String.containsBlockedWord(): Boolean {
    val badWords: List<String> = listOf(
        "adult", "sex", "sexual", "nude", "naked", "nudes", "nudity",
        "erotic", "porn", "pornographic", "xxx", "strip", "stripper",
        "naughty", "sensual", "intimate", "obscene", "orgasm", "intercourse",
        "seduce", "seduction", "fetish", "bdsm", "bondage", "dominatrix",
        "breast", "boobs", "butt", "ass", "genital", "penis", "vagina",
        "vulva", "groin", "nipple", "nipples", "buttocks",
        "slut", "whore", "prostitute", "escort", "hooker",
        "cocaine", "meth", "crystal meth",
        "kill", "violence", "blood",
        "fuck"
    )

    val cleaned = lowercase(Locale.ROOT)
    for (word in badWords) {
        val pattern = Pattern.compile("\\b$word\\b")
        val matcher = pattern.matcher(cleaned)
        if (matcher.find()) {
            return true
        }
    }
    return false
}

/**
 * The helpers above as most screens call them: `ShareUtils.name(receiver, args)`.
 */
object ShareUtils {
    /**
     * Re-exposes the top-level constant and the same lock instance so Java callers can read them
     * as ShareUtils fields.
     */
    const val supportEmail = app.image.save.supportEmail
    @JvmField val lock = app.image.save.lock

    @JvmStatic suspend fun saveBitmapForSharing(activity: Activity, bitmap: Bitmap) = app.image.save.saveBitmapForSharing(activity, bitmap)
    @JvmStatic fun setupRequest(activity: FragmentActivity, onRewardEarned: (Any?) -> Unit) = activity.setupRequest(onRewardEarned)
    @JvmStatic suspend fun saveAndNotify(callback: ImageSaveCallback, activity: Activity, message: String) = app.image.save.saveAndNotify(callback, activity, message)
    @JvmStatic fun getAppVersionLabel(context: Context) = app.image.save.getAppVersionLabel(context)
    @JvmStatic fun createWatermarkedShareUri(activity: LocalizationBase, baseBitmap: Bitmap, extraBitmap: Bitmap) = activity.createWatermarkedShareUri(baseBitmap, extraBitmap)
    @JvmStatic fun getAndroidVersionName(apiLevel: Int) = app.image.save.getAndroidVersionName(apiLevel)
    /**
     * hide and hideViewMaterial are the same call, as are show, showViewMaterial and show2 below.
     */
    @JvmStatic fun hide(view: View) = view.hide()
    @JvmStatic fun hideViewMaterial(view: View) = view.hide()
    @JvmStatic fun show(view: View) = view.show2()
    @JvmStatic fun showViewMaterial(view: View) = view.show2()
    @JvmStatic fun isNetworkConnected(activity: Activity) = activity.isNetworkConnected()
    @JvmStatic fun hasActiveConnection(activity: Activity) = activity.hasActiveConnection()
    @JvmStatic fun openProActivity(activity: AppCompatActivity, viewModel: AdsViewModelProvider) = activity.openProActivity(viewModel)
    @JvmStatic fun readCategoriesJson(context: Context) = app.image.save.readCategoriesJson(context)
    /**
     * initialize, initAppState, bindPreferences and applySettings are identical calls into r.
     */
    @JvmStatic fun initialize(activity: AppCompatActivity, prefs: NativeBridge, viewModel: AdsViewModelProvider) = r(activity, prefs, viewModel)
    @JvmStatic fun initAppState(activity: AppCompatActivity, prefs: NativeBridge, viewModel: AdsViewModelProvider) = r(activity, prefs, viewModel)
    @JvmStatic fun bindPreferences(activity: AppCompatActivity, prefs: NativeBridge, viewModel: AdsViewModelProvider) = r(activity, prefs, viewModel)
    @JvmStatic fun applySettings(activity: AppCompatActivity, prefs: NativeBridge, viewModel: AdsViewModelProvider) = r(activity, prefs, viewModel)
    @JvmStatic fun showShareDialog(activity: Activity, prompt: String, imageUri: Uri?) = activity.showShareDialog(prompt, imageUri)
    @JvmStatic fun launchShareInBackground(activity: Activity, uri: Uri?, target: Activity) = activity.launchShareInBackground(uri, target)
    @JvmStatic fun logAnalyticsEvent(activity: Activity, key: String?, eventName: String) = activity.logAnalyticsEvent(key, eventName)
    /**
     * logEvent is another name for logAnalyticsEvent.
     */
    @JvmStatic fun logEvent(activity: Activity, key: String?, eventName: String) = activity.logAnalyticsEvent(key, eventName)
    @JvmStatic fun highlightText(context: Context, textView: TextView) = context.applyGradientText(textView)
    @JvmStatic fun shareImage(activity: Activity, uri: Uri?) = activity.shareImage(uri)
    @JvmStatic fun showStyledMessage(activity: Activity, message: String?, type: Int) = activity.showStyledMessage(message, type)
    /**
     * showError is showStyledMessage with type 1, the error icon and colour.
     */
    @JvmStatic fun showError(activity: Activity, message: String?) = activity.showStyledMessage(message, 1)
    @JvmStatic fun showSplashDialog(activity: AppCompatActivity) = activity.showSplashDialog()
    /**
     * onFirstPurchase only shows the splash dialog; nothing purchase-specific happens here.
     */
    @JvmStatic fun onFirstPurchase(activity: AppCompatActivity) = activity.showSplashDialog()
    @JvmStatic fun containsBlockedWord(text: String) = text.containsBlockedWord()

    // start
    @JvmStatic fun show2(view: View) = view.show2()

    // pickexp
    /**
     * SavedFilePreviewActivity's form of the per-screen ad setup (see [r]), called with the
     * screen's ads view model.
     */
    @JvmStatic fun setupRequest(activity: AppCompatActivity, prefs: NativeBridge, adsViewModel: com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel) {
        NativeBridge.getInstance(activity)
        // The order matches r: getInstance first, then the purchase check, then the SDK start and
        // preference hookup for free users only.
        if (prefs.isPurchased() || prefs.isSubscribed()) return
        com.google.android.gms.ads.MobileAds.initialize(activity) {}
        ads.AdsInitializer.getInstance().adPrefs = prefs
    }
}
