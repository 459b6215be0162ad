/*
 * Turns the outcome of a logo download into a delayed task on the LogosActivity, posted through a
 * Handler bound to the calling thread's looper. The mode given at construction picks the task
 * codes. Mode 0 passes 2 for a ready file, 3 for a saved file and 3 for a failure. Any other mode
 * passes 6, 7 and 10. Ready files wait 500 ms, saved files 1500 ms and failures 1000 ms, and an ad
 * error only hides the header layout.
 */
package app.editor.callbacks

import android.os.Handler
import android.view.View
import ads.AdCloseListener
import app.download.DownloadListener
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.LogosActivity
import java.io.File

class FileDownloadCallback(
    private val activity: LogosActivity,
    private val mode: Int
) : DownloadListener, AdCloseListener {
    /**
     * Only the task code differs between branches, so a non-zero mode such as the 2 used by
     * PurchaseResultCallback takes the else branch and passes 6.
     */
    override fun onFileReady(file: File?) {
        when (mode) {
            0 -> {
                Handler().postDelayed(LogosResultTask(activity, file, 2), 500L)
                return
            }
            else -> {
                Handler().postDelayed(LogosResultTask(activity, file, 6), 500L)
                return
            }
        }
    }

    override fun onFileSaved(file: File?) {
        when (mode) {
            0 -> {
                Handler().postDelayed(LogosResultTask(activity, file, 3), 1500L)
                return
            }
            else -> {
                Handler().postDelayed(LogosResultTask(activity, file, 7), 1500L)
                return
            }
        }
    }

    override fun onFailure() {
        when (mode) {
            0 -> {
                // The progress dialog is dismissed only while the activity is alive, but the reset
                // task below is posted either way.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.progressDialog?.dismiss()
                }
                Handler().postDelayed(LogosResetTask(activity, 3), 1000L)
                return
            }
            else -> {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.progressDialog?.dismiss()
                }
                Handler().postDelayed(LogosResetTask(activity, 10), 1000L)
                return
            }
        }
    }

    override fun onError(adError: String) {
        // Ad errors leave the download state alone and only hide the header.
        activity.binding?.headerLayout?.visibility = View.GONE
    }
}
