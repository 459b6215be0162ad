// Stand-in for Google's User Messaging Platform (UMP) consent SDK; not the real SDK. No network calls.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
