/*
 * Routes the try-art screen's callbacks by kind. They open the Pro screen, fill the inspiration
 * list, build the styles list, put a random inspiration in the prompt box, record a picked style,
 * open a template as digital art, or refresh prompts. Instances create one another: the styles
 * adapter gets a kind 4 instance for taps, and the refresh branch observes prompts with a kind 3
 * instance. The only state is a flag that keeps that observer from being added twice.
 */
package app.ai.artresult

import android.content.Intent
import android.util.Log
import android.view.View
import app.logo.adapter.MultiTypeAdapter
import observers.LiveDataObserver
import ui.ViewUtils
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.AiStyleModel
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.AiTemplateModel
import com.obvovex.create.design.logo.maker.logo_module.artCreation.activities.DigitalArtActivity
import com.obvovex.create.design.logo.maker.logo_module.artCreation.activities.TryAiArtActivity
import com.obvovex.create.design.logo.maker.premiumPackage.ProAiActivity

class TryAiArtCallback(private val activity: TryAiArtActivity, private val kind: Int) : (Any?) -> Unit {
    /**
     * The flag belongs to each instance, so only this callback object's first refresh registers
     * the observer.
     */
    private var promptsObserved = false

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                value as View
                val packageIntent = Intent(activity, ProAiActivity::class.java)
                activity.startActivity(packageIntent)
                ViewUtils.enterAnimation(activity)
            }
            1 -> {
                val shufflePrompts = value as List<String>
                Log.i("LogoMaker", "setRecyclerView:: ${shufflePrompts.size}")
                activity.inspirationAdapter.setItems(shufflePrompts)
            }
            2 -> {
                val stylesList = value as List<AiStyleModel>
                // Style taps come back through kind 4, which only updates activity.selectedStyle.
                // The adapter starts from the current selection, and the list scrolls to it.
                val stylesAdapter = MultiTypeAdapter(stylesList, activity.selectedStyle, TryAiArtCallback(activity, 4))
                activity.binding.rvStylesCategory.adapter = stylesAdapter
                activity.binding.rvStylesCategory.scrollToPosition(stylesAdapter.selectedPosition)
            }
            3 -> {
                val inspirations = value as List<String>
                Log.i("LogoMaker", "getRandomInspiration:: ${inspirations.size}")
                activity.inspirationsList.clear()
                activity.inspirationsList.addAll(inspirations)
                // indices.random() throws NoSuchElementException when the list is empty, so an
                // empty update stops here.
                val randomIndex = activity.inspirationsList.indices.random()
                val randomInspiration = activity.inspirationsList[randomIndex]
                activity.binding.edtPrompt.setText(randomInspiration)
            }
            4 -> {
                value as AiStyleModel
                activity.selectedStyle = value.name
            }
            5 -> {
                val templateModel = value as AiTemplateModel
                val intent = Intent(activity, DigitalArtActivity::class.java).apply {
                    putExtra("artImage", templateModel.image)
                    putExtra("artPrompt", templateModel.prompt)
                    putExtra("artStyle", templateModel.styleName)
                }
                activity.startActivity(intent)
            }
            else -> {
                value as View
                // Re-posts the latest prompts so that observers receive them again. Nothing is
                // posted while the complete result or its prompts is null.
                val updatedPrompts = activity.promptsViewModel.completeResult.value?.prompts
                if (updatedPrompts != null) {
                    activity.promptsViewModel.promptsLiveData.postValue(updatedPrompts)
                }

                // Without the flag, each tap would add another observer, and a single update would
                // set the prompt several times.
                if (!promptsObserved) {
                    promptsObserved = true
                    activity.promptsViewModel.promptsLiveData.observe(activity, LiveDataObserver(10, TryAiArtCallback(activity, 3)))
                }
            }
        }
    }
}
