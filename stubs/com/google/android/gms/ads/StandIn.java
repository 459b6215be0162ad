// Stand-in for the Google Mobile Ads SDK; not the real SDK. No network calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

/** Shared plumbing of the stand-in: main-looper posting, placeholder view, load and show flows. */
public final class StandIn {
    public static final String DOMAIN = "com.google.android.gms.ads";
    private static final AtomicInteger responses = new AtomicInteger();
    private static final List<String> SHOWN = new ArrayList<>();

    private StandIn() {}

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static ResponseInfo newResponseInfo() {
        return new ResponseInfo("stand-in-" + responses.incrementAndGet());
    }

    /** Revenue of a placeholder impression: nothing was earned. */
    public static AdValue paidValue() {
        return new AdValue("USD", 0L);
    }

    /** Null when the unit id can be loaded, else the error the load reports. */
    public static LoadAdError checkUnit(String adUnitId) {
        if (adUnitId != null && !adUnitId.trim().isEmpty()) return null;
        return new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid ad unit ID.", DOMAIN, null, null);
    }

    /** A solid box with the word "Ad". */
    public static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.rgb(0x3E, 0x27, 0x23));
        view.setBackgroundColor(Color.rgb(0xFF, 0xD5, 0x4F));
        view.setTextSize(18f);
        return view;
    }

    /** Posts the load result: the ad made by make, or the unit id error. */
    public static <T> void load(String adUnitId, AdLoadCallback<T> callback, Supplier<T> make) {
        post(() -> {
            LoadAdError error = checkUnit(adUnitId);
            if (error != null) callback.onAdFailedToLoad(error);
            else callback.onAdLoaded(make.get());
        });
    }

    /**
     * Posts a full-screen show: shown, impression, paid event, reward (if any), then dismissed on a
     * later turn of the looper. Callbacks are read when they fire, as the app may set them after show.
     * An ad shows once; a second show fails.
     */
    public static void show(String kind, boolean alreadyShown, Supplier<FullScreenContentCallback> callback,
                            Supplier<OnPaidEventListener> paid, Runnable reward) {
        post(() -> {
            FullScreenContentCallback c = callback.get();
            if (alreadyShown) {
                if (c != null) c.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", DOMAIN));
                return;
            }
            synchronized (SHOWN) {
                SHOWN.add(kind);
            }
            if (c != null) {
                c.onAdShowedFullScreenContent();
                c.onAdImpression();
            }
            OnPaidEventListener p = paid.get();
            if (p != null) p.onPaidEvent(paidValue());
            if (reward != null) reward.run();
            post(() -> {
                FullScreenContentCallback d = callback.get();
                if (d != null) d.onAdDismissedFullScreenContent();
            });
        });
    }

    /** Test hook: the kinds of the full-screen ads shown so far ("InterstitialAd", "AppOpenAd", ...), in order. */
    public static List<String> shownForTest() {
        synchronized (SHOWN) {
            return new ArrayList<>(SHOWN);
        }
    }

    /** Test hook: forgets the full-screen ads shown so far. */
    public static void clearShownForTest() {
        synchronized (SHOWN) {
            SHOWN.clear();
        }
    }
}
