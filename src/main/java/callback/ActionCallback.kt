package callback

/** A deferred action: the rewarded-ad loader runs one when the ad loads and one when it fails. */
typealias ActionCallback = () -> Any?
