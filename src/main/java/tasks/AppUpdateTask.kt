package tasks

import android.app.Activity
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * The splash's in-app update check (Play in-app updates): when the store offers an update that may
 * be installed at once, the immediate update flow starts; [callback] hears the outcome (true when
 * an update flow started).
 */
class AppUpdateTask(val activity: Activity) {
    var callback: ((Any?) -> Unit)? = null

    fun execute() {
        val manager = AppUpdateManagerFactory.create(activity)
        manager.appUpdateInfo.addOnSuccessListener { info ->
            val started = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) &&
                manager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, REQUEST_CODE)
            callback?.invoke(started)
        }.addOnFailureListener { e ->
            Log.i("LogoMaker", "appUpdate:: no update check (${e.message})")
            callback?.invoke(false)
        }
    }

    companion object {
        const val REQUEST_CODE = 1001
    }
}
