package app.purchase;

import app.navigation.BillingPurchaseHandler;

import android.app.Dialog;

import androidx.lifecycle.J_2;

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
            PurchaseView listener = (PurchaseView) owner.listener;
            if (listener != null) {
                listener.onPurchaseComplete();
                J_2 state = PurchaseState.purchaseState;
                PurchaseResult result = PurchaseResult.PURCHASED_SUCCESSFULLY;
                J_2 stateAgain = PurchaseState.purchaseState;
                Dialog dialog = (Dialog) owner.navController;
                if (dialog != null)
                    dialog.dismiss();
            }
            break;
        }

        default: {
            PurchaseView listener = (PurchaseView) owner.listener;
            if (listener != null) {
                listener.onPurchaseFailed2();
            }
        }
        }
    }
}
