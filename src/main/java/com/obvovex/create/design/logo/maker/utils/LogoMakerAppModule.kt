package com.obvovex.create.design.logo.maker.utils

import ailogo.AiLogoRepository
import app.modules.DefinitionFactory
import app.network.ApiService
import app.prompts.AdsViewModelProvider
import app.prompts.StylesViewModel
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel
import imagegen.ImageGenerationRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import templates.TemplateViewModel

/**
 * The app's Koin module (started by ApplicationClass): the AI service client (Retrofit and its
 * ApiService, made by DefinitionFactory kinds 5 and 6 as ActionDispatcher2 registers them), the ad
 * view models (kinds 3 and 4), and the repositories and view models the screens resolve
 * (DependencyProvider, ComponentDependencyProvider, ActivityViewModelProvider, StylesViewModelProvider).
 */
object LogoMakerAppModule {
    val appModule = module {
        single<Retrofit> { DefinitionFactory(5)(this, it) as Retrofit }
        single<ApiService> { DefinitionFactory(6)(this, it) as ApiService }
        viewModel<AdsViewModelProvider> { DefinitionFactory(3)(this, it) as AdsViewModelProvider }
        single<AdsViewModel> { AdsViewModel(androidContext()) }
        single { AiLogoRepository(get()) }
        single { ImageGenerationRepository(get()) }
        single { TemplateViewModel(androidContext()) }
        viewModel { StylesViewModel(get()) }
    }
}
