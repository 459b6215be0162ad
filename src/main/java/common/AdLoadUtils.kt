package common

import android.content.Context
import utils.LazyUtils

/** Whether a banner may be requested now: the device is online. */
fun isFirstAdLoad(context: Context): Boolean = LazyUtils.isNetworkConnected(context)
