/*
 * Routes two-argument events from several screens by kind, casting target and both arguments to
 * the types that kind expects; its onResult restarts generation on GenerateImageScreen. Kinds 0
 * and 4 select a generated result by position on GenerateImageScreen and AiArtResultActivity: each
 * shows loading, stores the position, prompt and response, then loads the image into the preview.
 * Kind 1 copies an AiTemplateModel into AiCreationFragment's prompt and style list. Any other kind
 * switches LogoCreationScreen to its text tools when a sticker is selected.
 */
package app.generate.listeners

import android.view.View
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.ai.artresult.ImageLoadListener
import app.callbacks.concatTwo
import providers.ExecutorServiceProvider
import app.sticker.TextStickerView
import com.bumptech.glide.Glide
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.GenerateImageScreen
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.AiTemplateModel
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.CreateUserResponse
import com.obvovex.create.design.logo.maker.ai_module.ai_fragments.AiCreationFragment
import com.obvovex.create.design.logo.maker.logo_module.artCreation.activities.AiArtResultActivity
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.TextEditModel
/* kotlinx.coroutines internals (flow collector, future completion) that nothing in the app calls; not in the build.
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.a
import kotlinx.coroutines.future.c
*/
import ads.AdListener2
import aiscreen.ActivityContentHolder
import imagepicker.ImageSelectListener

/**
 * kind selects the invoke branch and, in onResult, whether the bounce view hides; target must be
 * of the type that branch casts to, or a ClassCastException follows.
 */
class GenerateImageUpdateCallback(
    val target: Any,
    val kind: Int
) : ImageSelectListener, ActivityContentHolder, AdListener2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val target = target
        return when (kind) {
            0 -> {
                val position = p1 as Int
                val userResponse = p2 as CreateUserResponse
                val screen = target as GenerateImageScreen
                // Loading shows before the load starts; GenerateImageLoadListener kind 1 hides it
                // and the ads layout when the load reports, without touching isEnabled.
                screen.getMainBinding().loadingLayout.visibility = View.VISIBLE
                screen.loadBottomAd()

                // These are set before the image loads, so the click listener's remove and details
                // actions already target this item while it loads.
                screen.imagePosition = position
                screen.originalPrompt = userResponse.userPrompt
                screen.userResponse = userResponse

                Glide.with(screen)
                    .load(userResponse.image)
                    .override(Int.MIN_VALUE, Int.MIN_VALUE)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false)
                    .listener(GenerateImageLoadListener(screen, 1))
                    .into(screen.getMainBinding().previewImage)
                Unit
            }

            1 -> {
                val position2 = p1 as Int
                val model = p2 as AiTemplateModel
                val fragment = target as AiCreationFragment
                (fragment.fragmentBinding.promptInput as EditText).setText(model.prompt)
                // Hides the keyboard for the prompt field; a null inputMethodManager skips this
                // step.
                fragment.inputMethodManager?.hideSoftInputFromWindow((fragment.fragmentBinding.promptInput as EditText).windowToken, 0)
                val categoriesLog = concatTwo("debug_categories: ", model.styleName)

                println(categoriesLog)
                // One index drives both the list scroll and the adapter's selection, which
                // notifyDataSetChanged redraws; a null styleAdapter leaves only the scroll. The
                // scroll view then animates by minus its current offsets, back to its top-left,
                // over 250 ms.
                val position = fragment.findStyleIndex(model.styleName)
                (fragment.fragmentBinding.styleList as RecyclerView).smoothScrollToPosition(position)
                fragment.styleAdapter?.let {
                    it.selectedPosition = position
                    it.notifyDataSetChanged()
                }

                (fragment.fragmentBinding.scrollView as NestedScrollView).smoothScrollBy(
                    0 - (fragment.fragmentBinding.scrollView as NestedScrollView).scrollX,
                    0 - (fragment.fragmentBinding.scrollView as NestedScrollView).scrollY,
                    250
                )
                Unit
            }

            /* kotlinx.coroutines internals that nothing in the app calls; not in the build.
            2 -> {
                a(target as SafeCollector<Any?>, p1 as Int, p2 as p8.g_2)
            }

            3 -> {
                c(target as CompletableDeferred<Any?>, p1, p2 as Throwable?)
            }
            */

            4 -> {
                val position = p1 as Int
                val userResponse = p2 as CreateUserResponse
                val activity = target as AiArtResultActivity
                // Same order as kind 0 but for AiArtResultActivity: prepareLoading stands where
                // kind 0 calls loadBottomAd, and the prompt goes to initialPrompt.
                activity.binding.loadingLayout.visibility = View.VISIBLE
                activity.prepareLoading()

                activity.imagePosition = position
                activity.initialPrompt = userResponse.userPrompt
                activity.userResponse = userResponse

                Glide.with(activity)
                    .load(userResponse.image)
                    .override(Int.MIN_VALUE, Int.MIN_VALUE)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false)
                    .listener(ImageLoadListener(activity, 1))
                    .into(activity.binding.previewImage)
                Unit
            }

            else -> {
                // Only a selection event reconfigures the editor; false returns Unit with no
                // change.
                val isSelected = p1 as Boolean
                val textSticker = p2 as TextStickerView
                if (isSelected) {
                    val activity = target as LogoCreationScreen

                    // Each text view is shown with its default counterpart hidden, then the
                    // secondary, extra and background panels close; backgroundBinding may be null.
                    activity.activityBinding.textOptionsLayout.visibility = View.VISIBLE
                    activity.activityBinding.defaultOptionsLayout.visibility = View.GONE
                    activity.activityBinding.textActionsView.visibility = View.VISIBLE
                    activity.activityBinding.defaultActionsView.visibility = View.GONE
                    activity.activityBinding.textToolsList.visibility = View.VISIBLE
                    activity.activityBinding.defaultToolsList.visibility = View.GONE
                    (activity.activityBinding.defaultToolsPanel.root as ConstraintLayout).visibility = View.GONE
                    (activity.activityBinding.textToolsPanel.root as ConstraintLayout).visibility = View.VISIBLE
                    activity.activityBinding.secondaryToolsPanel.root.visibility = View.GONE
                    activity.activityBinding.extraToolsPanel.root.visibility = View.GONE
                    val backgroundBinding = activity.backgroundBinding
                    if (backgroundBinding != null) {
                        (backgroundBinding.root as ConstraintLayout?)?.visibility = View.GONE
                    }

                    // The sticker is stored before the adapter check, so it is kept even when
                    // there is no adapter to refill.
                    activity.textStickerView = textSticker

                    val adapter = activity.topAdapter
                    if (adapter == null) return Unit

                    // The adapter's own list is cleared and refilled in place rather than
                    // replaced.
                    val data = adapter.data as ArrayList<TextEditModel>?
                    data?.clear()
                    // The shared toolList is replaced by a new list on each selection, so entries
                    // never pile up. It gets eleven text tools in display order, each with a key,
                    // a label from string resources and two ints; the last int runs from 1 to 10,
                    // with 15 for Gradient.
                    ExecutorServiceProvider.toolList = ArrayList()
                    ExecutorServiceProvider.toolList.add(TextEditModel("Controls", activity.getString(2132017376), 2131231735, 1))
                    ExecutorServiceProvider.toolList.add(TextEditModel("Font", activity.getString(2132017378), 2131231737, 2))
                    ExecutorServiceProvider.toolList.add(TextEditModel("Color", activity.getString(2132017375), 2131231733, 3))
                    ExecutorServiceProvider.toolList.add(TextEditModel("Gradient", activity.getString(2132017379), 2131231738, 15))
                    ExecutorServiceProvider.toolList.add(TextEditModel("Text Size", activity.getString(2132017387), 2131231746, 4))
                    ExecutorServiceProvider.toolList.add(TextEditModel("Rotate", activity.getString(2132017382), 2131231741, 5))
                    ExecutorServiceProvider.toolList.add(TextEditModel("Curve", activity.getString(2132017377), 2131231736, 6))
                    ExecutorServiceProvider.toolList.add(TextEditModel("Spacing", activity.getString(2132017385), 2131231744, 7))
                    ExecutorServiceProvider.toolList.add(TextEditModel("Opacity", activity.getString(2132017381), 2131231740, 8))
                    ExecutorServiceProvider.toolList.add(TextEditModel("Shadow", activity.getString(2132017383), 2131231742, 9))
                    ExecutorServiceProvider.toolList.add(TextEditModel("Style", activity.getString(2132017386), 2131231745, 10))
                    data!!.addAll(ExecutorServiceProvider.toolList)
                    // Selection resets to index 0, Controls, before the redraw.
                    adapter.selectedIndex = 0
                    adapter.notifyDataSetChanged()
                }
                Unit
            }

        }
    }


    /**
     * The interstitial before a regeneration of the result screen has closed: kind 1 also hides
     * the Pro hint; both clear the old image and generate, as the no-ad path does.
     */
    override fun onResult(result: Boolean) {
        // result is not read, so the same steps follow whatever value arrives.
        val screen = target as GenerateImageScreen
        // The old result image is cleared before loading shows, so it does not stay on screen
        // during the new generation.
        screen.mainBinding.resultImage.setImageDrawable(null)
        if (kind == 1) screen.setBounceVisible(false)
        screen.mainBinding.loadingLayout.visibility = View.VISIBLE
        screen.loadBottomAd()
        // Generation starts last, after the loading layout and the bottom ad are in place.
        screen.startGeneration()
    }
}

/** The editor's tool list, the one this callback refills with the text tools. */
private val LogoCreationScreen.topAdapter: editoradapters.ToolsAdapter?
    get() = bottomAdapter
