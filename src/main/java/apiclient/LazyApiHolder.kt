package apiclient

import ailogo.AiLogoRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The AI service's credits client for code outside the screens (the credits worker), from Koin. */
class LazyApiHolder : KoinComponent {
    private val repository: AiLogoRepository by inject()

    fun getApi(): AiLogoRepository = repository
}
