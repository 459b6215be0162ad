package app.image.save

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.prompts.AdsViewModelProvider
import utils.LazyUtils

/** Connectivity and the Pro screen, as the export screen calls them. */
class AppUtils {
    companion object {
        @JvmStatic
        fun isNetworkConnected(activity: Activity): Boolean = LazyUtils.isNetworkConnected(activity)

        @JvmStatic
        fun openProActivity(activity: AppCompatActivity, viewModel: AdsViewModelProvider) =
            ShareUtils.openProActivity(activity, viewModel)
    }
}
