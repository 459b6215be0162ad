// Stand-in for the Google Mobile Ads SDK; not the real SDK. No network calls.
package com.google.android.gms.ads.mediation;

/** Type only: the stand-in runs no mediation adapters. */
public interface MediationInterstitialAdapter extends MediationExtrasReceiver {
}
