/*
 * Runnable that reports a purchase outcome to the PurchaseView of a BillingPurchaseHandler,
 * choosing success or failure by the action code given at construction.
 */
package app.purchase;

import app.navigation.BillingPurchaseHandler;

import android.app.Dialog;

import androidx.lifecycle.MutableLiveData;

public final class DialogRunnable implements Runnable {
    public final int action;  // 0 for success, another for failure
    public final BillingPurchaseHandler owner;

    public DialogRunnable(BillingPurchaseHandler owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (action) {
        case 0: {
            // The listener is read when run executes, so a listener cleared after posting is
            // skipped.
            PurchaseView listener = (PurchaseView) owner.listener;
            if (listener != null) {
                listener.onPurchaseComplete();
                MutableLiveData<PurchaseResult> state = PurchaseState.purchaseState;
                PurchaseResult result = PurchaseResult.PURCHASED_SUCCESSFULLY;
                MutableLiveData<PurchaseResult> stateAgain = PurchaseState.purchaseState;
                // The dialog is dismissed only when a listener was present; a null navController
                // is ignored.
                Dialog dialog = (Dialog) owner.navController;
                if (dialog != null)
                    dialog.dismiss();
            }
            break;
        }

        default: {
            // Example: action 1 or -1 both land here and call onPurchaseFailed2.
            PurchaseView listener = (PurchaseView) owner.listener;
            if (listener != null) {
                listener.onPurchaseFailed2();
            }
        }
        }
    }
}
