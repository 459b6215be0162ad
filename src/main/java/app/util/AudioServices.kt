package app.util

/**
 * Small shared helpers: the one-element list that the media-store delete request takes, and the
 * Android version label that the support mail reports.
 */
object AudioServices {
    @JvmField
    var androidVersionName: String = ""

    @JvmStatic
    fun <T> listOf(element: T): List<T> = java.util.Collections.singletonList(element)
}
