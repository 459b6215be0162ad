package app.image.save

import android.app.Activity
import android.graphics.BitmapFactory
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Coroutine: Download the Bitmap with Url Stream and hand it to the callback
suspend fun downloadBitmap(callback: ImageSaveCallback, activity: Activity, url: String) {
    try {
        // Create URL
        val url = URL(url)

        // Connect to the URL
        val connection = url.openConnection() as HttpURLConnection
        val bitmap = try {
            connection.doInput = true
            connection.connect()

            // Convert stream to bitmap
            val inputStream: InputStream = connection.inputStream
            // decodeStream returns null for data it cannot decode; the !! below then throws, and the
            // catch reports it.
            inputStream.use { BitmapFactory.decodeStream(it) }
        } finally {
            connection.disconnect()
        }

        // Hand the bitmap over on the main thread
        withContext(Dispatchers.Main) {
            // Save bitmap for sharing
            val imageUri = ShareUtils.saveBitmapForSharing(activity, bitmap!!)
            callback.onBitmapReady(imageUri, bitmap!!)
        }

        // Report any exception on the main thread
    } catch (e: Exception) {
        // Any failure, from URL parsing through saving, reaches FailureNotifier instead of
        // onBitmapReady.
        withContext(Dispatchers.Main) { FailureNotifier(callback, e) }
    }
}
