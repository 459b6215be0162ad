// Stand-in for the Google Mobile Ads SDK; not the real SDK. No network calls.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.StandIn;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

/** A placeholder app-open ad; show runs the content callbacks, see StandIn.show. */
public class AppOpenAd extends FullScreenAd {

    AppOpenAd(String adUnitId) { super(adUnitId); }

    public static void load(Context context, String adUnitId, AdRequest adRequest, AppOpenAdLoadCallback loadCallback) {
        StandIn.load(adUnitId, loadCallback, () -> new AppOpenAd(adUnitId));
    }

    public static void load(Context context, String adUnitId, AdManagerAdRequest adManagerAdRequest, AppOpenAdLoadCallback loadCallback) {
        StandIn.load(adUnitId, loadCallback, () -> new AppOpenAd(adUnitId));
    }

    public void show(Activity activity) {
        showOnce(null);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
