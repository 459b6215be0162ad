package app.purchase;

import androidx.lifecycle.J_2;

import support.ArgumentsHolder;

public final class PurchaseSuccessRunnable implements Runnable {
    public final int action;  // 0 for success, another for failure
    public final ArgumentsHolder owner;

    public PurchaseSuccessRunnable(ArgumentsHolder owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (action) {
        case 0: {
            PurchaseCallback callback = (PurchaseCallback) owner.callback;
            if (callback != null) {
                callback.onPurchaseSucceeded();
                J_2 state = PurchaseState.purchaseState;
                PurchaseResult result = PurchaseResult.PURCHASED_SUCCESSFULLY;
                J_2 stateAgain = PurchaseState.purchaseState;
            }
            break;
        }

        default: {
            PurchaseCallback callback = (PurchaseCallback) owner.callback;
            if (callback != null) {
                callback.onPurchaseFailed();
            }
        }
        }
    }
}
