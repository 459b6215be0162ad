package editor

import coil.request.ImageRequest
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import kotlinx.coroutines.CoroutineScope
import logo.editor.callbacks.loadBackgroundCoroutine

/** Loads the background image the editor was opened with and applies it. */
class BackgroundLoadBlock(val request: ImageRequest, val screen: LogoCreationScreen, val unused: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadBackgroundCoroutine(request, screen)
    }
}
