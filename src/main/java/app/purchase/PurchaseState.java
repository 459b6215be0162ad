package app.purchase;

import androidx.lifecycle.J_2;

public abstract class PurchaseState {
    // keeps the purchase state
    public static final J_2 purchaseState;

    static {
        PurchaseResult initial = PurchaseResult.NONE;
        purchaseState = new J_2();
    }
}
