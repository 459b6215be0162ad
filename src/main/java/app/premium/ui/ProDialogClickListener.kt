/*
 * Handles the two buttons of the pro dialog held by host. Position 0 logs the close event and
 * dismisses the dialog. Any other position logs the continue event, prepares host.bridge, opens
 * the pro screen with host.provider, then dismisses the dialog.
 */
package app.premium.ui

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.dialogs.ArgumentsHolder
import app.image.save.NativeBridge
import app.image.save.ShareUtils
import app.prompts.AdsViewModelProvider

class ProDialogClickListener(
    val host: ArgumentsHolder,
    val activity: AppCompatActivity,
    val position: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (position) {
            0 -> {
                host.logEvent(activity, "pro_dialog_yearly_cross")
                (host.dialog as Dialog?)?.dismiss()
            }
            else -> {
                // The button stays disabled for 500 ms so a quick second tap cannot open the pro
                // screen twice; v must be non-null here.
                v!!.isEnabled = false
                host.logEvent(activity, "pro_dialog_yearly_continue")
                Handler(Looper.getMainLooper()).postDelayed({
                    v?.isEnabled = true
                }, 500)
                (host.bridge as NativeBridge?)!!.prepare()
                ShareUtils.openProActivity(activity, host.provider as AdsViewModelProvider)
                (host.dialog as Dialog?)?.dismiss()
            }
        }
    }

}
