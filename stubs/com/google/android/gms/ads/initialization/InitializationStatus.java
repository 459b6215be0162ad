// Stand-in for the Google Mobile Ads SDK; not the real SDK. No network calls.
package com.google.android.gms.ads.initialization;

/** The stand-in starts no mediation adapters, so there is no per-adapter status to report. */
public interface InitializationStatus {
}
