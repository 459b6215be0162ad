/*
 * Runs the logo editor screen, turning template data (SVG-style path data, CSS style strings,
 * transform attributes and a view box) into path and text sticker views on mainEditingView. Along
 * the way it keeps parallel records of the canvas: layerModels for the layers list, imageDataList
 * mapping each path view id to its source data, and draftModels for saving drafts. Paid colors,
 * gradients and fonts are applied only when preferencesHelper reports a purchase or subscription;
 * otherwise AdGate is shown with an unlock action. Font and text color changes go through the
 * shared history in the companion, and updateUndoRedoIcons mirrors its two stacks. onCreate binds
 * the panels, picks a start path from intent extras and wires the listeners, then
 * joinEditorControls wires the rest.
 */
package com.obvovex.create.design.logo.maker.logo_module.logoEditor

import org.koin.androidx.viewmodel.ext.android.viewModel
import adapters.ArgumentClickListener
import adapters.ArgumentTask
import adapters.BackgroundsAdapter
import adapters.ItemListAdapter
import ads.AdGate
import ads.AdHelper
import ads.AdPreloader
import ads.BannerLoader
import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBindings
import androidx.appcompat.app.AlertDialog
import androidx.activity.result.contract.ActivityResultContracts
import coil.request.ImageRequest
import com.obvovex.create.design.logo.maker.R
import background.BackgroundPanelBinding
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.apphelperClasses.EditorBaseActivity as BaseActivity
import callbacks.FontLoadCallback
import callbacks.SaveAction
import databinding.TextPanelBinding as ze
import editor.FontUnlockAction as R1_2
import com.google.gson.Gson
import com.obvovex.create.design.logo.maker.logo_module.Models.FontModel
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.DraftTemplateModel
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.ImageDataModel
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.LayersModel
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.LinearGradientShaderClass
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.StickerPositionsModel
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.StickerRectPathModel
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.TextStylesModel
import databinding.ActivityLogoCreationBinding
import databinding.ColorPickerBinding
import databinding.TextControlsBinding
import editor.BackgroundLoadBlock
import editor.BackgroundsObserver
import editor.ColorAction
import editor.ColorPickerClickListener
import editor.ColorSeekBarListener
import editor.ColorUnlockAction
import editor.DialogCloseListener
import logo.editor.callbacks.LayoutWidthListener as EditingViewLayoutListener
import editor.EditorClickListener
import editor.EditorPanelClickListener
import editor.EditorResultCallback
import logo.editor.callbacks.EditorRunnable
import editor.EditorSeekBarListener
import logo.editor.callbacks.EditorCallable as FontAction
import editor.HistoryChangeListener
import logo.editor.callbacks.LayerActionHandler as LayersListener
import logo.editor.callbacks.PixelCopyCallback as PixelCopyListener
import editor.TemplateLoader
import editor.TextControlsClickListener
import editor.TextSeekBarListener
import editor.TextStickerCallback
import editor.TextStickerPlacer
import editoradapters.ColorsAdapter
import editoradapters.FontsAdapter
import editoradapters.GradientsAdapter
import app.image.save.LayersAdapter
import events.AppEvents
import fill.FillPanelBinding
import fill.ShapeGradientUnlockAction
import fonts.FontDownloader
import fonts.FontErrorTask
import fonts.FontReadyTask
import gradients.TextGradientUnlockAction
import app.tasks.ColorRequest as ColorChangeAction
import app.tasks.FontRequest as FontChangeAction
import java.io.File
import java.io.IOException
import java.net.URL
import java.util.Stack
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import listeners.OnFontSelectedListener
import listeners.OnShapeColorSelectedListener
import listeners.OnShapeGradientSelectedListener
import listeners.OnStickerSelectedListener
import listeners.OnTemplateSelectedListener
import listeners.OnTextColorSelectedListener
import listeners.OnTextGradientSelectedListener
import org.xmlpull.v1.XmlPullParser
import shapes.ShapesPanelBinding
import shared.BackgroundSelectListener
import shared.ConsumeClickListener
import app.category.PurchaseObserver
import app.sticker.StickerView as PathStickerView
import app.sticker.TextMoveCallback
import app.sticker.TextStickerView
import app.sticker.VectorMoveCallback
import app.sticker.VectorStickerCallback
import styles.TextStylesPanelBinding
import svg.NumberParser
import svg.PathScanner
import tasks.UiTask
import app.binding.CreationSession as HistoryManager
import utils.Constants
import app.image.save.NativeBridge as PreferencesHelper
import utils.UiUtils
import viewmodels.HomeNavigationViewModel

/**
 * Implements the selection listeners for templates, stickers, fonts, text and shape colors and
 * gradients, and the move callbacks of path and text stickers. Adapters and sticker views can
 * therefore report back to this activity directly, with no wrapper objects.
 */
class LogoCreationScreen : BaseActivity(),
    OnTemplateSelectedListener, OnFontSelectedListener, OnTextColorSelectedListener, OnTextGradientSelectedListener,
    OnStickerSelectedListener, OnShapeGradientSelectedListener, OnShapeColorSelectedListener,
    VectorStickerCallback, VectorMoveCallback, TextMoveCallback {

    /**
     * Assigned near the end of onCreate, before lazyViewModel.loadBackgrounds is called. Its item
     * list starts empty. Reading it before onCreate reaches that point throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBackgroundsAdapter: BackgroundsAdapter

    var textContent: String? = null

    /**
     * Set in onCreate from the shared PreferencesHelper.instance. Its isPurchased and isSubscribed
     * results decide, in every paid-feature method here, whether a change is applied at once or
     * routed through AdGate. onResume also reads it, which is safe only because onCreate has
     * always run by then.
     */
    lateinit var preferencesHelper: PreferencesHelper

    var hasPendingSave = false

    var fontsAdapter: FontsAdapter? = null

    /**
     * Inflated once by showUnlockDialog and reused on later calls. Before each reuse it is
     * detached from whatever parent the previous dialog gave it.
     */
    var paidContentView: View? = null

    /**
     * Lets showUnlockDialog skip building a second dialog while this one is still showing.
     */
    var unlockDialog: AlertDialog? = null

    lateinit var activityBinding: ActivityLogoCreationBinding
    @JvmField var textStickerView: TextStickerView? = null
    /**
     * The path sticker that shape color and gradient changes act on. It is set to the last sticker
     * created by addPathSticker, and validateBeforeSave uses its nullness to tell whether any path
     * sticker was ever made.
     */
    var activeStickerView: PathStickerView? = null
    var templatesAdapter: ItemListAdapter? = null
    var stickersAdapter: ItemListAdapter? = null
    var isEditing = false
    var layersAdapter: LayersAdapter? = null

    /**
     * Built by hand in onCreate from the included text panel layout, and null until then.
     */
    var textPanelBinding: ze? = null
    var fillPanelBinding: FillPanelBinding? = null
    var shapesPanelBinding: ShapesPanelBinding? = null
    var textStylesPanelBinding: TextStylesPanelBinding? = null
    var textControlsBinding: TextControlsBinding? = null
    var colorPickerBinding: ColorPickerBinding? = null
    var backgroundPanelBinding: BackgroundPanelBinding? = null

    /**
     * Set by onBackPressed once its exit dialog is shown. withoutSavePopupDialog falls back to a
     * fresh, unshown dialog when this is still null.
     */
    var exitDialog: AlertDialog? = null

    /**
     * Read from the "from_draft" extra. When true, onCreate posts the draft runnable instead of
     * the template one, joinEditorControls reads the draft's scales, and saveDraft passes jsonData
     * so the draft is written over instead of added.
     */
    var fromDraft = false
    /**
     * In draft mode this is treated as a file path: readDraftScales reads File(jsonData) and
     * parses the text as JSON.
     */
    var jsonData: String? = null
    /**
     * A non-empty value makes onCreate load this image with an ImageRequest instead of opening a
     * template or draft.
     */
    var backgroundLink: String? = null
    var templateKey: String? = null
    var secondaryDialog: AlertDialog? = null

    /**
     * When true and no background link is given, onCreate runs only EditorRunnable 9 and posts
     * neither the template nor the draft runnable.
     */
    var isEmptyEditor = false

    var tutorialView: View? = null

    /**
     * Posts work to the main thread, such as placing a sticker once its view is set up, and also
     * from worker threads such as TemplateLoader.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A cached pool runs TemplateLoader and EditorRunnable jobs off the main thread. Threads are
     * created on demand, so two loads started close together run at the same time.
     */
    val executor: ExecutorService = Executors.newCachedThreadPool()

    /**
     * The Slide transition that setupZoomView hands to TransitionManager for the editor root.
     */
    val zoomController = Slide()

    /**
     * One entry per layer; addLayer refuses a second entry for the same view id. The layers
     * adapter holds this same list instance, so changes show up after notifyDataSetChanged.
     */
    val layerModels = ArrayList<LayersModel>()

    /**
     * Maps a path sticker's view id to the path data and CSS it was drawn from. saveStickerState
     * looks entries up here by id, so an entry must be added before that call.
     */
    val imageDataList = ArrayList<ImageDataModel>()

    /**
     * Draft records keyed by tempId. saveStickerState and saveRectStickerState replace the entry
     * with a matching id and append only when there is none.
     */
    val draftModels = ArrayList<DraftTemplateModel>()
    val pendingModels = ArrayList<DraftTemplateModel>()

    /**
     * Created on first access under a lock. ViewModelProvider(this) scopes it to this activity, so
     * every access returns the same instance.
     */
    val lazyViewModel: HomeNavigationViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProvider(this)[HomeNavigationViewModel::class.java]
    }

    /**
     * Used as the previous color in onTextColorSelected when there is no text sticker to read a
     * current color from.
     */
    var textColor: Int = Color.BLACK
    /**
     * The target width in pixels. It starts at 720 and onContentChanged replaces it with the
     * screen width. parseViewBox divides it by the view box width: on a 1080-pixel screen with a
     * 720-wide view box, zoomScale becomes 1.5.
     */
    var referenceWidth = 720
    /**
     * The view box width last read by parseViewBox.
     */
    var scaleFactor = 720F
    /**
     * The factor that scales template coordinates to screen pixels. It multiplies text sizes in
     * addTextSticker and is set as scaleX and scaleY of each new path sticker.
     */
    var zoomScale = 1.0
    /**
     * The SVG transform used by the next addTextSticker call. Without "scale", the text is split
     * on spaces after stripping "translate" and the parentheses. For this default that gives
     * translate = 261.12 and scale = 788.31, the second number landing in the variable named
     * scale.
     */
    var transformAttribute: String? = "translate(261.12 788.31)"

    /**
     * The CSS used by the next addTextSticker call. It is split on single spaces and scanned for
     * fill, font-size and font-family tokens; other tokens such as font-weight are ignored.
     */
    var textStyleCss: String? = "fill:#1a1a1a; font-family:Poppins-Bold, Poppins; font-size:102.29px; font-weight:700;"

    /**
     * Overwritten by addTextSticker whenever the CSS has a font-family token. That fixed name is
     * then used to find the cached font file or download it.
     */
    var fontFileName = "Akrobat-Black.ttf"

    /**
     * Each launcher passes its result to EditorResultCallback with its own index, which selects
     * the handling. They are registered while the activity is being constructed, because
     * registerForActivityResult must be called before the activity is started.
     */
    val photoPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EditorResultCallback(this, 0))

    val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EditorResultCallback(this, 1))

    /**
     * Registers the index-2 callback between imagePickerLauncher and filePickerLauncher; its
     * launcher is not stored. The registry keys each registration by the order in which it was
     * made, so this order must stay the same every time the activity is recreated.
     */
    init {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EditorResultCallback(this, 2))
    }

    val filePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EditorResultCallback(this, 3))

    val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EditorResultCallback(this, 4))

    val shareLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EditorResultCallback(this, 5))

    /**
     * The companion holds state shared by every instance of this screen in the process. The undo
     * and redo history therefore outlives a single activity until something calls clear() on it.
     */
    companion object {
        @JvmField
        val historyStacks: HistoryManager = HistoryManager()

        @JvmStatic
        fun listToJson(list: List<*>?): String {
            // Serializes a list with a new Gson instance. Passing null gives the text "null".
            return Gson().toJson(list)
        }

        @JvmStatic
        fun readAttributes(parser: XmlPullParser) {
            // Logs every attribute of the parser's current tag as name="value" pairs. For a tag
            // with attributes d and style, the log line reads d="…" style="…", with the trailing
            // space trimmed off.
            val builder = StringBuilder()
            val attributeCount = parser.attributeCount
            for (index in 0 until attributeCount) {
                builder.append(parser.getAttributeName(index) + "=\"" + parser.getAttributeValue(index) + "\" ")
            }
            Log.d("readAttributes", builder.toString().trim())
        }

        // editor: the same history under the names the editor's listeners use
        @JvmField
        val undoRedoHistory: HistoryManager = historyStacks

        // Further names for the same HistoryManager instance. Reading historyStacks,
        // undoRedoHistory, creationSession or session always reaches one shared history.
        @JvmStatic
        val creationSession: HistoryManager
            get() = historyStacks

        @JvmStatic
        val session: HistoryManager
            get() = historyStacks

        /** Runs [action] and records it in the history. */
        @JvmStatic
        fun addAction(action: app.tasks.Action) = historyStacks.execute(action)

        // Forwards to readAttributes under a second name.
        @JvmStatic
        fun logAttributes(parser: XmlPullParser) = readAttributes(parser)
    }

    /**
     * Takes one of three routes. With dialogType true it shows the unlock dialog offering a
     * rewarded ad, a watch option carrying type, and a subscription. Otherwise, for a user who has
     * neither purchased nor subscribed, it shows AdGate with a font unlock action. For a user who
     * has, it applies font type through the history. onFontSelected passes font.fontTypeFace as
     * type with dialogType true.
     */
    fun showUnlockDialog(type: String, isSubscribed: Boolean?, dialogType: Boolean?) {
        if (dialogType == true) {
            // Ad preparation and preloading start before the dialog appears, whether or not a new
            // dialog is built below.
            AdHelper.prepare(this)
            AdPreloader.getInstance().load(this)
            val dialog = unlockDialog
            // A new dialog is built only when none exists or the last one has been dismissed, so
            // repeated taps do not stack dialogs.
            if (dialog == null || !dialog.isShowing) {
                try {
                    val dialogBuilder = AlertDialog.Builder(this)
                    if (paidContentView == null) {
                        paidContentView = LayoutInflater.from(this).inflate(R.layout.editor_unlock_dialog, null)
                    }
                    // A view can have only one parent, and setView would add it to a new one. Its
                    // old parent is emptied first, which removes every child of that parent, not
                    // only this view.
                    if (paidContentView?.parent != null) {
                        (paidContentView?.parent as ViewGroup?)?.removeAllViews()
                    }
                    val rewardedLayout = paidContentView?.findViewById<ConstraintLayout>(R.id.unlockRewardedLayout)
                    val watchLayout = paidContentView?.findViewById<ConstraintLayout>(R.id.unlockWatchLayout)
                    val subscribeLayout =
                        paidContentView?.findViewById<ConstraintLayout>(R.id.unlockSubscribeLayout)
                    // The three options share the listener classes used across the editor. The
                    // integer selects the action: 11 and 12 go to EditorClickListener, and 4 to
                    // ArgumentClickListener, which also receives type.
                    rewardedLayout?.setOnClickListener(EditorClickListener(this, 11))
                    watchLayout?.setOnClickListener(ArgumentClickListener(4, this, type))
                    subscribeLayout?.setOnClickListener(EditorClickListener(this, 12))
                    dialogBuilder.setView(paidContentView)
                    this.unlockDialog = dialogBuilder.create()
                    // The dialog cannot be dismissed by back or by an outside tap, so it stays
                    // until one of the three options handles it.
                    this.unlockDialog?.setCancelable(false)
                    this.unlockDialog?.setCanceledOnTouchOutside(false)
                    this.unlockDialog?.window?.setBackgroundDrawable(
                        ColorDrawable(android.graphics.Color.TRANSPARENT)
                    )
                    this.unlockDialog?.show()
                } catch (ex: java.lang.Exception) {
                    // Any exception while inflating, building or showing the dialog is only
                    // logged, and no dialog appears.
                    Log.d("unlock_exception", "${ex.message}")
                }
            }
        } else {
            if (!this.preferencesHelper.isPurchased() && !this.preferencesHelper.isSubscribed()) {
                // A caller passing true here gets no ad and no change. The listener methods in
                // this file pass null for this parameter, so the ad gate shows.
                if (isSubscribed == true) return
                if (AdGate.instance == null) AdGate.instance = AdGate()
                (AdGate.instance!!).show(
                    this,
                    false,
                    R1_2(2, this, type)
                )
            } else {
                // The current typeface is recorded as the previous value, so undo can restore it.
                // Without a text sticker this is null.
                val font: Typeface? = textStickerView?.textView?.typeface

                // The two FontAction instances differ only in their last argument, 2 or 3. The
                // history runs one or the other, and the change action carries them together with
                // the old typeface.
                val vectorPathData = FontChangeAction(
                    FontAction(this, type, 2),
                    FontAction(this, type, 3),
                    font,
                    0
                )
                // execute both runs the change and pushes it, so the undo and redo icons follow it
                // through the history listener.
                historyStacks.execute(vectorPathData)
            }
        }
    }

    /**
     * A purchased or subscribed user gets the gradient at once. It is sized from the text view's
     * width and its text size cut to an int: a 400-pixel-wide view with a text size of 102.7 gives
     * getTextShader(400, 102). Without a text sticker the safe call skips the whole change.
     */
    fun applyTextGradient(linearGradientShaderClass: LinearGradientShaderClass?, isSubscribed: Boolean?) {
        if (this.preferencesHelper.isPurchased() || this.preferencesHelper.isSubscribed()) {
            textStickerView?.setGradinatTextColor(
                linearGradientShaderClass?.getTextShader(
                    textStickerView?.textView?.width ?: 0,
                    textStickerView?.textView?.textSize?.toInt() ?: 0
                )
            )
        } else {
            // As in showUnlockDialog, true here returns without showing anything; callers in this
            // file pass null.
            if (isSubscribed == true) return
            if (AdGate.instance == null) {
                AdGate.instance = AdGate()
            }
            AdGate.instance!!.show(this, false, TextGradientUnlockAction(2, linearGradientShaderClass, this))
        }
    }

    /**
     * Unlike applyTextGradient, a paid text color goes through the history, so undo can bring back
     * the color read below. When no text sticker exists, a fixed fallback color is recorded as the
     * previous one.
     */
    fun pickTextColor(pickedColor: Int, isSubscribed: Boolean?) {
        if (this.preferencesHelper.isPurchased() || this.preferencesHelper.isSubscribed()) {
            val currentColor = textStickerView?.textView?.currentTextColor
            Log.e(
                "OldColor",
                currentColor.toString()
            )
            // The two ColorAction instances differ only in their last argument, 2 or 3, the same
            // pairing used for fonts.
            val getNewColor = ColorChangeAction(
                ColorAction(this, pickedColor, 2),
                ColorAction(this, pickedColor, 3),
                currentColor ?: -8059386,
                0
            )
            historyStacks.execute(getNewColor)
        } else {
            if (isSubscribed == true) return
            if (AdGate.instance == null) {
                AdGate.instance = AdGate()
            }
            AdGate.instance!!.show(this, false, ColorUnlockAction(this, pickedColor, 0))
        }

    }

    /**
     * Walks layerModels in list order, so among the TEXT layers the last one in the list ends up
     * on top. Views are looked up through textStickerView's root view, so nothing moves when
     * textStickerView is null.
     */
    fun bringTextLayersToFront() {
        layerModels.forEach { layer ->
            if (layer.layerType == "TEXT") {
                val textView = textStickerView?.rootView?.findViewById<TextStickerView>(layer.layerId)
                textView?.bringToFront()
            }
        }
    }

    /**
     * Picks one of three cases by which optional field of the model is set. With neither a color
     * code nor a bitmap, the model is treated as an SVG shape and a fill color is taken from its
     * style. A color code fills the editing area with that color, and a bitmap becomes the editing
     * area's background. Each case records the result through saveRectStickerState.
     */
    fun addRectSticker(stickerRectPathModel: StickerRectPathModel) {
        val stickerWidth = stickerRectPathModel.stickerWidth
        val stickerHeight = stickerRectPathModel.stickerHeight
        val stickerStyle = stickerRectPathModel.stickerStyle
        val stickerColorCode = stickerRectPathModel.stickerColorCode
        val stickerBimap = stickerRectPathModel.stickerBimap
        // The color travels in a Ref so that the UiTask posted below reads whatever value the
        // parsing settles on, with white as the default.
        if (stickerColorCode == null && stickerBimap == null) {
            // Treat as SVG string; extract fill color if available
            val colorCode = Ref.ObjectRef<String>()
            colorCode.element = "#FFFFFF"
            if (stickerStyle != null) {
                try {
                    var fillColor = "#FFFFFF"
                    // "fill:#1a1a1a;" becomes "#1a1a1a", which is at least 5 characters long and
                    // matches the regex. "fill:#abc;" becomes "#abc", only 4 characters, so the
                    // regex is not tried and the color stays "#FFFFFF".
                    val rawFill = stickerStyle.replace("fill:", "").trim().replace(";", "")
                    if (rawFill.length >= 5) { // basic length check for color codes like #123456
                        val hexRegex = "#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})".toRegex()
                        val matchResult = hexRegex.find(rawFill, 0)
                        fillColor = matchResult?.value ?: fillColor
                    }
                    colorCode.element = fillColor
                } catch (e: Exception) {
                    // Ignore; fallback to default white
                }
                // In this case the draft is recorded only when a style is present. A model with no
                // style, no color and no bitmap still reaches the UiTask below, with white.
                saveRectStickerState(StickerRectPathModel(stickerWidth, stickerHeight, stickerStyle, null, null))
            }
            // runOnUiThread runs the task at once when already on the main thread and posts it
            // otherwise, so this method may be called from the template loader's worker thread.
            runOnUiThread(UiTask(4, colorCode, this))
            return
        } else if (stickerRectPathModel.stickerColorCode != null) {
            // Fill the editing area with the sticker color
            activityBinding.mainEditingView.setBackgroundColor(Color.parseColor(stickerRectPathModel.stickerColorCode))
            this.saveRectStickerState(
                StickerRectPathModel(
                    stickerWidth,
                    stickerHeight,
                    stickerStyle,
                    stickerRectPathModel.stickerColorCode,
                    null
                )
            )
            return
        } else if (stickerBimap != null) {
            // The bitmap is wrapped with the activity's resources so the drawable is scaled for
            // the screen density.
            val bitmapDrawable = BitmapDrawable(resources, stickerRectPathModel.stickerBimap)
            activityBinding.mainEditingView.background = bitmapDrawable
            this.saveRectStickerState(
                StickerRectPathModel(
                    stickerWidth,
                    stickerHeight,
                    stickerStyle,
                    null,
                    stickerRectPathModel.stickerBimap
                )
            )
        }

    }

    /**
     * Parses fill, fill-rule and opacity from the CSS, then turns the SVG path data into an
     * android.graphics.Path. It then creates a PathStickerView sized to the path's bounds and
     * scaled by zoomScale. Finally it records the sticker in imageDataList and draftModels, posts
     * its layout and placement tasks, and makes it the active sticker.
     */
    fun addPathSticker(
        pathData: String?,
        cssStyles: String?,
        stickerPositions: StickerPositionsModel?,
        isFromDraft: Boolean
    ) {
        // Null path data makes no sticker, and no list or draft changes.
        if (pathData == null) {
            Log.d("drawPathData", "path is null")
            return
        }

        // The defaults for a style with no fill or opacity are black and fully opaque.
        var colorCode = "#000000"
        var opacity = 255
        var fillRule: Path.FillType? = null

        cssStyles?.let { styles ->
            val cssListStyles = styles.split(" ")
            for (style in cssListStyles) {
                val trimmedStyle = style.replace(";", "").trim()
                when {
                    trimmedStyle.startsWith("fill:") -> {
                        colorCode = trimmedStyle.substringAfter("fill:").trim()
                    }
                    trimmedStyle.startsWith("fill-rule:") -> {
                        val fillRuleValue = trimmedStyle.substringAfter("fill-rule:").trim()
                        // Only "evenodd" changes the fill rule; any other value leaves the Path's
                        // default fill type.
                        fillRule = if (fillRuleValue == "evenodd") Path.FillType.EVEN_ODD else null
                    }
                    trimmedStyle.startsWith("opacity:") -> {
                        // "opacity:0.5" gives 0.5 × 255 = 127.5, which rounds to 128. A value that
                        // is not a number throws NumberFormatException, which is not caught here.
                        val opacityValue = trimmedStyle.substringAfter("opacity:").trim().toDouble()
                        opacity = (opacityValue * 255.0).roundToInt()
                    }
                }
            }
        }

        Log.d("drawPathData", "Parsed path data: $pathData")
        Log.d("drawPathData", "Parsed path data: $pathData")

        // The scanner's fields are set directly: position 0, a fresh NumberParser, and the trimmed
        // input with its length. The parsing below reads and advances position itself.
        val pathScanner = PathScanner(0)
        pathScanner.position = 0
        pathScanner.length = 0
        pathScanner.numberParser = NumberParser()
        val trimmedPath = pathData.trim()
        pathScanner.input = trimmedPath
        pathScanner.length = trimmedPath.length

        // Build the path from the SVG path commands
        val path = Path()
        // An empty or all-blank path string skips the parsing, so the Path stays empty and the
        // sticker gets a size of 0 × 0.
        val start = pathScanner.position
        val end = pathScanner.length
        if (start != end) {
            val firstCommand: Int? = if (start == end) {
                null
            } else {
                // Reads the first command letter and moves the scanner past it.
                pathScanner.position = start + 1
                (pathScanner.input as String)[start].code
            }
            var command: Int = firstCommand!!
            // Only data starting with M or m is parsed. Any other first command leaves the Path
            // empty.
            if (command == 'M'.code || command == 'm'.code) {
                var lastY = 0.0f
                var lastX = 0.0f
                var controlX = 0.0f
                var controlY = 0.0f
                var subpathStartX = 0.0f
                var subpathStartY = 0.0f
                // Each pass reads the numbers of one command. Afterwards the next letter becomes
                // the command. When numbers follow instead of a letter, the same command runs
                // again with them, which is SVG's implicit repetition.
                parse@ while (true) {
                    pathScanner.skipWhitespace()
                    // The default successor is a relative line-to. It matters only after a move,
                    // where it decides what repeated coordinate pairs mean.
                    var nextCommand = 'l'.code
                    when (command) {
                        'A'.code, 'a'.code -> {
                            // Reads an elliptical arc's parameters in order: the two radii, the
                            // x-axis rotation, the large-arc and sweep flags, and the end point.
                            val radiusX = pathScanner.nextFloat()
                            val radiusY = pathScanner.checkedNextFloat(radiusX)
                            val xAxisRotation = pathScanner.checkedNextFloat(radiusY)
                            val largeArcFlag = pathScanner.checkedNextFlag(xAxisRotation)
                            val sweepFlag = pathScanner.checkedNextFlag(largeArcFlag)
                            var endX: Float
                            // A missing sweep flag sets endX to NaN, which makes endY's check
                            // below stop the parsing.
                            if (sweepFlag == null) {
                                endX = Float.NaN
                            } else {
                                pathScanner.skipCommaWhitespace()
                                endX = pathScanner.nextFloat()
                            }
                            var endY = pathScanner.checkedNextFloat(endX)
                            // A missing end point or a negative radius ends parsing of the whole
                            // path. What was built so far is kept.
                            if (endY.isNaN() || radiusX < 0.0f || radiusY < 0.0f) {
                                break@parse
                            }
                            // Lower-case commands are relative: the current point is added to the
                            // end point.
                            if (command == 'a'.code) {
                                endX += lastX
                                endY += lastY
                            }
                            // Both flags are non-null here, because a null sweepFlag already
                            // produced NaN and broke out above.
                            val largeArc: Boolean = largeArcFlag!!
                            val sweep: Boolean = sweepFlag!!
                            // An arc whose end equals the current point draws nothing. A zero
                            // radius turns it into a straight line to the end point.
                            if (lastX != endX || lastY != endY) {
                                if (radiusX != 0.0f && radiusY != 0.0f) {
                                    // Convert the arc to cubic bezier segments
                                    var rx = Math.abs(radiusX)
                                    // Radii are made positive, and the rotation is reduced modulo
                                    // 360 before it is turned into radians.
                                    var ry = Math.abs(radiusY)
                                    val angleRadians = Math.toRadians(xAxisRotation % 360.0).toFloat().toDouble()
                                    val cosAngle = Math.cos(angleRadians)
                                    val sinAngle = Math.sin(angleRadians)
                                    // Half the vector from the end point back to the start,
                                    // rotated by minus the x-axis rotation. (x1, y1) is the start
                                    // point in the ellipse's own axes, measured from the chord's
                                    // midpoint.
                                    val halfDx = (lastX - endX) / 2.0
                                    val halfDy = (lastY - endY) / 2.0
                                    val x1 = sinAngle * halfDy + cosAngle * halfDx
                                    val y1 = halfDy * cosAngle + -sinAngle * halfDx
                                    var rxSquared = (rx * rx).toDouble()
                                    var rySquared = (ry * ry).toDouble()
                                    val x1Squared = x1 * x1
                                    val y1Squared = y1 * y1
                                    // A value above 1 means the radii are too small to join the
                                    // two points. Both are then scaled by its square root: a value
                                    // of 4 doubles rx and ry, so the arc becomes exactly half an
                                    // ellipse.
                                    val radiiCheck = y1Squared / rySquared + x1Squared / rxSquared
                                    if (radiiCheck > 1.0) {
                                        rx *= Math.sqrt(radiiCheck).toFloat()
                                        ry *= Math.sqrt(radiiCheck).toFloat()
                                        rxSquared = (rx * rx).toDouble()
                                        rySquared = (ry * ry).toDouble()
                                    }
                                    var extentSign = -1.0
                                    // Of the two ellipses through both points, the large-arc and
                                    // sweep flags choose one. Equal flags pick the negative root.
                                    val sign = if (largeArc == sweep) -1.0 else 1.0
                                    val rxSquaredY1 = rxSquared * y1Squared
                                    val rySquaredX1 = rySquared * x1Squared
                                    var squareRatio =
                                        (rxSquared * rySquared - rxSquaredY1 - rySquaredX1) / (rxSquaredY1 + rySquaredX1)
                                    // Rounding can push the ratio slightly below zero when the
                                    // radii were just enlarged. Clamping it keeps sqrt from
                                    // returning NaN.
                                    if (squareRatio < 0.0) {
                                        squareRatio = 0.0
                                    }
                                    // The center, in the ellipse's own axes, is this coefficient
                                    // times (rx·y1/ry, −ry·x1/rx). Below it is rotated back and
                                    // moved to the chord's midpoint to give the center in path
                                    // coordinates.
                                    val coefficient = Math.sqrt(squareRatio) * sign
                                    val rxDouble = rx.toDouble()
                                    val ryDouble = ry.toDouble()
                                    val centerX1 = rxDouble * y1 / ryDouble * coefficient
                                    val centerY1 = coefficient * -(ryDouble * x1 / rxDouble)
                                    val centerX = cosAngle * centerX1 - sinAngle * centerY1 + (lastX + endX) / 2.0
                                    val centerY = cosAngle * centerY1 + sinAngle * centerX1 + (lastY + endY) / 2.0
                                    // u and v are the unit-circle directions from the center to
                                    // the start and end points, after dividing by the radii.
                                    val ux = (x1 - centerX1) / rxDouble
                                    val uy = (y1 - centerY1) / ryDouble
                                    val vx = (-x1 - centerX1) / rxDouble
                                    val vy = (-y1 - centerY1) / ryDouble
                                    val uLengthSquared = uy * uy + ux * ux
                                    val uLength = Math.sqrt(uLengthSquared)
                                    val startSign = if (uy < 0.0) -1.0 else 1.0
                                    // The start angle is the angle between the x-axis and u. Its
                                    // sign follows uy, because acos alone only returns values from
                                    // 0 to 180 degrees.
                                    val angleStart = Math.toDegrees(Math.acos(ux / uLength) * startSign)
                                    val lengths = Math.sqrt((vy * vy + vx * vx) * uLengthSquared)
                                    val dotProduct = uy * vy + ux * vx
                                    // The sign of the cross product of u and v gives the direction
                                    // of the sweep, and acos of their normalized dot product gives
                                    // its size.
                                    if (!(ux * vy - uy * vx < 0.0)) {
                                        extentSign = 1.0
                                    }
                                    var angleExtent = Math.toDegrees(Math.acos(dotProduct / lengths) * extentSign)
                                    // The extent is forced to match the sweep flag. Without sweep
                                    // it must be negative, so 90 becomes −270; with sweep it must
                                    // be positive, so −90 becomes 270.
                                    if (!sweep && angleExtent > 0.0) {
                                        angleExtent -= 360.0
                                    } else if (sweep && angleExtent < 0.0) {
                                        angleExtent += 360.0
                                    }
                                    val extent = angleExtent % 360.0
                                    val startAngle = angleStart % 360.0
                                    // The arc is cut into pieces of at most 90 degrees: an extent
                                    // of 180 gives 2 segments and 270 gives 3. A 0 extent gives no
                                    // segments, and the coordinate writes below would then fail.
                                    val segmentCount = Math.ceil(Math.abs(extent) / 90.0).toInt()
                                    val startRadians = Math.toRadians(startAngle)
                                    val increment = (Math.toRadians(extent) / segmentCount).toFloat()
                                    val incrementDouble = increment.toDouble()
                                    val halfIncrement = incrementDouble / 2.0
                                    // The handle length for a unit-circle segment is
                                    // 4/3·tan(increment/4). For a 90° segment it is about 0.5523,
                                    // the usual handle for a quarter circle.
                                    val controlLength =
                                        Math.sin(halfIncrement) * 1.3333333333333333 / (Math.cos(halfIncrement) + 1.0)
                                    val coordsCount = segmentCount * 6
                                    val coords = FloatArray(coordsCount)
                                    var index = 0
                                    // Each segment writes six floats: two control points and an
                                    // end point, all on or near the unit circle. The matrix below
                                    // maps them onto the ellipse.
                                    for (segment in 0 until segmentCount) {
                                        val angle = segment * increment + startRadians
                                        val cos1 = Math.cos(angle)
                                        val sin1 = Math.sin(angle)
                                        coords[index] = (cos1 - controlLength * sin1).toFloat()
                                        coords[index + 1] = (cos1 * controlLength + sin1).toFloat()
                                        val nextAngle = angle + incrementDouble
                                        val cos2 = Math.cos(nextAngle)
                                        val sin2 = Math.sin(nextAngle)
                                        coords[index + 2] = (controlLength * sin2 + cos2).toFloat()
                                        coords[index + 3] = (sin2 - controlLength * cos2).toFloat()
                                        coords[index + 4] = cos2.toFloat()
                                        coords[index + 5] = sin2.toFloat()
                                        index += 6
                                    }
                                    // The post-operations run in order: scale the unit circle to
                                    // the radii, rotate by the x-axis rotation, then move to the
                                    // center.
                                    val matrix = Matrix()
                                    matrix.postScale(rx, ry)
                                    matrix.postRotate(xAxisRotation)
                                    matrix.postTranslate(centerX.toFloat(), centerY.toFloat())
                                    matrix.mapPoints(coords)
                                    // The last end point is overwritten with the exact target.
                                    // Rounding in the mapping cannot then leave a gap before the
                                    // next command.
                                    coords[coordsCount - 2] = endX
                                    coords[coordsCount - 1] = endY
                                    for (i in 0 until coordsCount step 6) {
                                        path.cubicTo(
                                            coords[i], coords[i + 1], coords[i + 2], coords[i + 3], coords[i + 4],
                                            coords[i + 5]
                                        )
                                    }
                                } else {
                                    // One of the radii is zero, so the arc is drawn as a straight
                                    // line.
                                    path.lineTo(endX, endY)
                                }
                            }
                            // After an arc the control point equals the end point. A following S
                            // or T then reflects nothing and uses the current point as its first
                            // control.
                            lastY = endY
                            controlY = lastY
                            lastX = endX
                            controlX = lastX
                        }
                        'C'.code, 'c'.code -> {
                            // The second control point is kept in controlX and controlY, so that a
                            // following S can reflect it.
                            var x1 = pathScanner.nextFloat()
                            var y1 = pathScanner.checkedNextFloat(x1)
                            controlX = pathScanner.checkedNextFloat(y1)
                            controlY = pathScanner.checkedNextFloat(controlX)
                            var x = pathScanner.checkedNextFloat(controlY)
                            var y = pathScanner.checkedNextFloat(x)
                            if (y.isNaN()) {
                                break@parse
                            }
                            // For a relative c, all three points are offset from the point where
                            // the curve starts.
                            if (command == 'c'.code) {
                                x += lastX
                                y += lastY
                                x1 += lastX
                                y1 += lastY
                                controlX += lastX
                                controlY += lastY
                            }
                            // lastY is assigned before cubicTo and lastX after it. The call
                            // therefore receives the new end point in both x and lastY.
                            lastY = y
                            path.cubicTo(x1, y1, controlX, controlY, x, lastY)
                            lastX = x
                        }
                        'H'.code, 'h'.code -> {
                            // A horizontal line keeps lastY and moves only x. Only controlX
                            // follows it, so controlY keeps its older value.
                            var x = pathScanner.nextFloat()
                            if (x.isNaN()) {
                                break@parse
                            }
                            if (command == 'h'.code) {
                                x += lastX
                            }
                            lastX = x
                            path.lineTo(lastX, lastY)
                            controlX = lastX
                        }
                        'L'.code, 'l'.code -> {
                            // A line-to also moves the control point onto its end point, so a
                            // later S or T reflects nothing.
                            var x = pathScanner.nextFloat()
                            var y = pathScanner.checkedNextFloat(x)
                            if (y.isNaN()) {
                                break@parse
                            }
                            if (command == 'l'.code) {
                                x += lastX
                                y += lastY
                            }
                            lastX = x
                            lastY = y
                            path.lineTo(lastX, lastY)
                            controlY = lastY
                            controlX = lastX
                        }
                        'M'.code, 'm'.code -> {
                            // Reads the target of a move. A NaN y, as with a lone number, stops
                            // parsing.
                            var x = pathScanner.nextFloat()
                            var y = pathScanner.checkedNextFloat(x)
                            if (y.isNaN()) {
                                break@parse
                            }
                            // A relative m is made absolute when nothing has been drawn yet. This
                            // follows SVG, where a path's first move is absolute.
                            if (command == 'm'.code && !path.isEmpty) {
                                x += lastX
                                y += lastY
                            }
                            lastX = x
                            lastY = y
                            path.moveTo(lastX, lastY)
                            // Coordinates following a move are treated as line-to commands
                            if (command != 'm'.code) {
                                // Pairs that repeat after an absolute M are read as L, and after a
                                // relative m as l, the default set above.
                                nextCommand = 'L'.code
                            }
                            // The move's point becomes the start of the subpath, which Z returns
                            // to, and also the control point.
                            controlY = lastY
                            subpathStartY = controlY
                            controlX = lastX
                            subpathStartX = controlX
                            // Switching the command here is what makes the coordinate pairs after
                            // a move repeat as lines instead of as further moves.
                            command = nextCommand
                        }
                        'Q'.code, 'q'.code -> {
                            // A quadratic curve keeps its control point in controlX and controlY,
                            // for a following T.
                            controlX = pathScanner.nextFloat()
                            controlY = pathScanner.checkedNextFloat(controlX)
                            var x = pathScanner.checkedNextFloat(controlY)
                            var y = pathScanner.checkedNextFloat(x)
                            if (y.isNaN()) {
                                break@parse
                            }
                            if (command == 'q'.code) {
                                x += lastX
                                y += lastY
                                controlX += lastX
                                controlY += lastY
                            }
                            lastX = x
                            lastY = y
                            path.quadTo(controlX, controlY, lastX, lastY)
                        }
                        'S'.code, 's'.code -> {
                            // The first control is the previous second control reflected about the
                            // current point. With the current point at (10,10) and the last
                            // control at (6,8), it lands at (14,12). After a line or move both are
                            // equal, so it is the current point itself.
                            val x1 = lastX * 2.0f - controlX
                            val y1 = 2.0f * lastY - controlY
                            controlX = pathScanner.nextFloat()
                            controlY = pathScanner.checkedNextFloat(controlX)
                            var x = pathScanner.checkedNextFloat(controlY)
                            var y = pathScanner.checkedNextFloat(x)
                            if (y.isNaN()) {
                                break@parse
                            }
                            if (command == 's'.code) {
                                x += lastX
                                y += lastY
                                controlX += lastX
                                controlY += lastY
                            }
                            lastY = y
                            path.cubicTo(x1, y1, controlX, controlY, x, lastY)
                            lastX = x
                        }
                        'T'.code, 't'.code -> {
                            // The control is reflected in the same way as for S, and also stored,
                            // so a chain of T commands keeps reflecting the last control.
                            controlX = lastX * 2.0f - controlX
                            controlY = 2.0f * lastY - controlY
                            var x = pathScanner.nextFloat()
                            var y = pathScanner.checkedNextFloat(x)
                            if (y.isNaN()) {
                                break@parse
                            }
                            if (command == 't'.code) {
                                x += lastX
                                y += lastY
                            }
                            lastX = x
                            lastY = y
                            path.quadTo(controlX, controlY, lastX, lastY)
                        }
                        'V'.code, 'v'.code -> {
                            // A vertical line keeps lastX and moves only y. Only controlY follows
                            // it.
                            var y = pathScanner.nextFloat()
                            if (y.isNaN()) {
                                break@parse
                            }
                            if (command == 'v'.code) {
                                y += lastY
                            }
                            lastY = y
                            path.lineTo(lastX, lastY)
                            controlY = lastY
                        }
                        'Z'.code, 'z'.code -> {
                            // Closing the path returns the current and control points to the start
                            // of the subpath, so relative commands after Z are measured from
                            // there.
                            path.close()
                            lastX = subpathStartX
                            controlX = lastX
                            lastY = subpathStartY
                            controlY = lastY
                        }
                        else -> break@parse
                    }
                    // Commas and spaces are skipped. Reaching the end of the input after a command
                    // ends the loop normally.
                    pathScanner.skipCommaWhitespace()
                    val current = pathScanner.position
                    val length = pathScanner.length
                    if (current == length) {
                        break
                    }
                    val nextChar = (pathScanner.input as String)[current]
                    // A letter starts a new command. Anything else is left for the current command
                    // to read as its next set of numbers.
                    if (nextChar in 'a'..'z' || nextChar in 'A'..'Z') {
                        val readPosition = pathScanner.position
                        val nextCode: Int? = if (readPosition == pathScanner.length) {
                            null
                        } else {
                            pathScanner.position = readPosition + 1
                            (pathScanner.input as String)[readPosition].code
                        }
                        command = nextCode!!
                    }
                }
            }
        }

        // Calculate bounding rect of path
        val bounds = RectF()
        // computeBounds with exact = true measures the curves themselves rather than their control
        // points, so the size of the view fits the drawn shape.
        path.computeBounds(bounds, true)

        val pathWidth = bounds.width()
        val pathHeight = bounds.height()

        Log.d("drawPathData", "Path width: $pathWidth, Path height: $pathHeight")

        // A fresh view id is generated. It keys this sticker in imageDataList and draftModels, and
        // the layer list.
        val emptyView = PathStickerView(this)
        emptyView.id = View.generateViewId()
        Log.d("colorCode", "code: $colorCode")
        val paint = Paint()
        emptyView.paint = paint
        // A color Color.parseColor cannot read is retried with its hex digits doubled: "#abc"
        // becomes "#abcabc". Anything that still fails, such as "none" (which becomes
        // "#nonenone"), falls back to white.
        try {
            paint.color = Color.parseColor(colorCode)
        } catch (illegalArgument: java.lang.IllegalArgumentException) {
            try {
                val codeWithoutHash = colorCode.substringAfter("#", colorCode)
                val svgColor = "#$codeWithoutHash$codeWithoutHash"
                emptyView.paint!!.color = Color.parseColor(svgColor)
                Log.d("color_morgan", "$svgColor")
            } catch (illegalArgument: java.lang.IllegalArgumentException) {
                emptyView.paint!!.color = Color.parseColor("#ffffff")
            }
        }
        // The path is filled, never stroked. Alpha is set after the color, because setting the
        // color also sets the alpha from its top byte.
        emptyView.paint!!.style = Paint.Style.FILL
        emptyView.paint!!.alpha = opacity
        emptyView.path = path
        // The fill rule is set on the same Path object the view now holds, so it applies even
        // though it is set after the assignment.
        fillRule?.let {
            path.fillType = it
        }
        emptyView.invalidate()
        if (isFromDraft) {
            emptyView.setStickerXyPositions(stickerPositions)
        }

        // Apply size restriction using LayoutParams
        val layoutParams = FrameLayout.LayoutParams(pathWidth.toInt(), pathHeight.toInt())

        // A pivot of 0 makes scaling by zoomScale grow the view from its top-left corner. The
        // view's x and y then stay where they are placed.
        emptyView.pivotX = 0f
        emptyView.pivotY = 0f
        emptyView.scaleX = zoomScale.toFloat()
        emptyView.scaleY = zoomScale.toFloat()

        // Must come before saveStickerState just below, which finds this view's path data and
        // style in imageDataList by id.
        imageDataList.add(ImageDataModel(pathData, cssStyles, emptyView.id))

        // View.post queues the task until the view is attached. The layout params prepared above
        // therefore reach it after it joins the canvas.
        emptyView.post(ArgumentTask(layoutParams, emptyView, this, 3))

        emptyView.layoutParams = layoutParams

        // Records the draft entry as it stands now. buildDraftEntries calls saveStickerState again
        // before saving, so the entry then reflects later moves and scaling.
        saveStickerState(emptyView)
        emptyView.setCallBackVector(this)
        emptyView.setMoveCallbackVector(this)
        // Placement is posted to the main looper along with the path bounds, so it runs after the
        // current call returns.
        mainHandler.post(ArgumentTask(this, emptyView, bounds, 4))
        activeStickerView = emptyView
    }

    /**
     * Does nothing unless both transformAttribute and textStyleCss are set. It parses the fill,
     * size and font from the CSS and the position from the transform, then builds a
     * TextStickerView and gets the font from the cache or a download. Finally it posts the
     * placement with the parsed values.
     */
    fun addTextSticker(
        textContent: String,
        stickerPositions: StickerPositionsModel?,
        isFromDraft: Boolean
    ) {

        // Refs let the posted TextStickerPlacer see the values this method parses. When the
        // transform has no scale, scaleR and scaleRY keep their default of 1.
        val translate = Ref.FloatRef()
        val scale = Ref.FloatRef()
        val scaleR = Ref.FloatRef()
        scaleR.element = 1.0f
        val scaleRY = Ref.FloatRef()
        scaleRY.element = 1.0f

        val atr = transformAttribute
        if (atr != null) {
            val inLineStyles = textStyleCss
            if (inLineStyles != null) {
                var name = "#000000"
                var fontSize = 14f
                // For "fill:#1a1a1a; font-size:102.29px; font-family:Name, Name;", the tokens
                // yield color "#1a1a1a", size 102.29 and file name "Name.ttf", because the comma
                // is replaced by ".ttf".
                val listStyles = inLineStyles.split(" ")
                for (i1 in listStyles.indices) {
                    if (listStyles[i1].contains("fill:")) {
                        // A bare "fill:" token means the color stands in a separate token. The
                        // last token containing "#" is then used.
                        if (listStyles[i1].replace("fill:", "") == "") {
                            for (i2 in listStyles.indices) {
                                if (listStyles[i2].contains("#")) {
                                    name = listStyles[i2].replace(";", "")
                                }
                            }
                        } else {
                            name = listStyles[i1].replace("fill:", "").replace(";", "")
                        }
                    }
                    if (listStyles[i1].contains("font-size:")) {
                        // The size must end with "px;": a token like "font-size:12pt;" throws
                        // NumberFormatException here.
                        fontSize = listStyles[i1].replace("font-size:", "")
                            .replace("px;", "").toFloat()
                    }
                    if (listStyles[i1].contains("font-family:")) {
                        fontFileName = listStyles[i1].replace("font-family:", "")
                            .replace(",", ".ttf")
                    }
                }
                // Both a translate and a scale must match the patterns; otherwise all four values
                // keep their defaults of 0, 0, 1 and 1. For "translate(10 20) scale(0.5 0.5)",
                // translate becomes 10, scale 20, scaleR 0.5 and scaleRY 0.5.
                if (atr.contains("scale")) {
                    val transformAttribute = atr
                    val translatePattern =
                        Regex("translate\\(([-+]?[0-9]*\\.?[0-9]+)\\s+([-+]?[0-9]*\\.?[0-9]+)\\)")
                    val scaleValuePattern =
                        Regex("scale\\(([-+]?[0-9]*\\.?[0-9]+)\\s+([-+]?[0-9]*\\.?[0-9]+)\\)")

                    val translateMatchResult = translatePattern.find(transformAttribute)
                    val scaleMatchResult = scaleValuePattern.find(transformAttribute)

                    val translatePosition: Pair<Float, Float>? =
                        translateMatchResult?.let {
                            Pair(
                                it.groupValues[1].toFloat(),
                                it.groupValues[2].toFloat()
                            )
                        }

                    val scaleValues: Pair<Float, Float>? =
                        scaleMatchResult?.let {
                            Pair(
                                it.groupValues[1].toFloat(),
                                it.groupValues[2].toFloat()
                            )
                        }

                    val translateScaleValues =
                        if (translatePosition != null && scaleValues != null) Pair(
                            translatePosition,
                            scaleValues
                        ) else null

                    translateScaleValues?.let {
                        translate.element = it.first.first
                        scale.element = it.first.second
                        scaleR.element = it.second.first
                        scaleRY.element = it.second.second
                    }
                } else {
                    // Plain form: for "translate(261.12 788.31)", what remains is "261.12 788.31".
                    // A transform with only one number throws IndexOutOfBoundsException at the
                    // second index.
                    val loadTranslate0 = atr.replace("translate", "").replace("(", "").replace(")", "")
                    val loadTranslate = loadTranslate0.split(" ")
                    translate.element = loadTranslate[0].toFloat()
                    scale.element = loadTranslate[1].toFloat()
                }
                // The new sticker becomes textStickerView at once, so later font and color changes
                // act on it.
                val textSticker = TextStickerCallback(0, this)
                val stickerView = TextStickerView(this, textSticker)
                textStickerView = stickerView
                stickerView.id = View.generateViewId()
                stickerView.textView.text = textContent
                // The size is in raw pixels scaled by zoomScale. 102.29 at zoom 1.5 gives about
                // 153.4 pixels.
                stickerView.textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    fontSize * zoomScale.toFloat()
                )

                val textView = stickerView.textView
                val code = name
                // A three-digit hex color is expanded so Color.parseColor can read it: "#abc"
                // becomes "#aabbcc". A non-hex code is passed on as it is, and parseColor then
                // throws.
                val formattedCode = if (code.length == 4 && code.startsWith("#")) {
                    val hexPortion = code.substring(1)
                    val hexPattern = Regex("[0-9a-fA-F]+")
                    if (hexPattern.matches(hexPortion)) {
                        // Convert "#abc" to "#aabbcc"
                        buildString {
                            append("#")
                            for (i in 1 until code.length) {
                                append(code[i])
                                append(code[i])
                            }
                        }
                    } else {
                        code
                    }
                } else {
                    code
                }
                textView.setTextColor(Color.parseColor(formattedCode))

                // Use the cached font file or download it in the background
                val fontName = fontFileName
                // The download address is the font server path from resources plus "fonts/" and
                // the file name taken from the CSS.
                val getFontUrl = getString(R.string.font_server_path) + "fonts/" + fontName
                val fontCallback = FontLoadCallback(7, stickerView)
                val url = URL(getFontUrl)
                // getDir creates the directory if needed and returns it. Mode 0 is
                // Context.MODE_PRIVATE.
                val appDir = ContextWrapper(this).getDir("LogoMaker", 0)
                val fontsDir = File(appDir, "fonts")
                if (!fontsDir.exists()) {
                    fontsDir.mkdirs()
                }
                // A file that already exists in the cache is used without downloading. Its font is
                // handed to the callback through FontDownloader's handler.
                val fontFile = File(fontsDir, fontName)
                val fontHandler = FontDownloader.handler
                if (fontFile.exists()) {
                    fontHandler.post(FontReadyTask(fontCallback, fontFile, 0))
                } else {
                    // Each failure posts a FontErrorTask, and its index tells where it failed: 0
                    // for no parent directory, 1 for a failed mkdirs, 2 for a failed
                    // createNewFile.
                    val parent = fontFile.parent
                    if (parent == null) {
                        fontHandler.post(FontErrorTask(fontCallback, 0))
                    } else {
                        val directoryCreated = try {
                            File(parent).mkdirs()
                            true
                        } catch (e: RuntimeException) {
                            e.printStackTrace()
                            fontHandler.post(FontErrorTask(fontCallback, 1))
                            false
                        }
                        if (directoryCreated) {
                            val fileCreated = try {
                                // The empty target file is created before the download starts on
                                // FontDownloader's executor, which writes into it.
                                fontFile.createNewFile()
                                true
                            } catch (e: IOException) {
                                fontHandler.post(FontErrorTask(fontCallback, 2))
                                false
                            }
                            if (fileCreated) {
                                FontDownloader.executor.execute(ArgumentTask(url, fontFile, fontCallback, 5))
                            }
                        }
                    }
                }

                // Saved positions apply only when reopening a draft. New stickers are placed from
                // the parsed transform instead.
                if (isFromDraft && stickerPositions != null) {
                    stickerView.setTextStickerPositions(stickerPositions)
                }

                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT in both directions, so the sticker
                // sizes itself to its text.
                stickerView.layoutParams = FrameLayout.LayoutParams(-2, -2)
                stickerView.post(UiTask(5, stickerView, this))

                stickerView.setMoveCallback(this)
                // The placer gets the translate and scale refs in the order translate, scale,
                // scaleRY, scaleR.
                mainHandler.post(TextStickerPlacer(stickerView, this, translate, scale, scaleRY, scaleR))
            }
        }
    }

    /**
     * The view box must have four parts separated by single spaces. For "0 0 1000 1000" on a
     * 1080-pixel screen, scaleFactor becomes 1000 and zoomScale 1.08. Fewer than four parts throws
     * IndexOutOfBoundsException.
     */
    fun parseViewBox(viewBoxValue: String) {
        val viewBoxParts = viewBoxValue.split(" ")
        // Every part must be an integer: "0 0 1000.5 800" throws NumberFormatException here before
        // anything is assigned.
        viewBoxParts.map { it.toInt() }
        scaleFactor = viewBoxParts[2].toFloat()
        viewBoxParts[3].toFloat()
        // The division is done in Float and then widened to Double, so zoomScale carries float
        // precision.
        this.zoomScale = (referenceWidth / scaleFactor).toDouble()

    }


    /**
     * Refuses to save when nothing is on the canvas; otherwise it hides the panels, shows progress
     * and hands the save to SaveAction through AdGate. The refusal depends on which sticker fields
     * are set. With both set, it refuses only when neither path nor text stickers remain. With
     * only text, it refuses when no text sticker remains. With only a path, it refuses when no
     * path sticker remains. With neither, it always refuses.
     */
    fun validateBeforeSave(activity: Activity) {
        val activeSticker = activeStickerView
        if (activeSticker != null && textStickerView != null) {
            if (PathStickerView.countStickers(activityBinding.mainEditingView) == 0 && textStickerView != null) {
                if (TextStickerView.countStickers(activityBinding.mainEditingView) == 0) {
                    UiUtils.showMessage(activity, activity.getString(R.string.no_design_to_save), 3)
                    return
                }
            }
        } else if (activeSticker == null && textStickerView != null) {
            // Only text stickers were ever made, so just those are counted.
            if (TextStickerView.countStickers(activityBinding.mainEditingView) == 0) {
                UiUtils.showMessage(activity, activity.getString(R.string.no_design_to_save), 3)
                return
            }
        } else {
            // Reached when textStickerView is null. If activeStickerView is also null, nothing was
            // ever added.
            if (activeSticker == null || textStickerView != null) {
                UiUtils.showMessage(activity, activity.getString(R.string.no_design_to_save), 3)
                return
            }
            if (PathStickerView.countStickers(activityBinding.mainEditingView) == 0) {
                UiUtils.showMessage(activity, activity.getString(R.string.no_design_to_save), 3)
                return
            }
        }

        // Hide the editor panels before saving
        with(activityBinding) {
            // The panels are hidden before the save starts so the canvas alone is on screen while
            // it is rendered.
            templatesRecycler.visibility = View.GONE
            stickersRecycler.visibility = View.GONE
            (shapesPanel.root as ConstraintLayout).visibility = View.GONE
            (textStylesPanel.root as ConstraintLayout).visibility = View.GONE
            textControls.root.visibility = View.GONE
            (colorPicker.root as RelativeLayout).visibility = View.GONE
            progressLayout.visibility = View.VISIBLE
        }

        // AdGate is created on first use, as in the unlock paths. The true argument differs from
        // the false those paths pass.
        AdGate.instance?.let {
            it.show(this, true, SaveAction(3, this, activity))

        } ?: run {
            AdGate.instance = AdGate()
            AdGate.instance!!.show(this, true, SaveAction(3, this, activity))

        }

    }


    /**
     * Inflates the tutorial view once and reuses it, detaching it from any earlier parent. It then
     * wires the close and got-it buttons.
     */
    fun showHelpOverlay(activity: Activity) {
        if (tutorialView == null) {
            tutorialView =
                LayoutInflater.from(activity).inflate(R.layout.editor_tutorial, null)
        }
        if (tutorialView?.parent != null) (tutorialView?.parent as ViewGroup?)?.removeAllViews()
        tutorialView?.findViewById<ImageView>(R.id.tutorialClose)?.setOnClickListener(EditorClickListener(this, 9))
        tutorialView?.findViewById<TextView>(R.id.tutorialGotIt)
            ?.setOnClickListener(ArgumentClickListener(3, this, activity))
    }

    fun showRateDialog() {
        try {
            // The dialog is held in a Ref because the close and rate listeners are created before
            // the dialog exists. They read it from the Ref when clicked.
            val dialogBox = Ref.ObjectRef<AlertDialog?>()
            val builder = AlertDialog.Builder(this)
            val dialogView: View = LayoutInflater.from(this).inflate(R.layout.editor_rate_dialog, null)
            if (dialogView.parent != null) (dialogView.parent as ViewGroup?)?.removeAllViews()
            // requireViewById throws when the id is missing. It also needs API 28, and on older
            // devices it fails. Either failure is swallowed by the catch below, and no dialog
            // shows.
            val btnRateNow = dialogView.requireViewById<Button>(R.id.rateNowButton)
            val ivClose = dialogView.requireViewById<ImageView>(R.id.rateClose)
            ivClose.setOnClickListener(DialogCloseListener(0, dialogBox))
            btnRateNow.setOnClickListener(ArgumentClickListener(5, this, dialogBox))
            builder.setView(dialogView)

            val dialog = builder.create()
            dialogBox.element = dialog
            // The dialog cannot be dismissed by back or an outside tap, so the close button is the
            // way out.
            dialog.setCancelable(false)
            dialogBox.element?.setCanceledOnTouchOutside(false)
            dialogBox.element?.window?.setBackgroundDrawable(
                ColorDrawable(android.graphics.Color.TRANSPARENT)
            )
            // The window is centered and stretched to the full width with its height wrapped; the
            // layout params are written back for the change to take effect.
            dialogBox.element?.window?.let { dialogWindow ->
                dialogWindow.setGravity(17) // center
                val lp = dialogWindow.attributes
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                dialogWindow.attributes = lp
            }
            dialogBox.element?.show()
        } catch (ex: Exception) {
        }
    }

    /**
     * Paid users get the color at once, with no history entry, so this change is not undoable.
     * Others get AdGate with ColorUnlockAction index 1, where text colors use index 0.
     */
    fun applyShapeColor(shapeColor: Int, isSubscribed: Boolean?) {

        if (this.preferencesHelper.isPurchased() || this.preferencesHelper.isSubscribed()) {
            activeStickerView?.setColor(shapeColor)
        } else {
            if (isSubscribed == true) return
            if (AdGate.instance == null) {
                AdGate.instance = AdGate()
            }
            AdGate.instance!!.show(this, false, ColorUnlockAction(this, shapeColor, 1))
        }

    }

    /**
     * The gradient is sized to the sticker view's width and height, not to its path bounds. A
     * sticker not yet laid out gets a 0 × 0 shader.
     */
    fun applyShapeGradient(linearGradientShaderClass: LinearGradientShaderClass?, isSubscribed: Boolean?) {

        if (this.preferencesHelper.isPurchased() || this.preferencesHelper.isSubscribed()) {
            activeStickerView?.setGradientColor(
                linearGradientShaderClass?.getTextShader(
                    activeStickerView?.width ?: 0,
                    activeStickerView?.height ?: 0
                )
            )
        } else {
            if (isSubscribed == true) return
            if (AdGate.instance == null) {
                AdGate.instance = AdGate()
            }
            AdGate.instance!!.show(this, false, ShapeGradientUnlockAction(3, linearGradientShaderClass, this))
        }

    }

    fun loadTemplate(
        templateData: String?,
        isFromDraft: Boolean,
    ) {
        // Loading from a draft keeps what is on the canvas. Every other load clears it first.
        // Through loadLayoutFromJson the flag means append, so stickers chosen from the list are
        // added on top.
        if (!isFromDraft) {
            activityBinding.mainEditingView.removeAllViews()
        }

        // Parsing happens on the executor. Anything the loader does to views must reach the main
        // thread through mainHandler or runOnUiThread.
        val runnable = TemplateLoader(
            templateData,
            this,
            isFromDraft
        )
        executor.execute(runnable)


    }


    /**
     * Builds a PATH draft entry from the view's current color, shader, alpha, rotation, scale,
     * size and position. The path data and style are found in imageDataList by view id. A view
     * with no entry there is saved with null data and style.
     */
    fun saveStickerState(stickerView: PathStickerView) {
        val imageId = stickerView.id

        // Read properties from the stickerView instead of the parent activity
        val color = stickerView.color
        val currentShader = stickerView.currentShader
        val alpha = stickerView.alpha
        val rotation = stickerView.rotation
        val scaleX = stickerView.scaleX
        val scaleY = stickerView.scaleY
        val width = stickerView.width
        val height = stickerView.height

        val data = imageDataList.firstOrNull { it.imageViewId == imageId }?.imageData
        val style = imageDataList.firstOrNull { it.imageViewId == imageId }?.imageStyle

        // Create StickerPositionsModel from stickerView's x and y
        val stickerPositions = StickerPositionsModel(stickerView.x, stickerView.y)
        val textStylesModel = TextStylesModel(
            stickerPositions = stickerPositions,
            width = width,
            height = height,
            color = color,
            currentShader = currentShader,
            alpha = alpha,
            rotation = rotation,
            scaleX = scaleX,
            scaleY = scaleY
        )

        val draftTemplateModel = DraftTemplateModel(
            tempId = imageId,
            imageData = data,
            imageStyle = style,
            textStyle = textStylesModel,
            layerType = "PATH"
        )

        // With entries for ids 5 and 9, saving id 9 replaces its entry in place and saving id 12
        // appends, so list order follows first save.
        val existingIndex = draftModels.indexOfFirst { it.tempId == imageId }
        if (existingIndex != -1) {
            draftModels[existingIndex] = draftTemplateModel
        } else {
            draftModels.add(draftTemplateModel)
        }
    }

    fun saveRectStickerState(stickerModel: StickerRectPathModel) {
        // The id is always 0, so one background or rect entry at most exists and each call
        // replaces it. Generated view ids start at 1, so path entries cannot collide with it.
        val imageId = 0

        val draftTemplateModel = DraftTemplateModel(
            tempId = imageId,
            getRectPathData = stickerModel,
            layerType = "RECT_PATH"
        )

        val existingIndex = draftModels.indexOfFirst { it.tempId == imageId }
        if (existingIndex != -1) {
            draftModels[existingIndex] = draftTemplateModel
        } else {
            draftModels.add(draftTemplateModel)
        }
    }


    fun captureView(view: View, callback: (Bitmap) -> Unit) {
        // A view with zero width or height is skipped and the callback is not called. A caller
        // waiting on it would wait forever.
        if (view.width <= 0 || view.height <= 0) {
            return
        }

        // From API 26, PixelCopy copies the view's area of the window as drawn on screen, and the
        // callback runs on the main looper when the copy is done.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val location = IntArray(2)
            view.getLocationInWindow(location)
            PixelCopy.request(
                window,
                Rect(location[0], location[1], location[0] + view.width, location[1] + view.height),
                bitmap,
                PixelCopyListener(callback, bitmap),
                Handler(Looper.getMainLooper())
            )
        } else {
            // Older devices draw the view straight into an RGB_565 bitmap, which has no alpha.
            // Transparent areas come out black, and the callback runs at once.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            canvas.setBitmap(null)
            callback.invoke(bitmap)
        }
    }


    /**
     * The layout changes made right after this call under editorRoot animate with the Slide
     * transition.
     */
    fun setupZoomView() {
        TransitionManager.beginDelayedTransition(activityBinding.editorRoot, zoomController)
    }


    /**
     * Each button is enabled and white when its stack has entries, and disabled and grey when it
     * is empty. The history's listener and onCreate call this so the icons follow every execute,
     * undo and redo.
     */
    fun updateUndoRedoIcons() {
        with(activityBinding) {
            if ((historyStacks.redoStack as Stack<*>).isEmpty()) {
                redoButton.isEnabled = false
                redoButton.setColorFilter(getColor(R.color.editor_history_disabled), PorterDuff.Mode.SRC_IN)
            } else {
                redoButton.isEnabled = true
                redoButton.setColorFilter(getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN)
            }
            if ((historyStacks.undoStack as Stack<*>).isEmpty()) {
                undoButton.isEnabled = false
                undoButton.setColorFilter(getColor(R.color.editor_history_disabled), PorterDuff.Mode.SRC_IN)
            } else {
                undoButton.isEnabled = true
                undoButton.setColorFilter(getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN)
            }
        }
    }

    override fun onBackPressed() {
        // Check if background panel is visible
        if ((backgroundPanelBinding?.root as ConstraintLayout?)?.visibility == View.VISIBLE) {
            (backgroundPanelBinding?.root as ConstraintLayout?)?.visibility = View.GONE
            return
        }
        // Check if fill panel is visible
        if ((fillPanelBinding?.root as ConstraintLayout?)?.visibility == View.VISIBLE) {
            (fillPanelBinding?.root as ConstraintLayout?)?.visibility = View.GONE
            return
        }
        // Check if text panel is visible
        if ((textPanelBinding?.root as ConstraintLayout?)?.visibility == View.VISIBLE) {
            (textPanelBinding?.root as ConstraintLayout?)?.visibility = View.GONE
            return
        }
        // The exit dialog gets a banner ad container. Its yes button reads "Save Changes" when
        // opened with the edit-mode extra and "Save Draft" otherwise.
        try {
            val builder = AlertDialog.Builder(this)
            val dialogView: View = LayoutInflater.from(this).inflate(R.layout.editor_exit_dialog, null)
            (dialogView.parent as? ViewGroup)?.removeAllViews()
            val btnNo = dialogView.requireViewById<TextView>(R.id.exitNoButton)
            val btnYes = dialogView.requireViewById<TextView>(R.id.exitYesButton)
            val adContainer = dialogView.requireViewById<FrameLayout>(R.id.exitAdContainer)
            BannerLoader().load(this, adContainer, true)
            btnYes.text = if (
                intent.getBooleanExtra(Constants.EXTRA_EDIT_MODE, false)
            ) "Save Changes" else "Save Draft"
            btnNo.setOnClickListener(EditorClickListener(this, 10))
            btnYes.setOnClickListener(EditorClickListener(this, 13))
            builder.setView(dialogView)
            val dialog = builder.create()
            // Back closes the exit dialog, but a tap outside does not.
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
            dialog.window?.setBackgroundDrawable(
                ColorDrawable(
                    android.graphics.Color.TRANSPARENT
                )
            )
            dialog.show()
            // The size is set after show(), because the window only takes its final size once the
            // dialog is shown, and setting it earlier can be overridden.
            dialog.window
                ?.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            exitDialog = dialog
        } catch (ex: java.lang.Exception) {
            Log.d(
                "exit_dialog_exception",
                ex.message ?: "Unknown error"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated before setContentView, so every panel binding below is ready
        // before the content changes and onContentChanged runs.
        activityBinding = ActivityLogoCreationBinding.inflate(layoutInflater)

        // Bind the text panel included in the activity layout
        val textPanelRoot = activityBinding.textPanel.root as ConstraintLayout
        // The text panel's children are looked up one by one, as generated view binding does. The
        // first missing id throws NullPointerException with its resource name, in the order
        // listed.
        val textInput = ViewBindings.findChildViewById<EditText>(textPanelRoot, R.id.textPanelInput)
        val addTextLayout = ViewBindings.findChildViewById<LinearLayout>(textPanelRoot, R.id.textPanelAddText)
        val fontsButton = ViewBindings.findChildViewById<ImageView>(textPanelRoot, R.id.textPanelFonts)
        val missingId: Int? = when {
            ViewBindings.findChildViewById<LinearLayout>(textPanelRoot, R.id.textPanelHeader) == null -> R.id.textPanelHeader
            textInput == null -> R.id.textPanelInput
            ViewBindings.findChildViewById<LinearLayout>(textPanelRoot, R.id.textPanelTools) == null -> R.id.textPanelTools
            ViewBindings.findChildViewById<TextView>(textPanelRoot, R.id.textPanelCancel) == null -> R.id.textPanelCancel
            ViewBindings.findChildViewById<ConstraintLayout>(textPanelRoot, R.id.textPanelContent) == null -> R.id.textPanelContent
            addTextLayout == null -> R.id.textPanelAddText
            fontsButton == null -> R.id.textPanelFonts
            ViewBindings.findChildViewById<TextView>(textPanelRoot, R.id.textPanelDone) == null -> R.id.textPanelDone
            else -> null
        }
        if (missingId != null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(textPanelRoot.resources.getResourceName(missingId))
            )
        }
        // Only the input, the add-text row and the fonts button are kept in the binding. The other
        // ids are checked only for presence.
        this.textPanelBinding = ze(textPanelRoot, textInput!!, addTextLayout!!, fontsButton!!)
        this.fillPanelBinding = FillPanelBinding.bind(activityBinding.fillPanel.root as ConstraintLayout)
        this.shapesPanelBinding = ShapesPanelBinding.bind(activityBinding.shapesPanel.root as ConstraintLayout)
        this.textStylesPanelBinding =
            TextStylesPanelBinding.bind(activityBinding.textStylesPanel.root as ConstraintLayout)
        this.textControlsBinding = TextControlsBinding.bind(activityBinding.textControls.root)
        this.colorPickerBinding = ColorPickerBinding.bind(activityBinding.colorPicker.root as RelativeLayout)
        this.backgroundPanelBinding =
            BackgroundPanelBinding.bind(activityBinding.backgroundPanel.root as ConstraintLayout)
        // setContentView triggers onContentChanged, which sets referenceWidth and copies the
        // bundled fonts. The fonts list read later in this method already includes them.
        setContentView(activityBinding.root)

        // The listener is registered only while the observer is alive; a dead observer throws
        // IllegalStateException when a listener is added.
        val viewTreeObserver = activityBinding.mainEditingView.viewTreeObserver
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.addOnGlobalLayoutListener(EditingViewLayoutListener(this))
        }

        // The preference helper is a process-wide singleton. A missing instance or preferences
        // object is created here, the preferences being opened by app name with mode 0
        // (Context.MODE_PRIVATE).
        if (PreferencesHelper.instance == null || PreferencesHelper.preferences == null) {
            val helper = PreferencesHelper()
            if (PreferencesHelper.preferences == null) {
                PreferencesHelper.preferences = getSharedPreferences(getString(R.string.app_name), 0)
            }
            PreferencesHelper.instance = helper
        }
        this.preferencesHelper = PreferencesHelper.instance!!
        val intent = intent
        // Intent extras choose the start: from_draft, json_data_parse, bg_link, template_key and
        // empty_editor.
        this.fromDraft = intent.getBooleanExtra("from_draft", false)
        this.jsonData = intent.getStringExtra("json_data_parse")

        this.backgroundLink = intent.getStringExtra("bg_link")
        this.templateKey = intent.getStringExtra("template_key")

        this.isEmptyEditor = intent.getBooleanExtra("empty_editor", false)

        if (backgroundLink != null && backgroundLink!!.length > 0) {


            // With a background link, EditorRunnable 9 runs on the executor while the image
            // request loads in parallel.
            executor.execute(EditorRunnable(this, 9))

            val galleryImageLoad = ImageRequest.Builder(this).apply {
                data(backgroundLink)
            }
            val imageRequest = galleryImageLoad.build()
            // GlobalScope is not tied to this activity's lifecycle, so the load can finish after
            // the activity is gone.
            GlobalScope.launch(Dispatchers.IO, block = BackgroundLoadBlock(imageRequest, this, null))

        } else {
            if (!isEmptyEditor) {

                // The no-argument Handler uses the current thread's looper, which is the main one
                // here. The 100 ms delay lets layout start first; drafts use runnable 6 and
                // templates 7.
                Handler().postDelayed(
                    if (fromDraft) EditorRunnable(this, 6)
                    else EditorRunnable(this, 7), 100L
                )
            } else {
                executor.execute(EditorRunnable(this, 9))
            }

        }


        // Both lists start empty and are filled later through their adapters.
        val templateList = ArrayList<Any>()
        templatesAdapter = ItemListAdapter(this, templateList, this as OnTemplateSelectedListener)

        activityBinding.templatesRecycler.apply {

            this.layoutManager = LinearLayoutManager(this@LogoCreationScreen, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = templatesAdapter

        }

        val stickerList = ArrayList<Any>()
        stickersAdapter = ItemListAdapter(this, stickerList, this as OnStickerSelectedListener)

        activityBinding.stickersRecycler.apply {
            layoutManager = LinearLayoutManager(this@LogoCreationScreen, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@LogoCreationScreen.stickersAdapter
        }
        // Each EditorPanelClickListener gets this activity and an index that picks which toolbar
        // action it runs.
        activityBinding.importButton.setOnClickListener(EditorPanelClickListener(this, 6))
        // Clicks on the canvas and its container are consumed so they do not fall through to the
        // editor root's listener.
        activityBinding.mainEditingView.setOnClickListener(ConsumeClickListener(3))
        activityBinding.canvasContainer.setOnClickListener(ConsumeClickListener(3))
        activityBinding.editorRoot.setOnClickListener(EditorPanelClickListener(this, 12))
        activityBinding.shapesButton.setOnClickListener(EditorPanelClickListener(this, 13))
        activityBinding.logoButton.setOnClickListener(EditorPanelClickListener(this, 14))
        activityBinding.stickersButton.setOnClickListener(EditorPanelClickListener(this, 15))
        activityBinding.backgroundsButton.setOnClickListener(EditorPanelClickListener(this, 16))
        activityBinding.moreButton.setOnClickListener(EditorPanelClickListener(this, 17))
        activityBinding.effectsButton.setOnClickListener(EditorPanelClickListener(this, 18))
        activityBinding.layersButton.setOnClickListener(EditorPanelClickListener(this, 7))
        activityBinding.colorButton.setOnClickListener(EditorPanelClickListener(this, 8))
        activityBinding.undoButton.setOnClickListener(EditorPanelClickListener(this, 9))
        activityBinding.redoButton.setOnClickListener(EditorPanelClickListener(this, 10))
        activityBinding.fitButton.setOnClickListener(EditorPanelClickListener(this, 11))

        (textPanelBinding?.addTextLayout as LinearLayout?)?.setOnClickListener(EditorPanelClickListener(this, 4))
        (textPanelBinding?.fontsButton as ImageView?)?.setOnClickListener(EditorPanelClickListener(this, 5))

        // The shapes panel's close, print and filter buttons go to panel actions 27 to 29, and the
        // six shape buttons to EditorClickListener 0 to 5.
        shapesPanelBinding?.apply {
            (closeButton as ImageView).setOnClickListener(EditorPanelClickListener(this@LogoCreationScreen, 27))
            (printButton as ImageView).setOnClickListener(EditorPanelClickListener(this@LogoCreationScreen, 28))
            (filterButton as ImageView).setOnClickListener(EditorPanelClickListener(this@LogoCreationScreen, 29))
            (rectangleButton as ImageView).setOnClickListener(EditorClickListener(this@LogoCreationScreen, 0))
            (circleButton as ImageView).setOnClickListener(EditorClickListener(this@LogoCreationScreen, 1))
            (triangleButton as ImageView).setOnClickListener(EditorClickListener(this@LogoCreationScreen, 2))
            (starButton as ImageView).setOnClickListener(EditorClickListener(this@LogoCreationScreen, 3))
            (heartButton as ImageView).setOnClickListener(EditorClickListener(this@LogoCreationScreen, 4))
            (hexagonButton as ImageView).setOnClickListener(EditorClickListener(this@LogoCreationScreen, 5))
        }

        textStylesPanelBinding?.apply {
            (closeButton as ImageView).setOnClickListener(EditorPanelClickListener(this@LogoCreationScreen, 19))
            (plainStyleButton as ImageView).setOnClickListener(EditorPanelClickListener(this@LogoCreationScreen, 20))
            (shadowStyleButton as ImageView).setOnClickListener(EditorPanelClickListener(this@LogoCreationScreen, 21))
            (outlineStyleButton as ImageView).setOnClickListener(EditorPanelClickListener(this@LogoCreationScreen, 22))
            (glowStyleButton as ImageView).setOnClickListener(EditorPanelClickListener(this@LogoCreationScreen, 23))
            (neonStyleButton as ImageView).setOnClickListener(EditorPanelClickListener(this@LogoCreationScreen, 24))
            (embossStyleButton as ImageView).setOnClickListener(EditorPanelClickListener(this@LogoCreationScreen, 25))
            (retroStyleButton as ImageView).setOnClickListener(EditorPanelClickListener(this@LogoCreationScreen, 26))
        }

        // Handler that receives layer list actions for this activity.
        val layersListener = LayersListener(this)
        activityBinding.layersRecycler.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // The adapter holds layerModels itself rather than a copy, so addLayer and showExitPrompt
        // only need to notify it.
        val layersListAdapter = LayersAdapter(2)
        layersListAdapter.layerList = layerModels
        layersListAdapter.listener = layersListener
        layersAdapter = layersListAdapter

        activityBinding.layersRecycler.adapter = layersListAdapter


        // Alignment, style, case, flip and seek bar controls are given the binding and an index
        // selecting the change they apply.
        textControlsBinding?.let { controls ->
            controls.alignLeftButton.setOnClickListener(TextControlsClickListener(controls, this, 0))
            controls.alignCenterButton.setOnClickListener(TextControlsClickListener(controls, this, 2))
            controls.alignRightButton.setOnClickListener(TextControlsClickListener(controls, this, 3))
            controls.boldButton.setOnClickListener(TextControlsClickListener(controls, this, 4))
            controls.italicButton.setOnClickListener(TextControlsClickListener(controls, this, 5))
            controls.underlineButton.setOnClickListener(TextControlsClickListener(controls, this, 6))
            controls.upperCaseButton.setOnClickListener(TextControlsClickListener(controls, this, 7))
            controls.lowerCaseButton.setOnClickListener(TextControlsClickListener(controls, this, 8))
            controls.strikeButton.setOnClickListener(TextControlsClickListener(controls, this, 9))
            controls.flipHorizontalButton.setOnClickListener(TextControlsClickListener(this, controls, 10))
            controls.flipVerticalButton.setOnClickListener(TextControlsClickListener(this, controls, 1))
            controls.textOpacitySeekBar.setOnSeekBarChangeListener(EditorSeekBarListener(this, 1))
            controls.letterSpacingSeekBar.setOnSeekBarChangeListener(TextSeekBarListener(controls, this, 0))
            controls.lineSpacingSeekBar.setOnSeekBarChangeListener(TextSeekBarListener(controls, this, 1))
            controls.curveSeekBar.setOnSeekBarChangeListener(TextSeekBarListener(controls, this, 2))
            controls.rotationSeekBar.setOnSeekBarChangeListener(TextSeekBarListener(controls, this, 3))
            controls.shadowSeekBar.setOnSeekBarChangeListener(EditorSeekBarListener(this, 2))
            controls.shadowXSeekBar.setOnSeekBarChangeListener(TextSeekBarListener(controls, this, 4))
            controls.shadowYSeekBar.setOnSeekBarChangeListener(TextSeekBarListener(controls, this, 5))
            controls.doneButton.setOnClickListener(EditorPanelClickListener(this, 0))
        }

        // Apply and cancel are ColorPickerClickListener 0 and 1. The hue bar uses
        // EditorSeekBarListener 0, and red, green, blue and alpha use ColorSeekBarListener 0 to 3.
        colorPickerBinding?.let { picker ->
            picker.applyButton.setOnClickListener(ColorPickerClickListener(this, picker, 0))
            picker.cancelButton.setOnClickListener(ColorPickerClickListener(this, picker, 1))
            (picker.hueSeekBar as AppCompatSeekBar).setOnSeekBarChangeListener(EditorSeekBarListener(this, 0))
            (picker.redSeekBar as AppCompatSeekBar).setOnSeekBarChangeListener(ColorSeekBarListener(this, picker, 0))
            (picker.greenSeekBar as AppCompatSeekBar).setOnSeekBarChangeListener(ColorSeekBarListener(this, picker, 1))
            (picker.blueSeekBar as AppCompatSeekBar).setOnSeekBarChangeListener(ColorSeekBarListener(this, picker, 2))
            (picker.alphaSeekBar as AppCompatSeekBar).setOnSeekBarChangeListener(ColorSeekBarListener(this, picker, 3))
        }

        // The fonts list shows the files found in the fonts folder under filesDir when onCreate
        // runs. Fonts copied or downloaded later are not added to this list.
        textControlsBinding?.let { controls ->
            val fontsRecycler = controls.fontsRecycler
            fontsRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            val helper = preferencesHelper
            val fontListAdapter = FontsAdapter()
            fontListAdapter.context = this
            fontListAdapter.listener = this
            fontListAdapter.preferencesHelper = helper
            fontListAdapter.selectedPosition = -1
            fontListAdapter.previousPosition = -1
            // Collect the fonts stored in the app's files directory
            val fontList = ArrayList<FontModel>()
            try {
                // listFiles returns null when the folder is missing or unreadable. The list then
                // stays empty.
                val fontsPath = filesDir.toString() + "/logomakerfonts/"
                val files = File(fontsPath).listFiles()
                if (files != null) {
                    for (file in files) {
                        val name = file.name
                        val fontPath = "" + file.toString()
                        fontList.add(FontModel(name, fontPath))
                        Log.d("morgan_fonts", file.name)
                    }
                }
            } catch (e: Exception) {
                val message = e.message
                Log.d("morgan_fonts", message!!)
            }
            fontListAdapter.fonts = fontList
            fontsAdapter = fontListAdapter
            fontsRecycler.adapter = fontListAdapter
            val colorsRecycler: RecyclerView? = controls.colorsRecycler
            colorsRecycler?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            if (colorsRecycler != null) {
                val colorsAdapter = ColorsAdapter(1)
                colorsAdapter.context = this
                colorsAdapter.listener = this
                // Both color lists are built from the same helper with black as its argument, each
                // adapter taking an index: 1 here and 0 in the color picker.
                colorsAdapter.colors = Constants.buildColorList(Color.BLACK)
                colorsRecycler.adapter = colorsAdapter
            }
            val gradientsRecycler: RecyclerView? = controls.gradientsRecycler
            gradientsRecycler?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            val gradientsAdapter = GradientsAdapter(this, this as OnTextGradientSelectedListener)
            gradientsRecycler?.adapter = gradientsAdapter
        }

        colorPickerBinding?.let { picker ->
            val colorsRecycler = picker.colorsRecycler as RecyclerView
            colorsRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            val colorsAdapter = ColorsAdapter(0)
            colorsAdapter.context = this
            colorsAdapter.listener = this
            colorsAdapter.colors = Constants.buildColorList(Color.BLACK)
            colorsRecycler.adapter = colorsAdapter
            val gradientsRecycler = picker.gradientsRecycler as RecyclerView
            gradientsRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            gradientsRecycler.adapter = GradientsAdapter(this, this as OnShapeGradientSelectedListener)
        }

        // Called once here so the buttons match the shared history, which may still hold entries
        // from an earlier editor in this process.
        updateUndoRedoIcons()

        (backgroundPanelBinding?.galleryOption as LinearLayout?)?.setOnClickListener(EditorClickListener(this, 6))
        (backgroundPanelBinding?.photosOption as LinearLayout?)?.setOnClickListener(EditorClickListener(this, 7))
        (backgroundPanelBinding?.closeButton as ImageView?)?.setOnClickListener(EditorClickListener(this, 8))

        // The backgrounds adapter starts with an empty item list, no category and nothing
        // selected.
        val backgroundSelectListener = BackgroundSelectListener(1, this)
        val backgroundItems = ArrayList<Any>()
        val helper = preferencesHelper
        val backgroundsListAdapter = BackgroundsAdapter(0)
        backgroundsListAdapter.context = this
        backgroundsListAdapter.category = ""
        backgroundsListAdapter.items = backgroundItems
        backgroundsListAdapter.preferencesHelper = helper
        backgroundsListAdapter.onItemClick = backgroundSelectListener
        backgroundsListAdapter.selectedPosition = -1
        mBackgroundsAdapter = backgroundsListAdapter
        (backgroundPanelBinding?.backgroundsRecycler as RecyclerView?)?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val backgroundsRecycler = backgroundPanelBinding?.backgroundsRecycler as RecyclerView?
        backgroundsRecycler?.adapter = mBackgroundsAdapter

        // BackgroundsObserver receives the loaded backgrounds from the view model.
        lazyViewModel.loadBackgrounds(BackgroundsObserver(this, 2))

        (fillPanelBinding?.galleryOption as ConstraintLayout?)?.setOnClickListener(EditorPanelClickListener(this, 1))
        (fillPanelBinding?.colorOption as ConstraintLayout?)?.setOnClickListener(EditorPanelClickListener(this, 2))
        (fillPanelBinding?.closeButton as ImageView?)?.setOnClickListener(EditorPanelClickListener(this, 3))

        // The history is shared, so this replaces any earlier screen's listener; only the newest
        // screen's icons follow it.
        historyStacks.listener = HistoryChangeListener(this, 4)
        // EditorRunnable 2 runs three seconds after creation, on the main looper.
        Handler().postDelayed(EditorRunnable(this, 2), 3000L)
        // The purchase state is observed with this activity as lifecycle owner, so updates stop
        // when it is destroyed.
        AppEvents.state.observe(this, PurchaseObserver(1, this))
        // Must run last, after every panel binding exists. It also reads fromDraft, which is set
        // earlier in this method.
        joinEditorControls()
    }

    /**
     * Preferences are applied before super.onResume.
     */
    override fun onResume() {
        UiUtils.applyPreferences(this, preferencesHelper)
        super.onResume()
    }

    /**
     * The var paidContentView already has a JVM setter named setPaidContentView with the same View
     * parameter. The JvmName avoids the clash.
     */
    @JvmName("assignPaidContentView")
    fun setPaidContentView(view: View) {
        this.paidContentView = view
    }


    // editor: members the editor's listeners reach, under the names they use, and the wiring
    // of the controls that onCreate leaves to them

    /** Set while a toolbar action runs, so that a second tap is ignored for a moment. */
    var isLayoutReady = false

    /** True while the text panel edits the selected sticker instead of adding a new one. */
    var isEditorReady: Boolean? = false

    /** Closes the panels over the canvas and the selection, before the text panel opens or after it closes. */
    fun applyCanvasConfig() {
        // Every panel and the edit toolbar are hidden and the main toolbar and tools shown.
        with(activityBinding) {
            LayersMainLayout.visibility = View.GONE
            shapesPanel.visibility = View.GONE
            textStylesPanel.visibility = View.GONE
            colorPicker.visibility = View.GONE
            fillPanel.visibility = View.GONE
            backgroundPanel.visibility = View.GONE
            stickerPanel.visibility = View.GONE
            textControls.visibility = View.GONE
            editToolbar.visibility = View.GONE
            mainToolbar.visibility = View.VISIBLE
            toolsPanel.visibility = View.VISIBLE
            // The background of every canvas child is cleared; this is how the selection is
            // dropped here.
            for (i in 0 until mainEditingView.childCount) {
                mainEditingView.getChildAt(i).background = null
            }
        }
    }

    /** Same as updateUndoRedoIcons. */
    fun updateUndoRedoButtons() = updateUndoRedoIcons()

    /** Width of the canvas after its last layout. */
    var canvasWidth = 0

    /** Background image (URL or path) waiting to be applied. */
    var pendingText: String? = null

    var pendingDialog: AlertDialog? = null
    var alertDialog: AlertDialog? = null
    /**
     * Holds the view built by showExitPrompt.
     */
    var saveDialogView: View? = null

    /** Selection list of the sticker tools; this screen shows its tools as buttons instead. */
    var bottomAdapter: editoradapters.ToolsAdapter? = null

    /** Scale of each path (by its data) in the draft being reopened. */
    val draftScales = HashMap<String, Float>()

    /**
     * Created while the activity is being constructed, receiving this before onCreate has run.
     */
    val draftManager = editor.DraftManager(this)

    /**
     * Each of these returns null until onCreate binds the panels. exitBinding gives the text panel
     * binding.
     */
    val exitBinding: ze?
        get() = textPanelBinding
    val backgroundBinding: BackgroundPanelBinding?
        get() = backgroundPanelBinding
    val bottomSheetBinding: FillPanelBinding?
        get() = fillPanelBinding
    val textStyleBinding: TextControlsBinding?
        get() = textControlsBinding

    /**
     * Reading or writing stickerView goes straight to activeStickerView.
     */
    var stickerView: PathStickerView?
        get() = activeStickerView
        set(value) {
            activeStickerView = value
        }
    val selectedTextSticker: TextStickerView?
        get() = textStickerView

    var transformAttr: String?
        get() = transformAttribute
        set(value) {
            transformAttribute = value
        }
    var styleAttr: String?
        get() = textStyleCss
        set(value) {
            textStyleCss = value
        }
    val layerList: ArrayList<LayersModel>
        get() = layerModels

    // The launchers under the names of the pickers they serve.
    val pickStickerLauncher get() = shareLauncher
    /**
     * Each name maps to one launcher declared above: stickers to share, logos to file, photos to
     * image and backgrounds to crop.
     */
    val pickLogoLauncher get() = filePickerLauncher
    val pickPhotoLauncher get() = imagePickerLauncher
    val pickBackgroundLauncher get() = cropLauncher
    /**
     * The system photo picker. Its result is null when the user picks nothing, and
     * ActivityResultHandler 0 receives it either way.
     */
    val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        androidx.activity.result.ActivityResultCallback<android.net.Uri?> {
            logo.editor.callbacks.ActivityResultHandler(this, 0).onActivityResult(it)
        }
    )
    /**
     * Each read builds a new ActivityResultHandler with index 3.
     */
    val activityResultHandler: logo.editor.callbacks.ActivityResultHandler
        get() = logo.editor.callbacks.ActivityResultHandler(this, 3)

    /** The catalog view model that the Pro screen is opened with (from Koin, like the other screens'). */
    val lazyAdTracker: Lazy<app.prompts.AdsViewModelProvider> = viewModel<app.prompts.AdsViewModelProvider>()
    /**
     * Built on first use with this activity. getAdsConfig returns the same instance every time.
     */
    private val adsConfigHolder: com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel by lazy {
        com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel(this)
    }

    fun getAdsConfig(): com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel = adsConfigHolder

    /**
     * When no exit dialog was shown yet, a new empty dialog is returned each time.
     */
    val withoutSavePopupDialog: AlertDialog
        get() = exitDialog ?: AlertDialog.Builder(this).create()

    /**
     * Name aliases for the path, rect and draft methods above.
     */
    fun drawSvgPath(pathData: String?, cssStyles: String?, stickerPositions: StickerPositionsModel?, cons: Boolean) =
        addPathSticker(pathData, cssStyles, stickerPositions, cons)

    fun applyStickerModel(model: StickerRectPathModel) = addRectSticker(model)

    fun updateRectPathDraft(model: StickerRectPathModel) = saveRectStickerState(model)

    fun updateDraftTemplate(sticker: PathStickerView) = saveStickerState(sticker)

    /** Loads a template, shape or logo file; [append] keeps what is on the canvas. */
    fun loadLayoutFromJson(path: String, append: Boolean) = loadTemplate(path, append)

    /**
     * Runs from setContentView. The screen width in pixels becomes referenceWidth, so a
     * 1080-pixel-wide screen makes every later parseViewBox divide 1080 by the view box width.
     */
    override fun onContentChanged() {
        super.onContentChanged()
        // The view box is scaled to the screen's width.
        referenceWidth = resources.displayMetrics.widthPixels
        // Copying fonts here makes them available before onCreate lists the fonts folder.
        installBundledFonts()
    }

    /** Copies the fonts shipped in assets/fonts into the font folder that the fonts list reads. */
    fun installBundledFonts() {
        // Files that already exist in the target folder are skipped, so each font is copied once
        // and a font placed there earlier is kept as is.
        val folder = File(filesDir, "logomakerfonts")
        try {
            // assets.list returning null ends the method with nothing copied.
            val names = assets.list("fonts") ?: return
            folder.mkdirs()
            for (name in names) {
                val target = File(folder, name)
                if (target.exists()) continue
                // Both streams are closed by use, even when the copy throws. An IOException stops
                // the loop and the remaining fonts are not copied.
                assets.open("fonts/$name").use { input -> target.outputStream().use { input.copyTo(it) } }
            }
        } catch (e: IOException) {
            Log.d("morgan_fonts", "${e.message}")
        }
    }

    /** Adds an entry for a sticker now on the canvas to the layers list. */
    fun addLayer(view: View, type: String) {
        // A view already listed is ignored. The thumbnail is at least 1 × 1 pixel, because
        // createBitmap throws for a 0 width or height.
        if (layerModels.any { it.layerId == view.id }) return
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        layerModels.add(LayersModel(bitmap, type, view.id, true, false))
        layersAdapter?.notifyDataSetChanged()
    }

    /** Draws the canvas (background and stickers) into a bitmap for [callback]. */
    fun renderCanvas(callback: (Bitmap) -> Unit) {
        // Draws the container synchronously and calls the callback before returning. An unmeasured
        // container is laid out at referenceWidth, square when its height is also 0: 1080 × 1080
        // on a 1080-wide screen.
        val container = activityBinding.canvasContainer
        val width = container.width.takeIf { it > 0 } ?: referenceWidth
        // A panel may squeeze the canvas to nothing: it is then drawn square, as wide as it is.
        val height = container.height.takeIf { it > 0 } ?: width
        // Only an unmeasured container is measured and laid out here. A measured one is drawn at
        // its real size.
        if (container.width <= 0 || container.height <= 0) {
            container.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
            container.layout(0, 0, width, height)
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        container.draw(Canvas(bitmap))
        // requestLayout lets the parent lay the container out again after the forced layout.
        container.requestLayout()
        callback.invoke(bitmap)
    }

    /** Writes [bitmap] as a PNG into the cache folder and returns the file. */
    fun saveBitmapToTempFile(bitmap: Bitmap): File {
        // The millisecond timestamp makes the file name; two calls in the same millisecond write
        // the same file.
        val file = File(cacheDir, "logo_" + System.currentTimeMillis() + ".png")
        // PNG is lossless, so the quality value 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** The draft entries of what is on the canvas now. */
    fun buildDraftEntries(): ArrayList<DraftTemplateModel> {
        // The background or rect entry comes first, then one entry per visible canvas child in
        // child order, which is drawing order. Hidden children are left out.
        val canvas = activityBinding.mainEditingView
        val entries = ArrayList<DraftTemplateModel>()
        draftModels.firstOrNull { it.tempType == "RECT_PATH" }?.let { entries.add(it) }
        // Text sizes are stored relative to a 1000-wide view box. On a 1080-pixel screen, a
        // 108-pixel text is saved as size 100.
        val viewBoxZoom = referenceWidth / 1000f
        for (i in 0 until canvas.childCount) {
            val child = canvas.getChildAt(i)
            if (child.visibility != View.VISIBLE) continue
            if (child is PathStickerView) {
                // Refreshes the path entry with the view's current state before it is copied in.
                saveStickerState(child)
                draftModels.firstOrNull { it.tempId == child.id }?.let { entries.add(it) }
            } else if (child is TextStickerView) {
                val text = child.textView
                val font = child.fontFile?.let { File(it).name.removeSuffix(".ttf") } ?: fontFileName.removeSuffix(".ttf")
                // Only the RGB bits are kept: 0xFF1A1A1A gives "#1A1A1A", so text alpha is carried
                // by textOpacity instead.
                val color = String.format("#%06X", text.currentTextColor and 0xFFFFFF)
                // The draft is read back at a 1000-wide view box: the size is kept in its units.
                val size = text.textSize / viewBoxZoom
                val style = TextStylesModel(
                    textPositions = StickerPositionsModel(child.x, child.y),
                    textWidth = child.width,
                    textHeight = child.height,
                    textColor = text.currentTextColor,
                    textFont = font,
                    textShader = null,
                    textOpacity = text.alpha,
                    textSize = text.textSize,
                    textRotation = child.rotation,
                    textHorizontalFlip = child.scaleX,
                    textVerticalFlip = child.scaleY,
                    textTransformText = "translate(0 0)",
                    textStyleText = "fill:$color; font-family:$font, font-size:${size}px;"
                )
                // The style text is written in the form addTextSticker parses. "font-family:Name,"
                // reads back as "Name.ttf", and "translate(0 0)" places the text by its saved
                // position instead.
                entries.add(DraftTemplateModel(tempId = child.id, tempTextData = child.stickerText, tempStyle = style, tempType = "TEXT"))
            }
        }
        return entries
    }

    /** Saves the design as a draft (a new one, or over the draft it was opened from) and leaves. */
    fun saveDraft() {
        // The draft id is the current time in milliseconds, and the entries are built before the
        // thumbnail is drawn.
        val draft = com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.DraftModel(
            System.currentTimeMillis().toString(), buildDraftEntries()
        )
        var thumbnail: Bitmap? = null
        try {
            // renderCanvas calls back before returning, so the thumbnail is set by the next line.
            // A RuntimeException while drawing leaves it null and the draft is still written.
            renderCanvas { thumbnail = it }
        } catch (e: RuntimeException) {
            Log.d("save_draft", "no thumbnail: ${e.message}")
        }
        // A draft opened from a file is written over that file's draft. A new design passes null,
        // and the activity finishes either way.
        editor.DraftStore.write(this, draft, thumbnail, if (fromDraft) jsonData else null)
        finish()
    }

    /** Offline: the tools that need the network say so. */
    fun showConfirmDialog() {
        // A plain dialog with the no-internet message and an OK button that only closes it.
        AlertDialog.Builder(this)
            .setMessage(R.string.editor_no_internet)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** The reset prompt: "yes" clears the canvas and the history, "no" closes it. */
    fun showExitPrompt(activity: Activity) {
        // Reuses the exit layout with reset texts and no ad. The view is kept in saveDialogView
        // for a dialog to show.
        val view = LayoutInflater.from(activity).inflate(R.layout.editor_exit_dialog, null)
        view.requireViewById<TextView>(R.id.exitNoButton).setText(R.string.editor_reset_no)
        view.requireViewById<TextView>(R.id.exitYesButton).setText(R.string.editor_reset_yes)
        view.requireViewById<View>(R.id.exitAdContainer).visibility = View.GONE
        view.requireViewById<View>(R.id.exitNoButton).setOnClickListener(logo.editor.callbacks.EditorClickListener(this, 12))
        // Yes clears the canvas, its background, the layer, draft and path lists, both sticker
        // fields and the shared history, so undo cannot bring the old design back. It then
        // dismisses pendingDialog when that is set.
        view.requireViewById<View>(R.id.exitYesButton).setOnClickListener {
            activityBinding.mainEditingView.removeAllViews()
            activityBinding.mainEditingView.setBackgroundColor(Color.TRANSPARENT)
            activityBinding.backgroundView.background = null
            layerModels.clear()
            draftModels.clear()
            imageDataList.clear()
            textStickerView = null
            activeStickerView = null
            layersAdapter?.notifyDataSetChanged()
            historyStacks.clear()
            pendingDialog?.dismiss()
        }
        saveDialogView = view
    }

    /**
     * The item's text is loaded as a layout and replaces the canvas. A null item does nothing.
     */
    override fun onTemplateSelected(item: Any?, position: Int) {
        item?.let { loadLayoutFromJson(it.toString(), false) }
    }

    /**
     * Stickers are added on top of the canvas instead of replacing it.
     */
    override fun onStickerSelected(item: Any?, position: Int) {
        item?.let { loadLayoutFromJson(it.toString(), true) }
    }

    /**
     * Free fonts go through the history with the current typeface as the previous value. Paid
     * fonts open the unlock dialog.
     */
    override fun onFontSelected(font: FontModel, position: Int, isFree: Boolean) {
        if (isFree) {
            val old = textStickerView?.textView?.typeface
            historyStacks.execute(
                FontChangeAction(FontAction(this, font.fontTypeFace, 2), FontAction(this, font.fontTypeFace, 3), old, 0)
            )
        } else {
            showUnlockDialog(font.fontTypeFace, null, true)
        }
    }

    override fun onTextColorSelected(color: Int, isFree: Boolean) {
        if (isFree) {
            // Without a text sticker, textColor is recorded as the previous color.
            val old = textStickerView?.textView?.currentTextColor ?: textColor
            historyStacks.execute(ColorChangeAction(ColorAction(this, color, 2), ColorAction(this, color, 3), old, 0))
        } else {
            pickTextColor(color, null)
        }
    }

    override fun onTextGradientSelected(gradient: LinearGradientShaderClass, isFree: Boolean) {
        if (isFree) {
            // A free gradient is applied directly, without a history entry. Nothing happens
            // without a text sticker.
            val sticker = textStickerView ?: return
            sticker.setGradinatTextColor(gradient.getTextShader(sticker.textView.width, sticker.textView.textSize.toInt()))
        } else {
            applyTextGradient(gradient, null)
        }
    }

    override fun onShapeColorSelected(color: Int, isFree: Boolean) {
        // A free shape color is applied without a history entry, like the paid path in
        // applyShapeColor.
        if (isFree) activeStickerView?.setColor(color) else applyShapeColor(color, null)
    }

    override fun onShapeGradientSelected(gradient: LinearGradientShaderClass, isFree: Boolean) {
        if (isFree) {
            val sticker = activeStickerView ?: return
            sticker.setGradientColor(gradient.getTextShader(sticker.width, sticker.height))
        } else {
            applyShapeGradient(gradient, null)
        }
    }

    /** Wires the buttons whose work the editor's listeners do and that onCreate does not set. */
    fun joinEditorControls() {
        // Wires the controls onCreate leaves out, each with an index that picks its action. The
        // bold and italic selected buttons start hidden. In draft mode it finally reads the
        // draft's scales.
        val b = activityBinding
        b.backButton.setOnClickListener(logo.editor.callbacks.EditorClickListener(this, 1))
        b.saveButton.setOnClickListener(logo.editor.callbacks.EditorClickListener(this, 6))
        b.addTextButton.setOnClickListener(logo.editor.callbacks.EditorClickListener(this, 9))
        b.editDoneButton.setOnClickListener { applyCanvasConfig() }
        textPanelBinding?.doneButton?.setOnClickListener(logo.editor.callbacks.LogoEditorClickListener(this, 27))
        textPanelBinding?.cancelButton?.setOnClickListener(logo.editor.callbacks.LogoEditorClickListener(this, 28))
        textControlsBinding?.let { c ->
            c.sizePlusButton.setOnClickListener(logo.editor.callbacks.TextStyleClickListener(this, c, 1))
            c.sizeMinusButton.setOnClickListener(logo.editor.callbacks.TextStyleClickListener(this, c, 10))
            c.boldSelectedButton.setOnClickListener(logo.editor.callbacks.TextStyleClickListener(this, c, 5))
            c.italicSelectedButton.setOnClickListener(logo.editor.callbacks.TextStyleClickListener(this, c, 7))
            c.boldSelectedButton.visibility = View.GONE
            c.italicSelectedButton.visibility = View.GONE
            c.textUpButton.setOnClickListener(logo.editor.callbacks.LogoEditorClickListener(this, 3))
            c.textDownButton.setOnClickListener(logo.editor.callbacks.LogoEditorClickListener(this, 4))
            c.textLeftButton.setOnClickListener(logo.editor.callbacks.LogoEditorClickListener(this, 5))
            c.textRightButton.setOnClickListener(logo.editor.callbacks.LogoEditorClickListener(this, 6))
            c.textDeleteButton.setOnClickListener(logo.editor.callbacks.LogoEditorClickListener(this, 7))
            c.textDuplicateButton.setOnClickListener(logo.editor.callbacks.LogoEditorClickListener(this, 8))
            c.textEditButton.setOnClickListener(logo.editor.callbacks.LogoEditorClickListener(this, 11))
            c.textSizeBar.setOnSeekBarChangeListener(logo.editor.callbacks.TextSeekBarListener(this, 1))
        }
        val sticker = b.stickerPanel.root
        // The sticker panel's move, delete, duplicate and flip buttons map to actions 12 to 19.
        // requireViewById throws if the layout lacks one of these ids.
        val stickerActions = mapOf(
            R.id.stickerUpButton to 12, R.id.stickerDownButton to 13, R.id.stickerLeftButton to 14,
            R.id.stickerRightButton to 15, R.id.stickerDeleteButton to 16, R.id.stickerDuplicateButton to 17,
            R.id.stickerFlipHButton to 18, R.id.stickerFlipVButton to 19
        )
        for ((id, action) in stickerActions) {
            sticker.requireViewById<View>(id).setOnClickListener(logo.editor.callbacks.LogoEditorClickListener(this, action))
        }
        sticker.requireViewById<View>(R.id.stickerColorButton).setOnClickListener(EditorPanelClickListener(this, 8))
        sticker.requireViewById<View>(R.id.stickerDoneButton).setOnClickListener { applyCanvasConfig() }
        backgroundPanelBinding?.resetButton?.setOnClickListener(logo.editor.callbacks.LogoEditorClickListener(this, 23))
        if (fromDraft) readDraftScales()
    }

    /** Scales of the paths in the draft being reopened (see draftScales). */
    private fun readDraftScales() {
        // The file at jsonData is read as a JSON list of drafts, and only the first draft is used.
        val path = jsonData ?: return
        try {
            val drafts: ArrayList<com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.DraftModel>? =
                editor.DraftStore.gson.fromJson(File(path).readText(), DraftListType().type)
            drafts?.firstOrNull()?.tempViewsList?.forEach { entry ->
                val data = entry.tempImageData
                val scale = entry.tempStyle?.textHorizontalFlip
                // Only PATH entries with path data and a horizontal scale are kept, by absolute
                // value: a saved scaleX of −1.5 is stored as 1.5. Two paths with the same data
                // keep the later one's scale.
                if (entry.tempType == "PATH" && data != null && scale != null) draftScales[data] = Math.abs(scale)
            }
        } catch (e: Exception) {
            // A read or parse failure is only logged. Entries read before the failure stay in
            // draftScales.
            Log.d("draft_scales", "${e.message}")
        }
    }
}
