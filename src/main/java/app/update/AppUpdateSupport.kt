package app.update

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen

/**
 * The home screen's in-app update check on Play's app-update library: the result of
 * AppUpdateManager.getAppUpdateInfo, as CategoryScreenResultCallback reads it.
 */
typealias IntentResult = AppUpdateInfo

/** The update availability (UpdateAvailability: 2 = an update is available, 3 = one is in progress). */
val AppUpdateInfo.resultCode: Int
    get() = updateAvailability()

/** [options] when an update of that type may be started for this info, else null. */
fun AppUpdateInfo.getData(options: AppUpdateOptions): AppUpdateOptions? =
    if (isUpdateTypeAllowed(options)) options else null

object ResultCodes {
    /** The home screen asks for an immediate (full-screen) update. */
    @JvmStatic
    fun defaultOptions(): AppUpdateOptions = AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
}

object IntentSenderLauncher {
    /** Starts the update flow of [info] through the screen's AppUpdateManager and its result launcher. */
    @JvmStatic
    fun launch(info: AppUpdateInfo, screen: CategoryScreen, launcher: ActivityResultLauncher<IntentSenderRequest>?) {
        val manager = screen.loader ?: return
        if (launcher != null) {
            manager.startUpdateFlowForResult(info, launcher, ResultCodes.defaultOptions())
        }
    }
}
