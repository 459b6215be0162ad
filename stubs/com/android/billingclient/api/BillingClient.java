// Stand-in for Google Play Billing (com.android.billingclient): not the real SDK. It answers
// unpaid: it connects, holds no purchases, lists any SKU asked for at a price from PRICES below,
// and every purchase flow ends cancelled. Only a test's own call to grantPurchaseForTest gives
// it a purchase. Results reach the listeners on the main thread, as the real client posts them.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** Price in micros of each SKU (USD); a SKU not listed costs DEFAULT_PRICE_MICROS. Tests may change it. */
    public static final Map<String, Long> PRICES = new LinkedHashMap<>();
    public static final long DEFAULT_PRICE_MICROS = 4_990_000L;
    /** Purchases granted by tests: product id to the purchase's JSON. */
    private static final Map<String, JSONObject> GRANTED = new LinkedHashMap<>();
    private static int orderCount;

    static {
        resetForTest();
    }

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds with a null listener and without enablePendingPurchases; the real Builder.build
         * throws IllegalArgumentException in both cases.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /** Test hook: the store now holds a bought, not yet acknowledged purchase of productId. */
    public static synchronized void grantPurchaseForTest(String productId, String skuType) {
        try {
            orderCount++;
            JSONObject json = new JSONObject()
                    .put("orderId", "GPA.TEST-" + orderCount)
                    .put("productIds", new JSONArray().put(productId))
                    .put("type", skuType)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", "test-token-" + productId + "-" + orderCount)
                    .put("acknowledged", false)
                    .put("autoRenewing", SkuType.SUBS.equals(skuType));
            GRANTED.put(productId, json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Test hook: no purchases, and the default price table. */
    public static synchronized void resetForTest() {
        GRANTED.clear();
        PRICES.clear();
        PRICES.put("sdalm_weekly", 2_000_000L);
        PRICES.put("sdalm_weeklytrial", 2_000_000L);
        PRICES.put("sdalm_weeklyvip", 3_990_000L);
        PRICES.put("sdalm_monthly", 6_000_000L);
        PRICES.put("sdalm_monthlywo", 6_000_000L);
        PRICES.put("sdalm_yearly", 29_990_000L);
        PRICES.put("sda_lm_lifetime", 49_990_000L);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // ready turns true before the setup callback runs; in the real client isReady is true only
        // once the connection is made.
        ready = true;
        // Setup always answers OK and onBillingServiceDisconnected is never called; the real
        // client reports failed setups and dropped connections.
        mainHandler.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        if (!ready) {
            mainHandler.post(() -> detailsListener.onSkuDetailsResponse(
                    result(BillingResponseCode.SERVICE_DISCONNECTED), null));
            return;
        }
        List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            // Every requested SKU is listed, unknown ones at DEFAULT_PRICE_MICROS, whereas the
            // real store leaves unknown SKUs out; sdalm_weekly gives 2_000_000 micros, shown as
            // $2.00.
            list.add(details(sku, params.getSkuType()));
        }
        mainHandler.post(() -> detailsListener.onSkuDetailsResponse(result(BillingResponseCode.OK), list));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener purchasesListener) {
        if (!ready) {
            mainHandler.post(() -> purchasesListener.onQueryPurchasesResponse(
                    result(BillingResponseCode.SERVICE_DISCONNECTED), new ArrayList<>()));
            return;
        }
        List<Purchase> list = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (JSONObject json : GRANTED.values()) {
                if (skuType.equals(json.optString("type"))) {
                    list.add(purchase(json));
                }
            }
        }
        mainHandler.post(() -> purchasesListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), list));
    }

    /** The flow is launched (OK); its outcome, cancelled unless a test granted the SKU, goes to the listener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        JSONObject granted;
        synchronized (BillingClient.class) {
            granted = GRANTED.get(params.getSkuDetails().getSku());
        }
        // No purchase screen opens: GRANTED alone decides the outcome, USER_CANCELED with null
        // purchases when the SKU was not granted.
        if (granted == null) {
            mainHandler.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        } else {
            List<Purchase> list = new ArrayList<>();
            list.add(purchase(granted));
            mainHandler.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK), list));
        }
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        synchronized (BillingClient.class) {
            for (JSONObject json : GRANTED.values()) {
                if (params.getPurchaseToken().equals(json.optString("purchaseToken"))) {
                    try {
                        json.put("acknowledged", true);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        mainHandler.post(() -> ackListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)));
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    private static synchronized SkuDetails details(String sku, String skuType) {
        Long known = PRICES.get(sku);
        long micros = known != null ? known : DEFAULT_PRICE_MICROS;
        try {
            JSONObject json = new JSONObject()
                    .put("productId", sku)
                    .put("type", skuType)
                    .put("price", String.format(Locale.US, "$%.2f", micros / 1_000_000.0))
                    .put("price_amount_micros", micros)
                    .put("price_currency_code", "USD")
                    .put("title", sku)
                    .put("description", "");
            return new SkuDetails(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Purchase purchase(JSONObject json) {
        try {
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
