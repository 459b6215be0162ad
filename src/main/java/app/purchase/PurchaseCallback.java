/*
 * Screen-side callback for billing results. Implementers must supply the SKU details, success and
 * failure handlers; the seven default methods do nothing unless overridden.
 */
package app.purchase;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface PurchaseCallback {

    public void showSkuDetails(SkuDetails skuDetails);

    /**
     * BillingListener posts PurchaseSuccessRunnable through runOnUiThread, and that runnable calls
     * this method or onPurchaseFailed.
     */
    public void onPurchaseSucceeded();

    public void onPurchaseFailed();

    // start: the names that some screens give their billing callbacks (SplashScreen, ProAiActivity).
    default void onPurchaseRestored() {
    }

    default void onPurchaseErrorWeekly() {
    }

    default void onPurchaseErrorMonthly() {
    }

    default void onPurchaseCompleteWeekly() {
    }

    default void onPurchaseCompleteMonthly() {
    }

    default void onPurchasesUpdated(List<Purchase> purchases) {
    }

    default void onChristmasFreeTrialDetails(SkuDetails skuDetails) {
    }
}
