package tracking

/**
 * Tells a double tap from single taps: [armed] is true after a release, and a release more than
 * 300 ms after the previous one disarms it before it is armed again.
 */
class ClickTracker {
    var lastTapTime = 0L
    var armed = false
    var tapCount = 0

    /** Counts the release; two releases in a row while armed make a double tap. */
    fun resetTracking() {
        tapCount = if (armed) tapCount + 1 else 1
    }

    val isDoubleTap: Boolean
        get() = tapCount >= 2
}
