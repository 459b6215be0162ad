/*
 * Creates one FirebaseAnalytics instance on first use with double-checked locking. The volatile
 * field is read without the lock, then checked again under it, so only one thread builds the
 * instance from the application context.
 */
package firebase.analytics

import app.support.AppOpenFullScreenCallback
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseAnalyticsHolder {

    @Volatile private var instance: FirebaseAnalytics? = null
    private val lock = Any()

    fun getInstance(): FirebaseAnalytics {
        if (instance == null) {
            synchronized(lock) {
                if (instance == null) {
                    val app = AppOpenFullScreenCallback.getInstance()
                    app.ensureValid()
                    val appContext = app.context
                    instance = FirebaseAnalytics.getInstance(appContext)
                }
            }
        }
        return instance!!
    }
}
