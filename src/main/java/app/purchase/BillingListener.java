/*
 * Handles the Play Billing callbacks for a one-time lifetime product, with every instance acting
 * on one shared ArgumentsHolder that holds the activity and the billing client. When setup
 * finishes, it queries in-app purchases. If that query fails or the owner finds no valid purchase,
 * premium is turned off, a failure is posted to the UI, and details for the lifetime SKU are
 * requested. The details response posts the matching SkuDetails. A successful acknowledgement
 * turns premium on, posts success and logs analytics events.
 */
package app.purchase;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import analytics.EventLogger;

import app.image.save.AppConfig;
import app.image.save.NativeBridge;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import support.ArgumentsHolder;

import tasks.DispatchTask;

public final class BillingListener implements SkuDetailsResponseListener, BillingClientStateListener,
        AcknowledgePurchaseResponseListener, PurchasesResponseListener {
    public final ArgumentsHolder owner;

    public BillingListener(ArgumentsHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
        ArgumentsHolder owner = this.owner;
        // Response code 0 is the billing OK code; on any other code, or on a null or empty list,
        // nothing is posted.
        if (result.getResponseCode() == 0 && list != null && list.size() > 0) {
            // pick the lifetime product, or null when it is not in the list
            SkuDetails found = null;
            for (Object item : list) {
                SkuDetails details = (SkuDetails) item;
                if (details != null && details.getSku().equals(AppConfig.INSTANCE.getLifetimeSku())) {
                    found = details;
                    break;
                }
            }
            // The task is posted even when no SKU matched, and in that case it carries null.
            DispatchTask task = new DispatchTask(21, owner, found);
            ((AppCompatActivity) owner.activity).runOnUiThread(task);
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        ArgumentsHolder owner = this.owner;
        if (result.getResponseCode() == 0) {
            BillingClient client = (BillingClient) owner.billingClient;
            if (client != null) {
                // A fresh listener on the same owner receives the result in
                // onQueryPurchasesResponse.
                client.queryPurchasesAsync("inapp", new BillingListener(owner));
            }
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        ArgumentsHolder owner = this.owner;
        if (result.getResponseCode() == 0) {
            NativeBridge.setPremium(true);
            // The success update is posted before logging starts, so an exception in the logging
            // block cannot stop it.
            PurchaseSuccessRunnable task = new PurchaseSuccessRunnable(owner, 0);
            AppCompatActivity activity = (AppCompatActivity) owner.activity;
            activity.runOnUiThread(task);
            try {
                Bundle bundle = new Bundle();
                bundle.putString("purchased", "Ads_Removed");
                FirebaseAnalytics.getInstance(activity).logEvent("purchased_lifetime", bundle);
                EventLogger.log(activity, "purchased", "pro_Version_5");
                EventLogger.log(activity, "purchased", "lifetime_continue_click");
                // A missing package name only skips the version event; the outer catch absorbs any
                // other exception from logging.
                try {
                    EventLogger.log(activity, "purchased",
                            "App_Purchased_" + activity.getPackageManager()
                                    .getPackageInfo(activity.getPackageName(), 0).versionName);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {}
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List purchases) {
        ArgumentsHolder owner = this.owner;
        // handlePurchases runs only when the query succeeded; premium is turned off if either
        // check fails.
        if (result.getResponseCode() != 0 || !owner.handlePurchases(purchases)) {
            NativeBridge.setPremium(false);
            PurchaseSuccessRunnable task = new PurchaseSuccessRunnable(owner, 1);
            ((AppCompatActivity) owner.activity).runOnUiThread(task);
            // Without a billing client the failure is still posted, but no SKU details are
            // requested.
            if (owner.billingClient != null) {
                ArrayList skus = new ArrayList<>();
                skus.add(AppConfig.INSTANCE.getLifetimeSku());
                ArrayList skuList = new ArrayList<>(skus);
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setType("inapp").setSkusList(skuList).build();
                BillingListener listener = new BillingListener(owner);
                ((BillingClient) owner.billingClient).querySkuDetailsAsync(params, listener);
            }
        }
    }

    // start: the store connection dropped; the next screen reconnects.
    @Override
    public void onBillingServiceDisconnected() {
    }
}
