/*
 * Runs only when a non-null Uri is given. It posts a ToastRunnable with a string resource, then
 * restarts CategoryScreen with the "saved" extra and closes the preview.
 */
package app.category

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen
import com.obvovex.create.design.logo.maker.logo_module.activities_views.PreviewActivity
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.SavedFilesFragment
import app.image.save.ToastRunnable

internal class SavedNavigationTask(
    private val uri: Uri?,
    private val activity: PreviewActivity,
    private val mode: Int
) : Runnable {

    override fun run() {
        if (uri != null) {

            var message = activity.getString(2132017515)
            try {
                activity.run {
                    if (!isFinishing) runOnUiThread(
                        ToastRunnable(
                            this,
                            message,
                            Toast.LENGTH_SHORT
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val intent = Intent(activity, CategoryScreen::class.java)
            intent.putExtra("saved", true)
            // Set before the activity starts, so any code reading it during CategoryScreen's
            // startup already sees true.
            SavedFilesFragment.resetTabsPending = true
            // NEW_TASK with CLEAR_TASK removes the existing task's activities and makes
            // CategoryScreen the new root, so back does not return to this preview.
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
