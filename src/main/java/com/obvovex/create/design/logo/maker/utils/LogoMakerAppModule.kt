package com.obvovex.create.design.logo.maker.utils

import ailogo.AiLogoRepository
import app.modules.DefinitionFactory
import app.network.ApiService
import app.prompts.AdsViewModelProvider
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel
import imagegen.ImageGenerationRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import templates.TemplateViewModel

/**
 * The app's Koin module (started by ApplicationClass). The AI service client (Retrofit and its
 * ApiService) and the view models come from DefinitionFactory's kinds as ActionDispatcher2 lists
 * them (5 and 6; 3, the AI catalog view model that StylesViewModelProvider and
 * ActivityViewModelProvider resolve, and 4, the ad placements); the repositories and the template
 * catalog are those that DependencyProvider and ComponentDependencyProvider resolve.
 */
object LogoMakerAppModule {
    val appModule = module {
        single<Retrofit> { params -> DefinitionFactory(5)(this, params) as Retrofit }
        single<ApiService> { params -> DefinitionFactory(6)(this, params) as ApiService }
        viewModel<AdsViewModelProvider> { params -> DefinitionFactory(3)(this, params) as AdsViewModelProvider }
        single<AdsViewModel> { params -> DefinitionFactory(4)(this, params) as AdsViewModel }
        single { AiLogoRepository(get()) }
        single { ImageGenerationRepository(get()) }
        single { TemplateViewModel(androidApplication()) }
    }
}
