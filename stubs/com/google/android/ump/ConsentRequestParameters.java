// Stand-in for Google's User Messaging Platform (UMP) consent SDK; not the real SDK. No network calls.
package com.google.android.ump;

/** Consent is never required here, so the request's tags change nothing. */
public final class ConsentRequestParameters {
    private ConsentRequestParameters() {}

    public static final class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean tag) { return this; }

        public ConsentRequestParameters build() { return new ConsentRequestParameters(); }
    }
}
