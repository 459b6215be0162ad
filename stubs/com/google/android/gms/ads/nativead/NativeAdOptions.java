// Stand-in for the Google Mobile Ads SDK; not the real SDK. No network calls.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    private NativeAdOptions() {}

    public static final class Builder {
        public Builder setVideoOptions(VideoOptions videoOptions) { return this; }

        public NativeAdOptions build() { return new NativeAdOptions(); }
    }
}
