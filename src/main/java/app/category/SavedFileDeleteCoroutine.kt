/*
 * Builds a MediaStore delete request for one URI and launches it through the activity's
 * intentSenderLauncher, so the system asks the user to confirm. On API levels below R, or without
 * a content resolver, nothing is launched and run returns null.
 */
package app.category

import android.content.ContentResolver
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.IntentSenderRequest as SenderRequest
import app.util.AudioServices
import com.obvovex.create.design.logo.maker.logo_module.activities_views.SavedFilePreviewActivity

class SavedFileDeleteCoroutine(private val activity: SavedFilePreviewActivity, private val uri: Uri) {
    fun run(): Unit? {
        var intentSender: IntentSender? = null
        val sdk = Build.VERSION.SDK_INT
        // On Android 11+ the user must confirm deleting the media item
        if (sdk >= Build.VERSION_CODES.R) {
            val resolver: ContentResolver? = activity.contentResolver
            if (resolver != null) {
                // The single URI is wrapped in a collection, because createDeleteRequest takes a
                // collection of URIs.
                intentSender = MediaStore.createDeleteRequest(resolver, AudioServices.listOf(uri) as Collection<Uri>).getIntentSender()
            }
        }
        // Returns null when no sender was created, and otherwise the result of the launch.
        return intentSender?.let {
            // With no fill-in intent and a zero flag mask and values, the sender runs exactly as
            // MediaStore created it.
            SenderRequest.Builder(it).setFillInIntent(null).setFlags(0, 0).build()
        }?.let {
            activity.intentSenderLauncher.launch(it)
        }
    }
}
