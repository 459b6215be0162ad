/*
 * Listener for product and purchase events on the billing screen. SkuActionRunnable maps its
 * action codes to the per-SKU methods, DialogRunnable calls onPurchaseComplete or
 * onPurchaseFailed2, and only onPurchasePending has a default body.
 */
package app.purchase;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface PurchaseView {

    public void onSkuListLoaded(List skuList);

    public void onProductDetails(SkuDetails skuDetails);

    public void onPurchaseStarted(SkuDetails skuDetails);

    public void onSubscriptionStarted(SkuDetails skuDetails);

    public void onPurchaseAcknowledged(SkuDetails skuDetails);

    public void onPurchaseUpdated(SkuDetails skuDetails);

    public void onProductUnavailable(SkuDetails skuDetails);

    public void onBillingReady();

    public void onPurchaseCanceled(SkuDetails skuDetails);

    public void onPurchaseFailed2();

    public void onPurchaseRestored(SkuDetails skuDetails);

    public void onRestoreStarted(SkuDetails skuDetails);

    public void onPurchaseError(SkuDetails result);

    public void onPurchaseComplete();

    // start: a further plan callback that ProOnboardingScreen gives.
    default void onPurchasePending(SkuDetails skuDetails) {
    }
}
