package app.prompts

import androidx.lifecycle.viewModelScope
import app.prompts.StylesViewModel as AdsViewModel
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.AiStyleModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun AdsViewModel.loadStyles(username: String) {
    viewModelScope.launch {
        withContext(Dispatchers.IO) {
            // withContext suspends until the fetch returns, so completeResult below is read only
            // afterwards.
            fetchCompletion(adsApiRepository,username)
        }

        // A null result or null styles leaves every style list untouched.
        completeResult.value?.let { response ->

            response.styles?.let { styleModels ->
                // One "No Style" entry shared by all style lists
                val noStyle = AiStyleModel(
                    0,
                    "No Style",
                    "0",
                    "none",
                    true,
                    0,
                    false
                )

                // Each list drops entries named "None" or blank and starts with noStyle (the
                // adapters show row 0 as "no style"), so an empty input still posts a one-item list.
                graphicStyles.postValue(listOf(noStyle) + styleModels.filter {
                        it.category == "logo-graphic" && it.name != "None" && !it.name.isBlank()
                    }
                )

                textStyles.postValue(listOf(noStyle) + styleModels.filter {
                        it.category == "logo-text" && it.name != "None" && !it.name.isBlank()
                    }
                )

                genericStyles.postValue(listOf(noStyle) + styleModels.filter {
                        it.category == "generic" && it.name != "None" && !it.name.isBlank()
                    }
                )

                artStyles.postValue(listOf(noStyle) + styleModels.filter {
                        it.category == "art" && it.name != "None" && !it.name.isBlank()
                    }
                )
            }
        }

        completeResult.value?.let { response ->
            response.prompts?.let { promptList ->
                prompts.postValue(promptList)
            }
        }

        completeResult.value?.let { response ->
            response.templates?.let { templateList ->
                templates.postValue(templateList)
            }
        }

        // Child launch, so the UTC fetch starts only after the lists are posted.
        viewModelScope.launch {
            fetchUtcTime()
        }

    }
}

/** The catalog load as the splash screen launches it: [viewModel] loads for [user]. */
@Suppress("FunctionName")
fun LoadStylesCoroutine(viewModel: AdsViewModel, user: String): suspend CoroutineScope.() -> Unit =
    { viewModel.loadStyles(user) }
