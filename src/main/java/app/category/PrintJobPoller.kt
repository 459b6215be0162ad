/*
 * Polls a PrintJob's state through a Handler, reposting itself until the job completes, fails or
 * is cancelled. While the job is started, it advances a shared progress counter in random steps
 * that shrink as it nears 99, and it lengthens the delay between polls. A completed job launches
 * PrintSuccessCoroutine, and a failed or cancelled one posts a ToastRunnable with a string
 * resource. The Ref holders let the code that created the poller see the flag and counter it
 * updates.
 */
package app.category

import android.os.Handler
import android.print.PrintJob
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.image.save.ToastRunnable
import com.obvovex.create.design.logo.maker.logo_module.activities_views.PreviewActivity
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class PrintJobPoller(
    private val printJob: PrintJob,
    private val progressFlag: Ref.BooleanRef,
    private val progressCounter: Ref.IntRef,
    private val handler: Handler,
    private val activity: PreviewActivity
) : Runnable {

    override fun run() {
        val info = printJob.info
        val state = info.state
        // 3: started, 5: completed, 6: failed, 7: cancelled
        when {
            state == 3 -> {
                if (!progressFlag.element) {
                    progressFlag.element = true
                }
                // The counter never passes 99 here. For example, at 83 a roll of 7 gives 90, so
                // the next poll waits 200 ms; at 98 it steps by 1 to 99 and then stays there.
                if (progressCounter.element < 99) {
                    when {
                        progressCounter.element < 85 -> progressCounter.element += (1..8).random()
                        progressCounter.element < 91 -> progressCounter.element += (1..6).random()
                        progressCounter.element < 97 -> progressCounter.element += (1..4).random()
                        else -> progressCounter.element += 1
                    }
                    if (progressCounter.element > 99) progressCounter.element = 99
                }
                handler.postDelayed(
                    this,
                    when {
                        progressCounter.element < 85 -> 100L
                        progressCounter.element < 91 -> 200L
                        progressCounter.element < 97 -> 300L
                        else -> 400L
                    }
                )
            }

            // This branch and the next two post nothing, so polling stops once the job reaches a
            // final state.
            state == 5 -> {
                activity.run {
                    // lifecycleScope ties the delayed success message to the activity's lifecycle,
                    // so it is dropped if the activity is destroyed first.
                    lifecycleScope.launch {
                        PrintSuccessCoroutine(this@run).execute()
                    }
                }
            }

            state == 6 -> {
                var message = activity.getString(2132017740)
                val target6 = activity
                try {
                    target6.run {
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

            state == 7 -> {
                var message = activity.getString(2132017739)
                val target7 = activity
                try {
                    target7.run {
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

            else -> {
                // Any other state, such as queued or blocked, is checked again every 500 ms
                // without touching the progress.
                handler.postDelayed(this, 500)
            }
        }
    }
}
