// Stand-in for the Google Mobile Ads SDK; not the real SDK. No network calls.
package com.google.ads.mediation.admob;

import com.google.ads.mediation.AbstractAdViewAdapter;

/** Named by AdRequest.Builder.addNetworkExtrasBundle (collapsible banner extras); never instantiated here. */
public final class AdMobAdapter extends AbstractAdViewAdapter {
}
