package fonts

import callbacks.FontLoadCallback

/**
 * Tells [callback] that the font could not be had: 0 no folder, 1 the folder could not be made,
 * 2 the file could not be made, 3 the download failed.
 */
class FontErrorTask(val callback: FontLoadCallback, val reason: Int) : Runnable {
    override fun run() {
        callback.onFontError(reason)
    }
}
