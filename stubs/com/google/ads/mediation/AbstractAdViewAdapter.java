// Stand-in for the Google Mobile Ads SDK; not the real SDK. No network calls.
package com.google.ads.mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

/** Type only: base of the AdMob adapter, named as the extras class of ad requests. */
public abstract class AbstractAdViewAdapter implements MediationInterstitialAdapter {
}
