package app.image.save

import android.content.Context
import utils.LazyUtils

/** The connectivity check under the names the ad loaders and AI screens use. */
object NetworkUtils {
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean = LazyUtils.isNetworkConnected(context)

    @JvmStatic
    fun isOnline(context: Context): Boolean = LazyUtils.isNetworkConnected(context)
}
