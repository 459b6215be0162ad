/*
 * Answers whether the device has a connected active network, using the older NetworkInfo API;
 * every other function here returns that same answer under another name.
 */
package utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * The connectivity check that the banner loaders take as their "internet connected" flag, under
 * the names the screens use.
 */
object LazyUtils {
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        // Without a connectivity service the answer is false, not an exception.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        @Suppress("DEPRECATION")
        val activeNetwork = manager.activeNetworkInfo
        // activeNetworkInfo is null when there is no default network, which also counts as
        // offline.
        @Suppress("DEPRECATION")
        return activeNetwork != null && activeNetwork.isConnected
    }

    /**
     * Each of these eight returns exactly isNetworkConnected's result, whatever its name suggests.
     */
    @JvmStatic fun isInternetAvailable(context: Context) = isNetworkConnected(context)
    @JvmStatic fun isNetworkAvailable(context: Context) = isNetworkConnected(context)
    @JvmStatic fun getAppUtils(context: Context) = isNetworkConnected(context)
    @JvmStatic fun isAdAllowed(context: Context) = isNetworkConnected(context)
    @JvmStatic fun forActivity(context: Context) = isNetworkConnected(context)
    @JvmStatic fun isPremiumUser(context: Context) = isNetworkConnected(context)
    @JvmStatic fun isLargeScreen(context: Context) = isNetworkConnected(context)
    @JvmStatic fun shouldShowAds(context: Context) = isNetworkConnected(context)
}
