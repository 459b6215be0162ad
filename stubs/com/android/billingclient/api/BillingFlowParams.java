// Stand-in for Google Play Billing (com.android.billingclient): not the real SDK.
package com.android.billingclient.api;

/** What launchBillingFlow is to buy: one SKU. */
public class BillingFlowParams {
    private SkuDetails skuDetails;

    SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
