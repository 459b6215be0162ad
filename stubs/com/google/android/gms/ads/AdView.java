// Stand-in for the Google Mobile Ads SDK; not the real SDK. No network calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Banner: a load places a plain "Ad" box of the ad size inside this view. */
public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private ResponseInfo responseInfo;

    public AdView(Context context) { super(context); }

    public AdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public String getAdUnitId() { return adUnitId; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public AdSize getAdSize() { return adSize; }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public AdListener getAdListener() { return adListener; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    public void loadAd(AdRequest adRequest) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        StandIn.post(() -> {
            LoadAdError error = StandIn.checkUnit(adUnitId);
            if (error != null) {
                if (adListener != null) adListener.onAdFailedToLoad(error);
                return;
            }
            removeAllViews();
            int width = adSize.getWidth() == AdSize.FULL_WIDTH
                    ? ViewGroup.LayoutParams.MATCH_PARENT : adSize.getWidthInPixels(getContext());
            addView(StandIn.placeholder(getContext()), new LayoutParams(width, adSize.getHeightInPixels(getContext())));
            responseInfo = StandIn.newResponseInfo();
            if (adListener != null) adListener.onAdLoaded();
            // Impression and paid event follow every successful load whether or not the view is on
            // screen; the real SDK sends them only as the ad is shown.
            StandIn.post(() -> {
                if (adListener != null) adListener.onAdImpression();
                if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(StandIn.paidValue());
            });
        });
    }
}
