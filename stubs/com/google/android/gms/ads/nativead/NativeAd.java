// Stand-in for the Google Mobile Ads SDK; not the real SDK. No network calls.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandIn;
import com.google.android.gms.ads.VideoController;

/** A placeholder native ad: headline "Ad", a short body and call to action, no icon, image media. */
public class NativeAd {
    private final ResponseInfo responseInfo;
    private final MediaContent mediaContent;
    private OnPaidEventListener onPaidEventListener;

    public NativeAd(ResponseInfo responseInfo) {
        this.responseInfo = responseInfo;
        VideoController videoController = new VideoController();
        this.mediaContent = () -> videoController;
    }

    public String getHeadline() { return "Ad"; }

    public String getBody() { return "Placeholder ad"; }

    public String getCallToAction() { return "Open"; }

    public Image getIcon() { return null; }

    public MediaContent getMediaContent() { return mediaContent; }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }

    public void destroy() { onPaidEventListener = null; }

    /** Called when a NativeAdView registers this ad: the impression's paid event follows. */
    void recordImpression() {
        StandIn.post(() -> {
            if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(StandIn.paidValue());
        });
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
