// Stand-in for Google's User Messaging Platform (UMP) consent SDK; not the real SDK. No network calls.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** The device is treated as outside any region that needs a consent message: consent is not required. */
final class LocalConsentInformation implements ConsentInformation {
    static final LocalConsentInformation INSTANCE = new LocalConsentInformation();

    private LocalConsentInformation() {}

    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    @Override
    public int getConsentStatus() { return ConsentStatus.NOT_REQUIRED; }

    @Override
    public boolean canRequestAds() { return true; }
}
