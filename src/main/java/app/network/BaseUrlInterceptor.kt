package app.network

import android.content.SharedPreferences
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends every request of the AI service to one server: the host of the generation link stored in
 * the preferences ("imageCreationLink_sda_logo_maker"), else the host of [defaultBase] (the
 * ai_api_base_url string resource). So one setting points the whole client, generation link
 * included, at a server.
 */
class BaseUrlInterceptor(
    private val prefs: () -> SharedPreferences?,
    private val defaultBase: HttpUrl
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val server = prefs()?.getString(CREATION_LINK_KEY, null)?.toHttpUrlOrNull() ?: defaultBase
        val url = request.url.newBuilder()
            .scheme(server.scheme)
            .host(server.host)
            .port(server.port)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {
        const val CREATION_LINK_KEY = "imageCreationLink_sda_logo_maker"
    }
}
