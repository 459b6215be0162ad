package app.network

import android.content.SharedPreferences
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends every request of the AI service to the host of the generation link stored in the
 * preferences ("imageCreationLink_sda_logo_maker"), so that one setting points the whole client at
 * a server. Without a stored link the request keeps the base URL from the string resource.
 */
class BaseUrlInterceptor(private val prefs: () -> SharedPreferences?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val link = prefs()?.getString(CREATION_LINK_KEY, null)?.toHttpUrlOrNull()
            ?: return chain.proceed(request)
        val url = request.url.newBuilder()
            .scheme(link.scheme)
            .host(link.host)
            .port(link.port)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {
        const val CREATION_LINK_KEY = "imageCreationLink_sda_logo_maker"
    }
}
