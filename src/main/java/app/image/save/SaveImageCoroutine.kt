package app.image.save

import android.app.Activity
import android.content.ContentValues
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import com.obvovex.create.design.logo.maker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Copies the image at uri into shared Pictures storage: below API 29 as a plain file, from API 29
 * through a MediaStore entry. Failures are reported on the main thread.
 */
suspend fun saveImage(activity: Activity, uri: Uri) {
    // Define some constants to use during the process
    val defaultMimeType = "image/jpeg"

    // If OS version is less than Api 29 (Manual storage)
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        // Manual Saving: Initialize destination
        val baseDirectory = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            activity.getString(R.string.app_name_version)
        )
        // If directory does not exist, create it
        if (!baseDirectory.exists()) {
            baseDirectory.mkdirs()
        }
        // A random UUID in the name keeps each save from overwriting an earlier one.
        val myFile = File(baseDirectory, "ai_logo_${UUID.randomUUID()}.jpg")

        // Manually copy the source image into the new destination
        try {
            // The resolver may return null here; then nothing is written and no message appears.
            val inStream = activity.contentResolver.openInputStream(uri)
            // If instream is not null, proceed to copying and saving
            if (inStream != null) {
                inStream.use {
                    // Make a new out stream from the file location
                    FileOutputStream(myFile).use { outStream ->

                        // Copy the input to the stream
                        inStream.copyTo(outStream, 8192)
                        // The copy completes before the toast and scan, so both follow a finished
                        // write.
                        outStream.flush()

                        // Notify the user on the main thread
                        withContext(Dispatchers.Main) { ToastShower(activity) }

                        // Alert media scanner that there is new image to show
                        MediaScannerConnection.scanFile(
                            activity, arrayOf(myFile.toString()),
                            arrayOf("image/jpeg"), null
                        )
                    }
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                SaveFailureMessenger(e, activity)
            }
        }
    } else {
        /* CONTENT PROVIDER SAVING (API 29 AND HIGHER) */
        val resolver = activity.contentResolver
        val name = "ai_logo_${UUID.randomUUID()}.jpg"
        // Falls back to JPEG when the resolver cannot report the source type.
        val mimeType = resolver.getType(uri) ?: defaultMimeType
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/LogoMaker")
        }
        val contentValuesString = "ContentValues: $contentValues"
        val url = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        Log.d("ImageSaveTest", "Image Uri: $url")

        // Proceed with the transfer if url is not null
        if (url != null) {
            try {
                // Without an output stream the function returns with no message.
                val outStream = resolver.openOutputStream(url) ?: run {
                    resolver.delete(url, null, null)
                    return
                }
                outStream.use {
                    val inStream = resolver.openInputStream(uri)
                    // copyResult is the copied byte count, or null when the source cannot be
                    // opened.
                    val copyResult = inStream?.use { myInStream ->
                        myInStream.copyTo(outStream, bufferSize = 8192)
                    }
                    if (copyResult == null) {
                        resolver.delete(url, null, null)
                        return
                    }

                    withContext(Dispatchers.Main) {
                        ActivityToastPresenter(activity)
                    }
                }
            } catch (e: Exception) {
                resolver.delete(url, null, null)
                withContext(Dispatchers.Main) {
                    SaveFailureHandler(e, activity)
                }
            }
        } else {
            // If the uri is null present a message and abort process
            AppConfig.showMessage(activity, activity.getString(R.string.uri_null_message))
        }
    }
}
