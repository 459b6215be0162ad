package app.ai.artresult

import com.obvovex.create.design.logo.maker.logo_module.artCreation.activities.AiArtResultActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

// Shows each loading text in turn, then cancels the scope.
private suspend fun CoroutineScope.animateLoadingTexts(activity: AiArtResultActivity) {
    // The loop variable is unused; it only limits the passes to one per text. The index starts at
    // selectedStyleIndex and wraps.
    for (loadingText in activity.loadingTexts) {
        activity.binding.tvLoadingText.text = activity.loadingTexts[activity.selectedStyleIndex]
        activity.selectedStyleIndex = (activity.selectedStyleIndex + 1) % activity.loadingTexts.size
        delay(2500L)
    }
    cancel()
}

/** The loading texts' animation as a coroutine body (on Main). */
@Suppress("FunctionName")
fun LoadingTextAnimator(activity: AiArtResultActivity): suspend CoroutineScope.() -> Unit = { animateLoadingTexts(activity) }
