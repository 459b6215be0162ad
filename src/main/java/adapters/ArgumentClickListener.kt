package adapters

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import kotlin.jvm.internal.Ref

/**
 * Dialog buttons of the editor that need an argument: 3 closes the help overlay shown over
 * [argument] (an activity), 4 unlocks the paid font [argument] by watching an ad, 5 rates the app
 * (opens its store page) and closes the dialog held in [argument].
 */
class ArgumentClickListener(val kind: Int, val screen: LogoCreationScreen, val argument: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            3 -> (screen.tutorialView?.parent as? ViewGroup)?.removeView(screen.tutorialView)
            4 -> {
                screen.unlockDialog?.dismiss()
                screen.showUnlockDialog(argument as String, null, false)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (argument as? Ref.ObjectRef<AlertDialog?>)?.element?.dismiss()
                val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + screen.packageName))
                try {
                    (screen as Activity).startActivity(store)
                } catch (e: ActivityNotFoundException) {
                    screen.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + screen.packageName))
                    )
                }
            }
        }
    }
}
