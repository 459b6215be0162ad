package app.prompts

import kotlinx.coroutines.CoroutineScope

/** The splash's catalog load: the AI styles and prompts for [username] into [viewModel]. */
class LoadStylesCoroutine(val viewModel: StylesViewModel, val username: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadStyles(username)
    }
}
