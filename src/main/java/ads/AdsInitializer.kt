package ads

/** The shared interstitial controller, made on first use. */
object AdsInitializer {
    @JvmStatic
    fun getInstance(): OnDemandInterstitialAds =
        OnDemandInterstitialAds.instance ?: OnDemandInterstitialAds().also { OnDemandInterstitialAds.instance = it }

    @JvmStatic
    fun instance(): OnDemandInterstitialAds = getInstance()
}
