package ads

/** Banner load events for screens that follow each step of a collapsible banner. */
interface BannerCallback : AdCloseListener {
    fun onAdLoaded()
    fun onAdFailedToLoad(error: String?)
    fun onAdRequested()
    fun onCombinedBannerLoaded()

    override fun onAdLoadFailed(adError: String): Unit = onAdFailedToLoad(adError)
}
