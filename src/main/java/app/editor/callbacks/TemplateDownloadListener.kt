/*
 * Passes download and ad callbacks back to a TemplatesActivity and picks task codes by kind: kind
 * 0 uses one set of codes and any other kind uses another. Ready or saved files go to a
 * TemplatesResultTask after a delay. Failures dismiss the progress dialog and then post a
 * TemplatesResetTask.
 */
package app.editor.callbacks

import ads.AdCloseListener
import app.download.DownloadListener
import android.os.Handler
import android.os.Looper
import android.view.View
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.TemplatesActivity
import java.io.File

class TemplateDownloadListener(
    val activity: TemplatesActivity,
    private val kind: Int
) : DownloadListener, AdCloseListener {

    override fun onAdFailed(adError: String) {
        // binding or headerLayout may be null, and then nothing is hidden.
        activity.binding?.headerLayout?.visibility = View.GONE
    }
    override fun onFileReady(file: File) {
        when (this.kind) {
            // Handler() posts to the calling thread's looper, while other kinds always post to the
            // main looper.
            0 -> Handler().postDelayed(TemplatesResultTask(activity, file, 2), 500L)
            else -> Handler(Looper.getMainLooper()).postDelayed(TemplatesResultTask(activity, file, 6), 500L)
        }
    }

    override fun onFileSaved(file: File) {
        when (this.kind) {
            0 -> Handler().postDelayed(TemplatesResultTask(activity, file, 3), 1500L)
            else -> Handler(Looper.getMainLooper()).postDelayed(TemplatesResultTask(activity, file, 7), 1500L)
        }
    }

    override fun onFailure() {
        when (this.kind) {
            0 -> {
                // The dialog is dismissed only while the activity is neither finishing nor
                // destroyed, but the reset task is posted either way.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.progressDialog?.dismiss()
                }
                Handler().postDelayed(TemplatesResetTask(activity, 3), 1000L)
            }
            else -> {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.progressDialog?.dismiss()
                }
                Handler(Looper.getMainLooper()).postDelayed(TemplatesResetTask(activity, 10), 1000L)
            }
        }
    }
}
