// Stand-in for the Google Mobile Ads SDK; not the real SDK. No network calls.
package com.google.android.gms.ads;

import com.google.ads.mediation.admob.AdMobAdapter;

/** Describes a placeholder response: served by the AdMob adapter, no mediation. */
public final class ResponseInfo {
    private final String responseId;
    private final AdapterResponseInfo loaded = new AdapterResponseInfo("Stand-in");

    ResponseInfo(String responseId) { this.responseId = responseId; }

    public String getResponseId() { return responseId; }

    public String getMediationAdapterClassName() { return AdMobAdapter.class.getName(); }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() { return loaded; }
}
