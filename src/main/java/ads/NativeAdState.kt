package ads

import com.google.android.gms.ads.nativead.NativeAd

/** Holds the native ad currently shown in a slot, so the next one can destroy it. */
class NativeAdState {
    var nativeAd: NativeAd? = null
}
