package app.purchase;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import analytics.EventLogger;

import app.image.save.AppConfig;
import app.image.save.NativeBridge;

import billing.BillingResultCallback;
import billing.ConnectionCallback;
import billing.PurchaseQueryCallback;
import billing.ResponseCallback;
import billing.StoreClient;
import billing.TimeoutHolder;

import com.android.billingclient.api.SkuDetails;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import support.AdBannerBinding;
import support.ArgumentsHolder;

import tasks.DispatchTask;

public final class BillingListener implements BillingResultCallback, PurchaseQueryCallback, ConnectionCallback,
        ResponseCallback {
    public final ArgumentsHolder owner;

    public BillingListener(ArgumentsHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onSkuDetailsResponse(TimeoutHolder result, ArrayList list) {
        ArgumentsHolder owner = this.owner;
        if (result.responseCode == 0 && list != null && list.size() > 0) {
            // pick the lifetime product, or null when it is not in the list
            SkuDetails found = null;
            for (Object item : list) {
                SkuDetails details = (SkuDetails) item;
                if (details != null && details.getSku().equals(AppConfig.lifetimeSku)) {
                    found = details;
                    break;
                }
            }
            DispatchTask task = new DispatchTask(21, owner, found);
            ((AppCompatActivity) owner.activity).runOnUiThread(task);
        }
    }

    @Override
    public void onPurchasesQuery(TimeoutHolder result) {
        ArgumentsHolder owner = this.owner;
        if (result.responseCode == 0) {
            StoreClient client = (StoreClient) owner.billingClient;
            if (client != null) {
                client.queryPurchases("inapp", new BillingListener(owner));
            }
        }
    }

    @Override
    public void onPurchaseResult(TimeoutHolder result) {
        ArgumentsHolder owner = this.owner;
        if (result.responseCode == 0) {
            NativeBridge.setPremium(true);
            PurchaseSuccessRunnable task = new PurchaseSuccessRunnable(owner, 0);
            AppCompatActivity activity = (AppCompatActivity) owner.activity;
            activity.runOnUiThread(task);
            try {
                Bundle bundle = new Bundle();
                bundle.putString("purchased", "Ads_Removed");
                FirebaseAnalytics.getInstance(activity).a(bundle, "purchased_lifetime");
                EventLogger.log(activity, "purchased", "pro_Version_5");
                EventLogger.log(activity, "purchased", "lifetime_continue_click");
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
    public void onPurchasesUpdated(TimeoutHolder result, List purchases) {
        ArgumentsHolder owner = this.owner;
        if (result.responseCode != 0 || !owner.handlePurchases(purchases)) {
            NativeBridge.setPremium(false);
            PurchaseSuccessRunnable task = new PurchaseSuccessRunnable(owner, 1);
            ((AppCompatActivity) owner.activity).runOnUiThread(task);
            if (owner.billingClient != null) {
                ArrayList skus = new ArrayList<>();
                skus.add(AppConfig.lifetimeSku);
                ArrayList skuList = new ArrayList<>(skus);
                AdBannerBinding params = new AdBannerBinding(16, false);
                params.skuType = "inapp";
                params.skuList = skuList;
                BillingListener listener = new BillingListener(owner);
                ((StoreClient) owner.billingClient).querySkuDetails(params, listener);
            }
        }
    }
}
