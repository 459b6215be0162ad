package app.generate.listeners

import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.GenerateImageScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Shows each loading text of the result screen in turn, 2.5 s apiece, while an image is made. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun LoadingTextCycler(screen: GenerateImageScreen, unused: Any?): suspend CoroutineScope.() -> Unit = {
    for (text in screen.resources.getStringArray(R.array.ai_loading_texts)) {
        screen.mainBinding.loadingText.text = text
        delay(2500L)
    }
}
