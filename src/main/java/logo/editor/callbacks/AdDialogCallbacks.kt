/*
 * Listens for ad callbacks and AmbilWarna colour-picker callbacks for the logo editor screen, with
 * kind choosing what happens after an ad closes. Kind 0 runs a screen action after 300 ms. Any
 * other kind opens TemplatesActivity through the screen's sticker launcher.
 */
package logo.editor.callbacks

import android.content.Intent
import android.view.View

import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities.TemplatesActivity

import ads.AdListener2
import ads.AdCloseListener

import ui.ViewUtils
import yuku.ambilwarna.AmbilWarnaDialog
import logo.editor.callbacks.ScreenToggleAction as ScreenAction

class AdDialogCallbacks(val screen: LogoCreationScreen, val kind: Int) : AdListener2,
    AmbilWarnaDialog.OnAmbilWarnaListener, AdCloseListener {

    override fun onAdClosed(z: Boolean) {
        when (kind) {
            0 -> {
                ViewUtils.runDelayed(300L) { ScreenAction(screen, 7).invoke() }
            }
            else -> {
                screen.pickStickerLauncher.launch(
                    Intent(
                        screen,
                        TemplatesActivity::class.java
                    )
                )
            }
        }
    }

    override fun onCancel(dialog: AmbilWarnaDialog) {}

    override fun onOk(dialog: AmbilWarnaDialog, index: Int) {
        // The picked colour goes straight to the screen's textColor. Cancelling leaves it
        // unchanged.
        screen.textColor = index
    }

    override fun onAdFailed(adError: String) {
        // A failed ad hides the ad view with GONE, so it takes no layout space.
        screen.activityBinding.adView.visibility = View.GONE
    }
}
