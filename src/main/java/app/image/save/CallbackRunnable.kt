package app.image.save

/* Library internals (Vungle SDK) that nothing in the app calls; not in the build.
import com.vungle.ads.internal.util.A_2
*/

class CallbackRunnable(val type: Int, val callback: () -> Unit) : Runnable {
    override fun run() {
        // Types 0 and 1 invoke the callback directly; any other type hands it to A_2.
        when (type) {
            0 -> callback.invoke()
            1 -> callback.invoke()
            /* Library internals (Vungle SDK) that nothing in the app calls; not in the build.
            2 -> A_2.b(callback)
            else -> A_2.a(callback)
            */
        }
    }
}
