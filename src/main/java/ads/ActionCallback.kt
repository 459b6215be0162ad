package ads

/** What RewardedAdManager runs once a rewarded ad has loaded, or failed to. */
typealias ActionCallback = () -> Unit
