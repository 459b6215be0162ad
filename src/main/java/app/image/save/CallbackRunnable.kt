package app.image.save

import com.vungle.ads.internal.util.A_2

class CallbackRunnable(val type: Int, val callback: A8.a_2) : Runnable {
    override fun run() {
        // Types 0 and 1 invoke the callback directly; any other type hands it to A_2.
        when (type) {
            0 -> callback.invoke()
            1 -> callback.invoke()
            2 -> A_2.b(callback)
            else -> A_2.a(callback)
        }
    }
}
