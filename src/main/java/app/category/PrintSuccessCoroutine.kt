/*
 * Shows a fixed success message 300 ms after a print completes, posting a ToastRunnable to the UI
 * thread unless the activity is finishing.
 */
package app.category

import android.widget.Toast
import app.image.save.ToastRunnable
import com.obvovex.create.design.logo.maker.logo_module.activities_views.PreviewActivity
import kotlinx.coroutines.delay

internal class PrintSuccessCoroutine(
    private val activity: PreviewActivity
) {

    suspend fun execute() {
        // Suspends rather than blocks, so the caller's scope can cancel this pause.
        delay(300)
        val targetActivity = activity
        var message = "Print Successful! Why Stop Here?"
        try {
            targetActivity.run {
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
    }
}
