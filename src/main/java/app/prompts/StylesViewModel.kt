package app.prompts

import ailogo.AiLogoRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.image.save.NativeBridge
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.AiCompleteResult
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.AiStyleModel
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.AiTemplateModel
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.UtcTimeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The AI catalog as the screens observe it: the style lists by category ("logo-graphic",
 * "logo-text", "generic", "art"), the random prompts, the templates and the server's UTC time.
 * loadStyles (LoadStylesCoroutine.kt) fills it; a catalog already fetched by another screen is
 * reused, so a view model created later shows it without a new request.
 */
class StylesViewModel(@JvmField val adsApiRepository: AiLogoRepository) : ViewModel() {
    /** For a screen that builds it itself: the repository comes from the app's Koin module. */
    constructor(context: android.content.Context) : this(org.koin.core.context.GlobalContext.get().get<AiLogoRepository>())

    val completeResult = MutableLiveData<AiCompleteResult?>()
    val graphicStyles = MutableLiveData<List<AiStyleModel>>()
    val textStyles = MutableLiveData<List<AiStyleModel>>()
    val genericStyles = MutableLiveData<List<AiStyleModel>>()
    val artStyles = MutableLiveData<List<AiStyleModel>>()
    val prompts = MutableLiveData<List<String>>()
    val templates = MutableLiveData<List<AiTemplateModel>>()
    val utcTime = MutableLiveData<UtcTimeResponse>()
    val utcError = MutableLiveData<String>()

    // The names the screens observe the same lists under.
    /** Styles of the free-prompt flows (the AI creation tab, the style pickers). */
    val styles: LiveData<List<AiStyleModel>> get() = genericStyles
    val defaultStyles: LiveData<List<AiStyleModel>> get() = genericStyles
    /** The whole catalog, whose templates fill the creation tab's grid. */
    val logos: LiveData<AiCompleteResult?> get() = completeResult
    /** The random prompts. */
    val status: LiveData<List<String>> get() = prompts
    val promptsLiveData: MutableLiveData<List<String>> get() = prompts

    init {
        loadStyles(NativeBridge.prefs?.getString("savedLangCode", "en") ?: "en")
    }

    /**
     * Puts the catalog into [completeResult]: the one [repository] already holds, else a fresh
     * one for [user]. A failed request leaves it as it was.
     */
    suspend fun fetchCompletion(repository: AiLogoRepository, user: String) {
        val result = repository.cachedResult?.let { Result.success(it) } ?: repository.fetchCompletion(user)
        result.onSuccess { withContext(Dispatchers.Main) { completeResult.value = it } }
    }
}
