// Stand-in for the Google Mobile Ads SDK; not the real SDK. No network calls.
package com.google.android.gms.ads;

/** What the stand-in's full-screen ads share: unit id, response, callbacks, one show (StandIn.show). */
public abstract class FullScreenAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo = StandIn.newResponseInfo();
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    protected FullScreenAd(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { fullScreenContentCallback = callback; }

    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }

    /** Shows the ad once under its kind's name; reward (or null) runs after the impression. */
    protected void showOnce(Runnable reward) {
        StandIn.show(getClass().getSimpleName(), shown, this::getFullScreenContentCallback, this::getOnPaidEventListener, reward);
        shown = true;
    }
}
