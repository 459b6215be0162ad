// Stand-in for the Google Mobile Ads SDK; not the real SDK. No network calls.
package com.google.android.gms.ads.mediation;

/** Marks an adapter class that may receive network extras (AdRequest.Builder.addNetworkExtrasBundle). */
public interface MediationExtrasReceiver {
}
