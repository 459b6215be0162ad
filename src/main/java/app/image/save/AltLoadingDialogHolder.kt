package app.image.save

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import com.obvovex.create.design.logo.maker.R

/**
 * Holds a non-cancelable loading dialog without a title.
 */
class AltLoadingDialogHolder {
    var dialog: Dialog? = null

    /**
     * Shows the loading dialog unless it is already showing.
     */
    fun show(activity: Activity) {
        // Prevents stacking a second dialog over one still showing.
        if (dialog?.isShowing == true) return
        val loadingDialog = Dialog(activity, R.style.LoadingDialogTheme).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Must precede setContentView, after which requestWindowFeature throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back presses and outside touches are ignored; only dismiss() removes it.
            setCancelable(false)
            setContentView(R.layout.item_loader_widget)
        }
        loadingDialog.show()
        dialog = loadingDialog
    }

    /**
     * Dismisses the loading dialog and forgets it.
     */
    fun dismiss() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            // Cleared even when already hidden, so the next show() builds a fresh dialog.
            dialog = null
        }
    }
}
