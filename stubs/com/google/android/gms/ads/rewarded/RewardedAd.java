// Stand-in for the Google Mobile Ads SDK; not the real SDK. No network calls.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.StandIn;

/** A placeholder rewarded ad: watched to the end, it grants one "reward". */
public class RewardedAd extends FullScreenAd {
    private final RewardItem rewardItem = new RewardItem() {
        @Override public int getAmount() { return 1; }

        @Override public String getType() { return "reward"; }
    };

    RewardedAd(String adUnitId) { super(adUnitId); }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        StandIn.load(adUnitId, loadCallback, () -> new RewardedAd(adUnitId));
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        showOnce(() -> rewardListener.onUserEarnedReward(rewardItem));
    }
}
