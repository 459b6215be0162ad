/*
 * Runnable that BillingListener posts to the UI thread to tell the owner's PurchaseCallback about
 * a purchase. It uses action 0 after a successful acknowledgement and action 1 when the purchase
 * query finds nothing valid.
 */
package app.purchase;

import androidx.lifecycle.MutableLiveData;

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
            // The callback is read when run executes; if it is null, the run has no effect.
            PurchaseCallback callback = (PurchaseCallback) owner.callback;
            if (callback != null) {
                callback.onPurchaseSucceeded();
                MutableLiveData<PurchaseResult> state = PurchaseState.purchaseState;
                PurchaseResult result = PurchaseResult.PURCHASED_SUCCESSFULLY;
                MutableLiveData<PurchaseResult> stateAgain = PurchaseState.purchaseState;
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
