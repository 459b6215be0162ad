package app.purchase;

import com.android.billingclient.api.SkuDetails;

public interface PurchaseCallback {

    public void showSkuDetails(SkuDetails skuDetails);

    public void onPurchaseSucceeded();

    public void onPurchaseFailed();
}
