package app.modules

import android.content.Context
import app.network.ApiService
import app.network.BaseUrlInterceptor
import com.obvovex.create.design.logo.maker.R
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Koin definitions of the app module, chosen by [kind]: 5 builds the Retrofit client of the AI
 * service, 6 its ApiService. (Kinds 3 and 4, the ad view models, are the ad layer's.)
 */
class DefinitionFactory(val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (kind) {
            5 -> {
                val context = scope.androidContext()
                val client = OkHttpClient.Builder()
                    .addInterceptor(BaseUrlInterceptor {
                        context.getSharedPreferences("Logo Maker", Context.MODE_PRIVATE)
                    })
                    // Image generation takes a while on the server.
                    .readTimeout(120, TimeUnit.SECONDS)
                    .build()
                Retrofit.Builder()
                    .baseUrl(context.getString(R.string.ai_api_base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }
            6 -> scope.get<Retrofit>().create(ApiService::class.java)
            else -> throw IllegalArgumentException("No definition of kind $kind")
        }
    }
}
