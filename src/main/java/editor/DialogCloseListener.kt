package editor

import android.view.View
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref

/** Closes the dialog held in [dialog] (kind 0). */
class DialogCloseListener(val kind: Int, val dialog: Ref.ObjectRef<AlertDialog?>) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.element?.dismiss()
    }
}
