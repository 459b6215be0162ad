/*
 * Wraps an inflated activity_logo_creation tree and resolves every view it names when the binding
 * is constructed. The companion's inflate functions build the tree and hand its LinearLayout root
 * to the constructor. The property initialisers then run top to bottom, each looking up one id
 * under that root and wrapping panel roots in PanelBinding. The getter aliases below keep no state
 * of their own and read the stored fields on each access, so hiding a view through one name hides
 * it under every name that resolves to it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvovex.create.design.logo.maker.R

/**
 * Views of the logo editor screen (layout activity_logo_creation). Its panels are PanelBindings; the editor's
 * listeners reach several views under more than one name (see the aliases below).
 */
class ActivityLogoCreationBinding(val root: LinearLayout) {
    val editorRoot: LinearLayout get() = root
    /**
     * View.requireViewById throws IllegalArgumentException when the id is not under root and needs
     * API 28 or later. A layout missing any of these ids therefore makes the constructor fail
     * instead of leaving a null field.
     */
    val backButton: ImageView = root.requireViewById(R.id.backButton)
    val undoButton: ImageView = root.requireViewById(R.id.undoButton)
    val redoButton: ImageView = root.requireViewById(R.id.redoButton)
    val layersButton: ImageView = root.requireViewById(R.id.layersButton)
    val importButton: ImageView = root.requireViewById(R.id.importButton)
    val saveButton: TextView = root.requireViewById(R.id.saveButton)
    val mainToolbar: LinearLayout = root.requireViewById(R.id.mainToolbar)
    val editToolbar: LinearLayout = root.requireViewById(R.id.editToolbar)
    val editDoneButton: ImageView = root.requireViewById(R.id.editDoneButton)
    val canvasContainer: FrameLayout = root.requireViewById(R.id.canvasContainer)
    val backgroundView: FrameLayout = root.requireViewById(R.id.backgroundView)
    val mainEditingView: FrameLayout = root.requireViewById(R.id.mainEditingView)
    val progressLayout: FrameLayout = root.requireViewById(R.id.progressLayout)
    val loadingView: FrameLayout = root.requireViewById(R.id.loadingView)
    val LayersMainLayout: FrameLayout = root.requireViewById(R.id.LayersMainLayout)
    val layersRecycler: RecyclerView = root.requireViewById(R.id.layersRecycler)
    val templatesRecycler: RecyclerView = root.requireViewById(R.id.templatesRecycler)
    val stickersRecycler: RecyclerView = root.requireViewById(R.id.stickersRecycler)
    val toolsPanel: LinearLayout = root.requireViewById(R.id.toolsPanel)
    val adView: FrameLayout = root.requireViewById(R.id.adView)
    val addTextButton: ImageView = root.requireViewById(R.id.addTextButton)
    val shapesButton: ImageView = root.requireViewById(R.id.shapesButton)
    val logoButton: ImageView = root.requireViewById(R.id.logoButton)
    val stickersButton: ImageView = root.requireViewById(R.id.stickersButton)
    val backgroundsButton: ImageView = root.requireViewById(R.id.backgroundsButton)
    val colorButton: ImageView = root.requireViewById(R.id.colorButton)
    val effectsButton: ImageView = root.requireViewById(R.id.effectsButton)
    val fitButton: ImageView = root.requireViewById(R.id.fitButton)
    val moreButton: ImageView = root.requireViewById(R.id.moreButton)
    /**
     * Each panel is wrapped once here, so the stored PanelBinding and any alias that returns it
     * share one object.
     */
    val textPanel: PanelBinding = PanelBinding(root.requireViewById(R.id.textPanel))
    val textControls: PanelBinding = PanelBinding(root.requireViewById(R.id.textControls))
    val colorPicker: PanelBinding = PanelBinding(root.requireViewById(R.id.colorPicker))
    val fillPanel: PanelBinding = PanelBinding(root.requireViewById(R.id.fillPanel))
    val shapesPanel: PanelBinding = PanelBinding(root.requireViewById(R.id.shapesPanel))
    val textStylesPanel: PanelBinding = PanelBinding(root.requireViewById(R.id.textStylesPanel))
    val backgroundPanel: PanelBinding = PanelBinding(root.requireViewById(R.id.backgroundPanel))
    val stickerPanel: PanelBinding = PanelBinding(root.requireViewById(R.id.stickerPanel))

    // the canvas
    val layers: FrameLayout get() = mainEditingView
    // the canvas
    val logoContainer: FrameLayout get() = mainEditingView
    // the banner slot
    val adContainer: FrameLayout get() = adView
    // the bottom tool row
    val mainMenu: View get() = toolsPanel
    /**
     * These getters and mainMenu all return toolsPanel, so showing or hiding the tool row through
     * any of them changes the same view.
     */
    val mainOptionsLayout: View get() = toolsPanel
    val mainPanel: View get() = toolsPanel
    val menuPanel: View get() = toolsPanel
    val defaultOptionsLayout: View get() = toolsPanel
    val defaultToolsList: View get() = toolsPanel
    val defaultActionsView: View get() = toolsPanel
    // the sticker controls
    val editOptionsLayout: View get() = stickerPanel.root
    val editPanel: View get() = stickerPanel.root
    val stickerBar: View get() = stickerPanel.root
    // the text controls
    val textOptionsLayout: View get() = textControls.root
    val textActionsView: View get() = textControls.root
    val textToolsList: View get() = textControls.root
    val textBar: View get() = textControls.root
    val editorOptionsPanel: View get() = textControls.root
    // the sticker edit bar
    val layerOptionsLayout: View get() = editToolbar
    val controlsBar: View get() = editToolbar
    // the text effects panel
    val styleBar: View get() = textStylesPanel.root
    // the colour picker
    val colorPanel: View get() = colorPicker.root
    // the background panel
    val backgroundsPanel: View get() = backgroundPanel.root
    /**
     * Returns the textPanel instance itself, so visibility set through textDialog is seen through
     * textPanel.
     */
    val textDialog: PanelBinding get() = textPanel
    /**
     * Unlike the other panel aliases, this builds a new PanelBinding on each read. PanelBinding
     * keeps only the view and forwards visibility to it, so every such wrapper acts on toolsPanel.
     */
    val defaultToolsPanel: PanelBinding get() = PanelBinding(toolsPanel)
    val textToolsPanel: PanelBinding get() = textControls
    val secondaryToolsPanel: PanelBinding get() = stickerPanel
    /**
     * This alias and shapePanel two lines down both return shapesPanel.
     */
    val extraToolsPanel: PanelBinding get() = shapesPanel
    val imagePanel: PanelBinding get() = fillPanel
    val shapePanel: PanelBinding get() = shapesPanel

    companion object {
        /**
         * Inflates with no parent and without attaching, so the root gets no parent layout params
         * and the caller is left to attach it.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityLogoCreationBinding = inflate(inflater, null, false)

        /**
         * Passes parent to the inflater so the root's XML layout params are resolved against it,
         * then casts the result to LinearLayout before binding.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ActivityLogoCreationBinding =
            ActivityLogoCreationBinding(inflater.inflate(R.layout.activity_logo_creation, parent, attach) as LinearLayout)
    }
}
