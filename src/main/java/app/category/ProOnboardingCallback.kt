/*
 * One callback class serves two roles chosen by mode. Mode 0 receives a purchase result and, after
 * an exact success message, shows a congratulation dialog once; it clears the NativeBridge flag so
 * later purchases skip the dialog. Any other mode receives a clicked View and dismisses the
 * loading dialog if it is shown. It then sends the user either to the pro screen or on to
 * CategoryScreen.
 */
package app.category

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen
import com.obvovex.create.design.logo.maker.logo_module.activities_views.ProOnboardingScreen
import app.purchase.PurchaseResult
import app.image.save.NativeBridge
import ui.ViewUtils

internal class ProOnboardingCallback(
    private val screen: ProOnboardingScreen,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(view: Any?) {
        when (mode) {
            0 -> {
                val result = view as PurchaseResult?
                val message = result?.message
                // Regex.matches needs the whole message to equal the phrase; a longer message that
                // contains it does not match.
                if (Regex("Successfully Purchased").matches(message!!)) {
                    screen.getPrefs()
                    if (NativeBridge.shouldShowCongrats()) {
                        val dialog = Dialog(screen, R.style.PauseDialog)
                        // Stored on the screen so the other mode can later find and dismiss it.
                        screen.loadingDialog = dialog
                        try {
                            dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        screen.loadingDialog?.requestWindowFeature(1)
                        screen.loadingDialog?.setContentView(R.layout.anim_congrats_pro_msg_dialog_layout)
                        // Dismissal is scheduled before show; ProOnboardingDismissRunnable runs
                        // 3000 ms later on the main looper.
                        Handler(
                            Looper.getMainLooper()
                        ).postDelayed(ProOnboardingDismissRunnable(screen, 0), 3000)
                        screen.loadingDialog?.show()
                        screen.getPrefs()
                        NativeBridge.setShowCongrats(false)
                    }
                }
            }
            else -> {
                view as View
                val dialog = screen.loadingDialog
                // Proceed only if dialog is showing
                if (dialog != null && dialog.isShowing) {
                    screen.loadingDialog!!.dismiss()
                }

                screen.getPrefs()
                // Only a user with neither a purchase nor a subscription goes to openProAiScreen;
                // either one leads to CategoryScreen, and the onboarding screen finishes.
                if (!NativeBridge.isPurchased()) {
                    screen.getPrefs()
                    if (!NativeBridge.isSubscribed()) {
                        screen.openProAiScreen()
                        return
                    }
                }
                screen.startActivity(Intent(screen, CategoryScreen::class.java))
                ViewUtils.applyTransition(screen)
                screen.finish()
            }
        }
    }
}
