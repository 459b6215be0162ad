/*
 * Runnable for the pro onboarding screen, where mode picks the dismiss action. Mode 0 closes the
 * loading dialog only if it is showing, then proceeds past onboarding. Other modes always dismiss
 * the loading dialog. They post PURCHASING_USER_CANCELLED when NativeBridge reports no active
 * purchase (mode 1) or no active subscription (any other mode).
 */
package app.category

import android.app.Dialog
import app.image.save.NativeBridge
import app.purchase.PurchaseResult
import app.purchase.PurchaseState
import com.obvovex.create.design.logo.maker.logo_module.activities_views.ProOnboardingScreen

class ProOnboardingDismissRunnable(val screen: ProOnboardingScreen, val mode: Int) : Runnable {
    override fun run() {
        val b = this.screen
        when (mode) {
            0 -> {
                // The !! throws if loadingDialog is null. A dialog that exists but is not showing
                // leads to no action at all.
                val dialog: Dialog = b.loadingDialog!!
                if (dialog.isShowing) {
                    b.loadingDialog?.dismiss()
                    b.proceedAfterOnboarding()
                }
            }
            1 -> {
                val screen = ProOnboardingScreen.instance
                b.dismissLoadingDialog()
                if (!NativeBridge.hasActivePurchase()) {
                    PurchaseState.purchaseState.postValue(PurchaseResult.PURCHASING_USER_CANCELLED)
                }
            }
            else -> {
                val screen = ProOnboardingScreen.instance
                b.dismissLoadingDialog()
                if (!NativeBridge.hasActiveSubscription()) {
                    PurchaseState.purchaseState.postValue(PurchaseResult.PURCHASING_USER_CANCELLED)
                }
            }
        }
    }
}
