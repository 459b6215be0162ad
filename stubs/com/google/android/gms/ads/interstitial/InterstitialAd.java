// Stand-in for the Google Mobile Ads SDK; not the real SDK. No network calls.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.StandIn;

/** A placeholder interstitial; show runs the content callbacks, see StandIn.show. */
public class InterstitialAd extends FullScreenAd {

    InterstitialAd(String adUnitId) { super(adUnitId); }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        StandIn.load(adUnitId, loadCallback, () -> new InterstitialAd(adUnitId));
    }

    public void show(Activity activity) {
        showOnce(null);
    }
}
