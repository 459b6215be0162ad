package utils

import android.content.Context
import app.image.save.NativeBridge

/**
 * Whether the free, ad-supported app can show a banner now: the user is neither pro nor ad-free
 * and the device is online (the banner loaders' "internet connected" flag).
 */
fun isFreeApp(context: Context): Boolean =
    !NativeBridge.isAdFree() && !NativeBridge.isProUser() && LazyUtils.isNetworkConnected(context)
