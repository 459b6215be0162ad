package ads

/**
 * Told when a banner could not be shown, with the reason. Implementers use several method names;
 * each forwards to the next in a ring (see AdListener2), and every implementer overrides one.
 */
interface AdCloseListener {
    fun onAdLoadFailed(adError: String): Unit = onAdFailed(adError)
    fun onAdFailed(adError: String): Unit = onError(adError)
    fun onError(adError: String): Unit = onAdError(adError)
    fun onAdError(adError: String): Unit = onAdLoadFailed(adError)
}
