package ads

import android.app.Activity
import androidx.fragment.app.Fragment
import app.image.save.AppConfig
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsData
import java.util.regex.Pattern

/**
 * The ad steps of the home tab's templates: the in-app interstitial shown before a free template
 * opens, and the rewarded ad that unlocks a premium one, as the other template screens run them
 * (placements UNIVERSAL_IN_APP_INTERSTITIAL and TEMPLATE_REWARDED_VIDEO_AD).
 */
class TemplatesCategoriesAdManager(private val fragment: Fragment) {

    /** Shows the interstitial when the placement asks for one, then runs [onDone] (also without an ad). */
    fun showInterstitialThen(data: AdsData, onDone: () -> Unit) {
        if (data.adShow && Pattern.compile("Interstitial").matcher(data.adFormat).matches()) {
            if (OnDemandInterstitialAds.instance == null) {
                OnDemandInterstitialAds.instance = OnDemandInterstitialAds()
            }
            OnDemandInterstitialAds.instance!!.showOrLoad(fragment.requireActivity(), false, data.adId, data, object : AdListener2 {
                override fun onAdFinished(result: Boolean) = onDone()
            })
        } else {
            onDone()
        }
    }

    /**
     * Loads and shows the rewarded ad of [data]; [onResult] gets whether it was watched. No
     * network, the placement off or an unknown format give the failure message instead.
     */
    fun showRewarded(data: AdsData, online: Boolean, loading: app.image.save.LoadingDialogHolder, onResult: (Boolean) -> Unit) {
        val activity: Activity = fragment.requireActivity()
        if (!online || !data.adShow) {
            AppConfig.showMessage(activity, fragment.getString(R.string.rewarded_ad_failed))
            return
        }
        if (Pattern.compile("InterstitialRewardedAd").matcher(data.adFormat).matches()) {
            loading.show(activity)
            if (RewardedInterstitialManager.instance == null) {
                RewardedInterstitialManager.instance = RewardedInterstitialManager()
            }
            RewardedInterstitialManager.instance!!.loadAd(activity, data.adId, {
                loading.dismiss()
                RewardedInterstitialManager.instance!!.showAd(activity, onResult)
            }, {
                loading.dismiss()
                AppConfig.showMessage(activity, fragment.getString(R.string.rewarded_ad_failed))
            })
        } else if (Pattern.compile("RewardedVideoAd").matcher(data.adFormat).matches()) {
            loading.show(activity)
            RewardedAdManager.loadAd(activity, data.adId, {
                loading.dismiss()
                val ad = RewardedAdManager.rewardedAd
                if (ad != null) {
                    ad.fullScreenContentCallback = FullScreenCallback2(onResult, 3)
                    ad.show(activity, AdConfig(8))
                } else {
                    onResult(false)
                }
            }, {
                loading.dismiss()
                AppConfig.showMessage(activity, fragment.getString(R.string.rewarded_ad_failed))
            })
        } else {
            AppConfig.showMessage(activity, fragment.getString(R.string.rewarded_ad_failed))
        }
    }
}
