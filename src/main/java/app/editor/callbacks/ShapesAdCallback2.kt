/*
 * Receives download outcomes and ad errors for ShapesActivity, and defers each follow-up through a
 * Handler bound to the current thread's looper. Mode 0 and every other mode differ only in the
 * integer given to ShapesResultTask or ShapesResetTask. The delays are 500 ms for a ready file,
 * 1500 ms for a saved file and 1000 ms after a failure. ShapesActivityCallback creates this class
 * with mode 2, which takes the else branches.
 */
package app.editor.callbacks

import android.os.Handler
import android.view.View
import app.download.DownloadListener
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.ShapesActivity
import java.io.File
import ads.AdCloseListener

class ShapesAdCallback2(private val activity: ShapesActivity, private val mode : Int) : DownloadListener,
    AdCloseListener {

    override fun onFileReady(file: File) {
        when (mode) {

            0 -> {
                Handler().postDelayed(ShapesResultTask(activity, file, 2), 500)
            }

            else -> {
                Handler().postDelayed(ShapesResultTask(activity, file, 6), 500)
            }
        }
    }

    override fun onFailure() {
        when (mode) {

            0 -> {
                // The progress dialog is dismissed only while the activity is still alive, but the
                // reset task is posted either way.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.progressDialog?.dismiss()
                }
                Handler().postDelayed(ShapesResetTask(activity, 3), 1000)
            }

            else -> {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.progressDialog?.dismiss()
                }
                Handler().postDelayed(ShapesResetTask(activity, 10), 1000)
            }
        }
    }

    override fun onFileSaved(file: File) {
        when (mode) {

            0 -> {
                Handler().postDelayed(ShapesResultTask(activity, file, 3), 1500)
            }

            else -> {
                Handler().postDelayed(ShapesResultTask(activity, file, 7), 1500)
            }
        }
    }


    override fun onError(adError: String) {
        // An ad error only hides the header layout and leaves any running download alone.
        activity.binding?.headerLayout?.visibility = View.GONE
    }
}
