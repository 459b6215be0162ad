package app.premium.ui

import android.app.Dialog

/**
 * Run later on the main looper for a dialog that closes itself: kind 1 dismisses [dialog] if it is
 * still showing (the Pro welcome shown after a purchase).
 */
class DelayedDialogTask(private val dialog: Dialog, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> if (dialog.isShowing) dialog.dismiss()
        }
    }
}
