package helpers

import android.content.Context
import utils.LazyUtils

/** Whether the device is online (the language screen's ad check). */
fun isNetworkConnected(context: Context): Boolean = LazyUtils.isNetworkConnected(context)
