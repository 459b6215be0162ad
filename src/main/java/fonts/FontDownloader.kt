package fonts

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Where font downloads run (one background thread) and where their results are told (main thread). */
object FontDownloader {
    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())

    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
}
