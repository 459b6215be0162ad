package app.modules

import android.content.Context
import app.network.ApiService
import app.prompts.StylesViewModel
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel
import app.network.BaseUrlInterceptor
import com.obvovex.create.design.logo.maker.R
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Koin definitions of the app module, chosen by [kind]: 3 the AI catalog view model
 * (AdsViewModelProvider), 4 the ad placements view model, 5 the Retrofit client of the AI service,
 * 6 its ApiService.
 */
class DefinitionFactory(val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (kind) {
            3 -> StylesViewModel(scope.get<ailogo.AiLogoRepository>())
            4 -> AdsViewModel(scope.androidContext())
            5 -> {
                val context = scope.androidContext()
                val baseUrl = context.getString(R.string.ai_api_base_url)
                val client = OkHttpClient.Builder()
                    .addInterceptor(BaseUrlInterceptor({
                        context.getSharedPreferences("Logo Maker", Context.MODE_PRIVATE)
                    }, baseUrl.toHttpUrl()))
                    // Image generation takes a while on the server.
                    .readTimeout(120, TimeUnit.SECONDS)
                    .build()
                Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }
            6 -> scope.get<Retrofit>().create(ApiService::class.java)
            else -> throw IllegalArgumentException("No definition of kind $kind")
        }
    }
}
