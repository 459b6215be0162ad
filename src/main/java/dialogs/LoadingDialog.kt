package dialogs

import android.content.Context
import android.view.View

/**
 * The editor pickers' progress dialog shown while a catalog file downloads: an AppCompat alert
 * dialog holding the given view. The pickers' download listeners dismiss it.
 */
open class LoadingDialog(context: Context, view: View?) : androidx.appcompat.app.AlertDialog(context) {
    init {
        setView(view)
    }
}
