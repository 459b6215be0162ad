// Stand-in for the Google Mobile Ads SDK; not the real SDK. No network calls.
package com.google.android.gms.ads;

/** Placeholder ads hold no video, so there is nothing to control. */
public final class VideoController {
}
