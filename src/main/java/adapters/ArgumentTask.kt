package adapters

import android.graphics.RectF
import android.widget.FrameLayout
import app.sticker.StickerView
import callbacks.FontLoadCallback
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import fonts.FontDownloader
import fonts.FontErrorTask
import fonts.FontReadyTask
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Deferred work of the editor, by kind: 3 gives a vector sticker its size once attached,
 * 4 puts a new vector sticker on the canvas (at its draft position, or where its path lies in the
 * view box scaled by zoomScale), 5 downloads a font file and reports to its callback on the font
 * handler.
 */
class ArgumentTask(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            3 -> {
                val params = first as FrameLayout.LayoutParams
                (second as StickerView).layoutParams = params
            }
            4 -> {
                val screen = first as LogoCreationScreen
                val sticker = second as StickerView
                val bounds = third as RectF
                val canvas = screen.activityBinding.mainEditingView
                if (sticker.parent == null) canvas.addView(sticker)
                val draft = sticker.draftPosition
                if (draft != null) {
                    sticker.x = draft.stickerPositionX
                    sticker.y = draft.stickerPositionY
                    // A reopened draft keeps each path's own scale.
                    val data = screen.imageDataList.firstOrNull { it.imageViewId == sticker.id }?.imageData
                    screen.draftScales[data]?.let {
                        sticker.scaleX = it
                        sticker.scaleY = it
                    }
                } else {
                    sticker.x = bounds.left * screen.zoomScale.toFloat()
                    sticker.y = bounds.top * screen.zoomScale.toFloat()
                }
                screen.bringTextLayersToFront()
                sticker.post { screen.addLayer(sticker, "VECTOR") }
            }
            else -> {
                val url = first as URL
                val file = second as File
                val callback = third as FontLoadCallback
                try {
                    val connection = url.openConnection() as HttpURLConnection
                    connection.connectTimeout = 10000
                    connection.readTimeout = 20000
                    try {
                        if (connection.responseCode != HttpURLConnection.HTTP_OK) throw java.io.IOException("HTTP " + connection.responseCode)
                        connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
                    } finally {
                        connection.disconnect()
                    }
                    FontDownloader.handler.post(FontReadyTask(callback, file, 0))
                } catch (e: Exception) {
                    // A half-written file would be taken for a cached font next time.
                    file.delete()
                    FontDownloader.handler.post(FontErrorTask(callback, 3))
                }
            }
        }
    }
}
