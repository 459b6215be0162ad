package ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import androidx.annotation.NonNull;

import app.category.callbacks.BackgroundResultCallback;
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The interstitial of the background screen: loaded ahead, shown after a short loading dialog
 * (DelayedAdTask), after which the callback takes the user on to the editor.
 */
public final class InterstitialAdManager {
    /** Remote-config placement of this interstitial; its ad unit id is the placement's adId. */
    public static final String AD_KEY = "UNIVERSAL_IN_APP_INTERSTITIAL";

    public static InterstitialAdManager instance;

    public BackgroundResultCallback callback;
    public ProgressDialog loadingDialog;
    public InterstitialAd interstitialAd;
    public boolean isLoading;

    public void loadAd(Activity activity) {
        isLoading = true;
        InterstitialAd.load(activity, new AdsViewModel(activity).getAdData(AD_KEY).getAdId(), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                isLoading = false;
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                isLoading = false;
                interstitialAd = null;
                Log.d("interstitial", error.getMessage());
            }
        });
    }
}
