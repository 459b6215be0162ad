/*
 * Routes a click on a list row to behaviour chosen by an integer type code, with the clicked row's
 * position and a target object captured when the listener is built. Each branch casts the target
 * to the class that branch expects, then does some mix of logging an analytics event, updating the
 * adapter's selection, calling the adapter's listener callback and redrawing the list. Two
 * branches instead switch the editor screen's tool panels: they hide every panel and bar first,
 * then show the one named by the clicked item's text_item. The private EffectPanels class and the
 * TextControlsBinding extension properties at the end supply the views those two branches toggle.
 */
package app.logo.adapter

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.click.CategoryAdapter
import app.adapters.CategoryAdapter as ListCategoryAdapter
import app.categories.CategoryAdapter as FolderCategoryAdapter
import app.categories.SubCategoryAdapter
import texteditcallbacks.StyleClickListener
import texteditcallbacks.TemplateClickListener
import app.logo.adapter.MultiTypeAdapter2 as LanguageAdapter
import com.google.firebase.analytics.FirebaseAnalytics
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import databinding.TextControlsBinding
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.TextEditModel
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataCategoriesMain
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataCategoriesSub
/* ViewPager dots-indicator library internals (kind 2); the library is not in the build.
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
*/

// Dispatches a click at [position] to the handler selected by [type].
class EditorClickListener : View.OnClickListener {

    /**
     * Chooses the branch in onClick; the class of target must match what that branch casts to, or
     * onClick throws ClassCastException.
     */
    val type: Int
    /**
     * Either an adapter or, for some types, an object reached through an adapter; kept as Any so
     * one listener class can serve every type.
     */
    val target: Any
    /**
     * Row index used to read the adapter's data; it must be in range for the list that the chosen
     * branch reads.
     */
    val position: Int

    /**
     * Takes the target as Any, for callers whose target is not a RecyclerView adapter.
     */
    constructor(position: Int, type: Int, target: Any) {
        this.type = type
        this.target = target
        this.position = position
    }

    /**
     * Same as the other constructor but with the arguments in a different order and the target
     * typed as an adapter.
     */
    constructor(position: Int, adapter: RecyclerView.Adapter<*>, type: Int) {
        this.type = type
        this.position = position
        this.target = adapter
    }

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Applies the chosen value unless it is already selected, then closes the dialog
                @Suppress("UNCHECKED_CAST")
                val indicatorAdapter = target as MultiTypeAdapter
                // The row already selected; clicking it again skips applyValue but still closes
                // the dialog.
                val firstIndicator = indicatorAdapter.selectedIndex
                @Suppress("UNCHECKED_CAST")
                val helper = indicatorAdapter.secondary as ItemHost
                if (position != firstIndicator) {
                    // The adapter's data must be a FloatArray here, and the value at the clicked
                    // position is passed to the host.
                    ItemHost.applyValue(helper, (indicatorAdapter.data as FloatArray)[position])
                }
                // Runs on every click, including a click on the selected row, so the dialog always
                // closes.
                helper.dialog.dismiss()
            }
            1 -> {
                val catAdapter = target as CategoryAdapter
                val currentActivity = catAdapter.activity
                // For example, a dirName of sports gives home_templates_sports_clicked; the same
                // string is the event name, the bundle key and the bundle value.
                val eventName = "home_templates_${catAdapter.dirName}_clicked"
                val bundle = Bundle()
                bundle.putString(eventName, eventName)
                // The activity must be non-null, or the double-bang throws NullPointerException
                // before the listener runs.
                FirebaseAnalytics.getInstance(currentActivity!!).logEvent(eventName, bundle)
                // The row must hold a DataCategoriesSub; its resource and thumbnail go to the
                // callback with the directory name. No callback is made if listener is null.
                catAdapter.listener?.invoke(
                    position,
                    catAdapter.dirName as String,
                    (catAdapter.categories[position] as DataCategoriesSub).resource,
                    (catAdapter.categories[position] as DataCategoriesSub).thumbnail
                )
            }
            /* ViewPager dots-indicator library internals; the library is not in the build.
            2 -> {
                val dotsIndicator = target as DotsIndicator
                // A null pager gives a count of 0, so the guard fails and g is not called.
                // Positions at or past the page count are ignored.
                if (dotsIndicator.dotsClickable && position < (dotsIndicator.pager?.count ?: 0)) {
                    dotsIndicator.pager!!.g(position)
                }
            }
            */
            3 -> {
                // Unlike types 1 and 6 to 9, this branch logs no analytics event and only forwards
                // the row's name and folder.
                val listAdapter = target as ListCategoryAdapter
                listAdapter.listener?.invoke(
                    position,
                    (listAdapter.categoryUrls[position] as DataCategoriesMain).name,
                    (listAdapter.categoryUrls[position] as DataCategoriesMain).folder
                )
            }
            // Sticker tool tab: shows one editing panel for the clicked tool.
            4 -> {
                // A position of -1 is RecyclerView's NO_POSITION, so nothing happens for a row
                // that is no longer bound.
                if (position != -1) {
                    @Suppress("UNCHECKED_CAST")
                    val textModelAdapter = target as MultiTypeAdapter
                    // Set before the host check, so the tab highlight moves even when no screen is
                    // attached.
                    textModelAdapter.selectedIndex = position
                    val clickListener = textModelAdapter.secondary
                    if (clickListener != null) {
                        // The row must be a non-null TextEditModel; text_item picks the panel
                        // below.
                        val textItem = (textModelAdapter.data as ArrayList<TextEditModel?>)[position]!!.text_item
                        val index = (textModelAdapter.data as ArrayList<TextEditModel?>)[position]!!.position
                        val screen = clickListener as LogoCreationScreen
                        // effectBinding builds a new EffectPanels on every read and never yields
                        // null, so this block runs whenever a screen is attached.
                        val binding1 = screen.effectBinding
                        if (binding1 != null) {
                            // Everything is hidden first so that exactly one tool shows
                            // afterwards; a text_item that matches no case leaves all of them
                            // hidden.
                            binding1.panelOne.visibility = View.GONE
                            binding1.panelTwo.visibility = View.GONE
                            binding1.panelFour.visibility = View.GONE
                            // panelThree through sliderRowFour all resolve to the sticker panel's
                            // root, so Size, Rotate, Opacity, Vertical and Horizontal all end up
                            // showing that same view.
                            binding1.sliderRowTwo.visibility = View.GONE
                            binding1.sliderRowOne.visibility = View.GONE
                            binding1.sliderRowThree.visibility = View.GONE
                            binding1.panelThree.visibility = View.GONE
                            binding1.sliderRowFour.visibility = View.GONE
                            screen.activityBinding.controlsBar.visibility = View.GONE
                            screen.activityBinding.stickerBar.visibility = View.GONE
                            screen.activityBinding.textBar.visibility = View.GONE
                            screen.activityBinding.styleBar.visibility = View.GONE
                            screen.backgroundBinding?.root?.visibility = View.GONE

                            if (textItem != null) {
                                // Each style tool shows the style bar plus its own panel; Controls
                                // shows only the controls bar.
                                when (textItem) {
                                    "Color" -> {
                                        screen.activityBinding.styleBar.visibility = View.VISIBLE
                                        binding1.panelOne.visibility = View.VISIBLE
                                    }
                                    "Gradient" -> {
                                        screen.activityBinding.styleBar.visibility = View.VISIBLE
                                        binding1.panelTwo.visibility = View.VISIBLE
                                    }
                                    "Size" -> {
                                        screen.activityBinding.styleBar.visibility = View.VISIBLE
                                        binding1.panelFour.visibility = View.VISIBLE
                                    }
                                    "Rotate" -> {
                                        screen.activityBinding.styleBar.visibility = View.VISIBLE
                                        binding1.sliderRowTwo.visibility = View.VISIBLE
                                    }
                                    "Opacity" -> {
                                        screen.activityBinding.styleBar.visibility = View.VISIBLE
                                        binding1.sliderRowOne.visibility = View.VISIBLE
                                    }
                                    "Vertical" -> {
                                        screen.activityBinding.styleBar.visibility = View.VISIBLE
                                        binding1.sliderRowFour.visibility = View.VISIBLE
                                    }
                                    "Horizontal" -> {
                                        screen.activityBinding.styleBar.visibility = View.VISIBLE
                                        binding1.panelThree.visibility = View.VISIBLE
                                    }
                                    "Controls" -> screen.activityBinding.controlsBar.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                    (target as MultiTypeAdapter).notifyDataSetChanged()
                }
            }
            // Text tool tab; same shape as type 4 but drives the text controls.
            5 -> {
                if (position != -1) {
                    @Suppress("UNCHECKED_CAST")
                    val textModelAdapter = target as MultiTypeAdapter
                    textModelAdapter.selectedIndex = position
                    val styleClickListener = textModelAdapter.secondary
                    if (styleClickListener != null) {
                        val textItem = (textModelAdapter.data as ArrayList<TextEditModel?>)[position]!!.text_item
                        val index = (textModelAdapter.data as ArrayList<TextEditModel?>)[position]!!.position
                        val screen = styleClickListener as LogoCreationScreen
                        // textStyleBinding is nullable, so with no text controls bound, only the
                        // selection and redraw take effect.
                        val binding1 = screen.textStyleBinding
                        if (binding1 != null) {
                            binding1.fontPanel.visibility = View.GONE
                            binding1.colorPanel.visibility = View.GONE
                            binding1.textSizePanel.visibility = View.GONE
                            binding1.rotatePanel.visibility = View.GONE
                            binding1.curvePanel.visibility = View.GONE
                            binding1.spacingPanel.visibility = View.GONE
                            binding1.opacityPanel.visibility = View.GONE
                            binding1.shadowPanel.visibility = View.GONE
                            binding1.gradientPanel.visibility = View.GONE
                            binding1.stylePanel.visibility = View.GONE
                            screen.activityBinding.controlsBar.visibility = View.GONE
                            screen.activityBinding.stickerBar.visibility = View.GONE
                            // The text bar stays visible while every other bar and panel is
                            // hidden, since these tools are reached from it.
                            screen.activityBinding.textBar.visibility = View.VISIBLE
                            screen.activityBinding.styleBar.visibility = View.GONE
                            screen.backgroundBinding?.root?.visibility = View.GONE

                            if (textItem != null) {
                                // Each text tool shows one control; Controls shows the sticker bar
                                // instead of a text control.
                                when (textItem) {
                                    "Font" -> binding1.fontPanel.visibility = View.VISIBLE
                                    "Color" -> binding1.colorPanel.visibility = View.VISIBLE
                                    "Text Size" -> binding1.textSizePanel.visibility = View.VISIBLE
                                    "Rotate" -> binding1.rotatePanel.visibility = View.VISIBLE
                                    "Opacity" -> binding1.opacityPanel.visibility = View.VISIBLE
                                    "Shadow" -> binding1.shadowPanel.visibility = View.VISIBLE
                                    "Controls" -> screen.activityBinding.stickerBar.visibility = View.VISIBLE
                                    "Spacing" -> binding1.spacingPanel.visibility = View.VISIBLE
                                    "Gradient" -> {
                                        binding1.gradientPanel.visibility = View.VISIBLE
                                        // Clears the gradient list's shared selection, so that no
                                        // gradient is highlighted when the gradient panel opens.
                                        LanguageAdapter.selectedPosition = -1
                                        LanguageAdapter.lastSelectedPosition = -1
                                    }
                                    "Style" -> binding1.stylePanel.visibility = View.VISIBLE
                                    "Curve" -> binding1.curvePanel.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                    (target as MultiTypeAdapter).notifyDataSetChanged()
                }
            }
            // Logo folder tab: logs editor_logos_<folder>_clicked, selects the row and passes its
            // folder to the callback.
            6 -> {
                val folderAdapter = target as FolderCategoryAdapter
                val folderActivity = folderAdapter.activity
                val folderEvent = "editor_logos_${folderAdapter.categories[position].folder}_clicked"
                val folderBundle = Bundle()
                folderBundle.putString(folderEvent, folderEvent)
                FirebaseAnalytics.getInstance(folderActivity!!).logEvent(folderEvent, folderBundle)
                // Set before the callback so that the listener sees the new selection; it is set
                // again afterwards, so after the call selectedPosition is always position.
                folderAdapter.selectedPosition = position
                folderAdapter.listener?.invoke(position, folderAdapter.categories[position].folder)
                folderAdapter.selectedPosition = position
                // Redraws every row so that the old and new selection highlights both update.
                folderAdapter.notifyDataSetChanged()
            }
            // Same as type 6 for shape folders, with the event prefix editor_shapes.
            7 -> {
                val folderAdapter = target as FolderCategoryAdapter
                val folderActivity = folderAdapter.activity
                val folderEvent = "editor_shapes_${folderAdapter.categories[position].folder}_clicked"
                val folderBundle = Bundle()
                folderBundle.putString(folderEvent, folderEvent)
                FirebaseAnalytics.getInstance(folderActivity!!).logEvent(folderEvent, folderBundle)
                folderAdapter.selectedPosition = position
                folderAdapter.listener?.invoke(position, folderAdapter.categories[position].folder)
                folderAdapter.selectedPosition = position
                folderAdapter.notifyDataSetChanged()
            }
            // See-all sub-category row: logs home_see_all_<dirName>_clicked, moves the selection
            // and passes the row's resource to the callback.
            9 -> {
                val catAdapter = target as SubCategoryAdapter
                val catActivity = catAdapter.activity
                val catEvent = "home_see_all_${catAdapter.dirName}_clicked"
                val catBundle = Bundle()
                catBundle.putString(catEvent, catEvent)
                FirebaseAnalytics.getInstance(catActivity!!).logEvent(catEvent, catBundle)
                // Refreshes the previously selected row before selectedPosition is overwritten,
                // then redraws the whole list.
                catAdapter.notifyItemChanged(catAdapter.selectedPosition)
                catAdapter.selectedPosition = position
                catAdapter.notifyDataSetChanged()
                // The callback takes the resource first and the position second, the reverse of
                // the folder callbacks.
                catAdapter.listener?.invoke(catAdapter.subCategories[position].resource, position)
            }
            // Same as type 6 for template folders, with the event prefix editor_templates.
            8 -> {
                val folderAdapter = target as FolderCategoryAdapter
                val folderActivity = folderAdapter.activity
                val folderEvent = "editor_templates_${folderAdapter.categories[position].folder}_clicked"
                val folderBundle = Bundle()
                folderBundle.putString(folderEvent, folderEvent)
                FirebaseAnalytics.getInstance(folderActivity!!).logEvent(folderEvent, folderBundle)
                folderAdapter.selectedPosition = position
                folderAdapter.listener?.invoke(position, folderAdapter.categories[position].folder)
                folderAdapter.selectedPosition = position
                folderAdapter.notifyDataSetChanged()
            }
            // Same selection and callback as type 9 but without an analytics event.
            10 -> {
                val catAdapter = target as SubCategoryAdapter
                catAdapter.notifyItemChanged(catAdapter.selectedPosition)
                catAdapter.selectedPosition = position
                catAdapter.notifyDataSetChanged()
                catAdapter.listener?.invoke(catAdapter.subCategories[position].resource, position)
            }
            else -> {
                // Any type not matched above lands here and is handled exactly like type 9, so its
                // target must also be a SubCategoryAdapter.
                val catAdapter = target as SubCategoryAdapter
                val catActivity = catAdapter.activity
                val catEvent = "home_see_all_${catAdapter.dirName}_clicked"
                val catBundle = Bundle()
                catBundle.putString(catEvent, catEvent)
                FirebaseAnalytics.getInstance(catActivity!!).logEvent(catEvent, catBundle)
                catAdapter.notifyItemChanged(catAdapter.selectedPosition)
                catAdapter.selectedPosition = position
                catAdapter.notifyDataSetChanged()
                catAdapter.listener?.invoke(catAdapter.subCategories[position].resource, position)
            }
        }
    }
}

/**
 * The editor's panels that a sticker tool (type 4) shows: colour, fill (gradient) and the sticker
 * controls (size, rotation, opacity, flips).
 */
private class EffectPanels(screen: LogoCreationScreen) {
    /**
     * Colour picker for the sticker Color tool.
     */
    val panelOne: View = screen.activityBinding.colorPicker.root
    /**
     * Fill panel for the sticker Gradient tool.
     */
    val panelTwo: View = screen.activityBinding.fillPanel.root
    /**
     * All the remaining fields point at the sticker panel root, so hiding or showing any one of
     * them hides or shows the whole sticker panel.
     */
    val panelThree: View = screen.activityBinding.stickerPanel.root
    val panelFour: View = screen.activityBinding.stickerPanel.root
    val sliderRowOne: View = screen.activityBinding.stickerPanel.root
    val sliderRowTwo: View = screen.activityBinding.stickerPanel.root
    val sliderRowThree: View = screen.activityBinding.stickerPanel.root
    val sliderRowFour: View = screen.activityBinding.stickerPanel.root
}

/**
 * Gives the editor screen the names that type 4 uses, built fresh from activityBinding on each
 * read.
 */
private val LogoCreationScreen.effectBinding: EffectPanels?
    get() = EffectPanels(this)

// The text controls that a text tool (type 5) shows.
private val TextControlsBinding.fontPanel: View get() = fontsRecycler
/**
 * The remaining extensions map each text tool's panel name to one control in the text controls
 * layout, so type 5 can hide and show them by tool.
 */
private val TextControlsBinding.colorPanel: View get() = colorsRecycler
private val TextControlsBinding.gradientPanel: View get() = gradientsRecycler
private val TextControlsBinding.textSizePanel: View get() = textSizeBar
private val TextControlsBinding.rotatePanel: View get() = rotationSeekBar
private val TextControlsBinding.curvePanel: View get() = curveSeekBar
private val TextControlsBinding.spacingPanel: View get() = letterSpacingSeekBar
private val TextControlsBinding.opacityPanel: View get() = textOpacitySeekBar
private val TextControlsBinding.shadowPanel: View get() = shadowSeekBar
/**
 * The Style tool shows only the bold button.
 */
private val TextControlsBinding.stylePanel: View get() = boldButton
