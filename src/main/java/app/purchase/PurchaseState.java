package app.purchase;

import androidx.lifecycle.MutableLiveData;

public abstract class PurchaseState {
    // keeps the purchase state
    public static final MutableLiveData<PurchaseResult> purchaseState;

    static {
        PurchaseResult initial = PurchaseResult.NONE;
        purchaseState = new MutableLiveData<>();
    }

    // start: the names other screens give the same state.
    public static final MutableLiveData<PurchaseResult> purchaseStatus = purchaseState;
    public static final MutableLiveData<PurchaseResult> state = purchaseState;
}
