package ads

/**
 * The one-shot result of a full-screen ad request: true when an ad was shown and closed, false
 * when none was shown (premium user, offline, ad off, frequency rule, load failure or timeout).
 *
 * The screens implement it under several method names. Each name forwards to the next one in a
 * ring, so a caller may use any of them and it reaches the one the implementer overrides; every
 * implementer overrides at least one.
 */
interface AdListener2 {
    fun onResult(result: Boolean): Unit = onAdFinished(result)
    fun onAdFinished(result: Boolean): Unit = onAdClosed(result)
    fun onAdClosed(closed: Boolean): Unit = onStateChanged(closed)
    fun onStateChanged(selected: Boolean): Unit = onStateChange(selected)
    fun onStateChange(s: Boolean): Unit = onLoadingShown(s)
    fun onLoadingShown(shown: Boolean): Unit = onRetry(shown)
    fun onRetry(retry: Boolean): Unit = openLogoEditor(retry)
    fun openLogoEditor(componentName: Boolean): Unit = onResult(componentName)
}
