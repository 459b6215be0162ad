/*
 * Runnable that forwards one SkuDetails to the PurchaseView of a BillingPurchaseHandler, choosing
 * the callback by an integer action code. Codes 0 to 8 map in order to product details, purchase
 * started, subscription started, acknowledged, updated, unavailable, canceled, restored and
 * restore started; any other code reports an error. The listener is read inside run rather than at
 * construction, so a listener that is null by then is skipped.
 */
package app.purchase;

import app.navigation.BillingPurchaseHandler;

import com.android.billingclient.api.SkuDetails;

public final class SkuActionRunnable implements Runnable {
    public final int action;
    public final BillingPurchaseHandler owner;
    /**
     * Passed to the chosen callback as given; nothing here checks it for null.
     */
    public final SkuDetails details;

    public SkuActionRunnable(BillingPurchaseHandler owner, SkuDetails details, int action) {
        this.action = action;
        this.owner = owner;
        this.details = details;
    }

    @Override
    public final void run() {
        PurchaseView listener;
        switch (action) {
        case 0:
            listener = (PurchaseView) owner.listener;
            if (listener != null) {
                listener.onProductDetails(details);
            }
            break;

        case 1:
            listener = (PurchaseView) owner.listener;
            if (listener != null) {
                listener.onPurchaseStarted(details);
            }
            break;

        case 2:
            listener = (PurchaseView) owner.listener;
            if (listener != null) {
                listener.onSubscriptionStarted(details);
            }
            break;

        case 3:
            listener = (PurchaseView) owner.listener;
            if (listener != null) {
                listener.onPurchaseAcknowledged(details);
            }
            break;

        case 4:
            listener = (PurchaseView) owner.listener;
            if (listener != null) {
                listener.onPurchaseUpdated(details);
            }
            break;

        case 5:
            listener = (PurchaseView) owner.listener;
            if (listener != null) {
                listener.onProductUnavailable(details);
            }
            break;

        case 6:
            listener = (PurchaseView) owner.listener;
            if (listener != null) {
                listener.onPurchaseCanceled(details);
            }
            break;

        case 7:
            listener = (PurchaseView) owner.listener;
            if (listener != null) {
                listener.onPurchaseRestored(details);
            }
            break;

        case 8:
            listener = (PurchaseView) owner.listener;
            if (listener != null) {
                listener.onRestoreStarted(details);
            }
            break;

        // Example: action 9 or -1 falls through to onPurchaseError with the same details.
        default:
            listener = (PurchaseView) owner.listener;
            if (listener != null) {
                listener.onPurchaseError(details);
            }
        }
    }
}
