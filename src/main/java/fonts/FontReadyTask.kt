package fonts

import callbacks.FontLoadCallback
import java.io.File

/** Tells [callback] that the font [file] is ready (kind 0). */
class FontReadyTask(val callback: FontLoadCallback, val file: File, val kind: Int) : Runnable {
    override fun run() {
        callback.onFontReady(file)
    }
}
